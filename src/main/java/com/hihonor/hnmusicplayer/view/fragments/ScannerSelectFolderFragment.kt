/*
 * Lets the user choose which scanned folders to include. It works on a copy of the view model's
 * folder list, so changes stay local until they are confirmed. onCreateView copies each folder
 * into selectFolderParam. After that, every checkbox or select-all click recounts the selected
 * folders and refreshes the title, the confirm button, and the select-all icon and text. Confirm
 * copies the selection states back by matching paths, calls backupData and pops back, while cancel
 * and the back key only pop. The back callback is registered in onViewCreated, replaced on each
 * onResume and removed in onDestroyView.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentScannerSelectFolderBinding
import com.hihonor.hnmusicplayer.utils.SelectFoldersParam
import com.hihonor.hnmusicplayer.view.activities.addOnBackPressed
import com.hihonor.hnmusicplayer.viewmodel.ScannerViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.ScannerSelectFolderAdapter

class ScannerSelectFolderFragment : Fragment() {
    private val scannerViewModel: ScannerViewModel by activityViewModels()
    /**
     * Local working copy; toggling items here does not touch scannerViewModel.scanPathList until
     * confirm is pressed.
     */
    private val selectFolderParam: MutableList<SelectFoldersParam> = ArrayList()
    private var _binding: FragmentScannerSelectFolderBinding? = null
    /**
     * Throws if read while _binding is still null, so it is only usable once onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Says whether every folder is selected, and so decides whether the next select-all click
     * clears or fills the selection.
     */
    private var isSelectAll: Boolean = false
    /**
     * Shared by both back-key registrations below; it pops this fragment off the navigation back
     * stack.
     */
    private val backPressed = {
        findNavController().popBackStack()
        true
    }
    private lateinit var backPressedCallback: OnBackPressedCallback
    private lateinit var fragmentActivity: FragmentActivity

    companion object {
        val TAG: String = ScannerSelectFolderFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentActivity = activity as FragmentActivity
        _binding = FragmentScannerSelectFolderBinding.inflate(inflater)
        // Each folder gets a new SelectFoldersParam, so changes made on this screen do not change
        // the originals.
        for (originalFolder in scannerViewModel.scanPathList) {
            val folder = SelectFoldersParam(
                originalFolder.name,
                originalFolder.path,
                originalFolder.songCount,
                originalFolder.selectState
            )
            selectFolderParam.add(folder)
        }

        // Held in a var because the listeners below capture it and recount it after every change.
        var isSelect = getFolderSelectedCount(selectFolderParam)
        binding.title.text = getTitleString(isSelect)
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
        // Confirm is clickable only when at least one folder is selected, and alpha 0.90 or 0.38
        // gives the enabled or dimmed look.
        binding.btnConfirm.apply {
            if (isSelect > 0) {
                isClickable = true
                binding.btnConfirm.alpha = 0.90f
            } else {
                isClickable = false
                binding.btnConfirm.alpha = 0.38f
            }
        }
        updateSelectAllState(isSelect)
        binding.btnConfirm.setOnClickListener {
            // Matches copies to originals by path, so n folders cost n times n comparisons; an
            // original with no matching path keeps its old state.
            for (originalDate in scannerViewModel.scanPathList) {
                for (selectDate in selectFolderParam) {
                    if (originalDate.path == selectDate.path) {
                        originalDate.selectState = selectDate.selectState
                    }
                }
            }
            // Runs after the states are copied back, so backupData sees the confirmed selection.
            scannerViewModel.backupData()
            findNavController().popBackStack()
        }
        binding.btnConfirm.isClickable = isSelect > 0
        val scannerSelectFolderAdapter =
            ScannerSelectFolderAdapter(selectFolderParam).apply {
                setOnCheckBoxClickListener(object : ScannerSelectFolderAdapter.OnCheckBoxClickListener {
                    override fun onItemClick(position: Int, selected: Boolean) {
                        // The position indexes selectFolderParam, the same list the adapter was
                        // built from.
                        selectFolderParam[position].selectState = selected
                        isSelect = getFolderSelectedCount(selectFolderParam)
                        binding.title.text = getTitleString(isSelect)
                        if (isSelect > 0) {
                            binding.btnConfirm.isClickable = true
                            binding.btnConfirm.alpha = 0.90f
                        } else {
                            binding.btnConfirm.isClickable = false
                            binding.btnConfirm.alpha = 0.38f
                        }
                        updateSelectAllState(isSelect)
                    }
                })
            }
        binding.folderList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = scannerSelectFolderAdapter
        }

        // Clears every folder if all are selected, otherwise selects every folder; for example,
        // with 2 of 3 selected, isSelectAll is false, so all 3 become selected.
        binding.btnSelectAll.setOnClickListener {
            if (isSelectAll) {
                binding.btnSelectAll.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_select_all_off,
                        null
                    )
                )
                binding.btnSelectAllText.text = resources.getString(R.string.select_all)
                binding.bottomBar.contentDescription = resources.getString(R.string.select_all)
                for (selectDate in selectFolderParam) {
                    selectDate.selectState = false
                }
                binding.btnConfirm.isClickable = false
                binding.btnConfirm.alpha = 0.38f
                isSelectAll = false
            } else {
                binding.btnSelectAll.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_select_all_on,
                        null
                    )
                )
                binding.btnSelectAllText.text = resources.getString(R.string.cancel_select_all)
                binding.bottomBar.contentDescription =
                    resources.getString(R.string.cancel_select_all)
                for (selectDate in selectFolderParam) {
                    selectDate.selectState = true
                }
                binding.btnConfirm.isClickable = true
                binding.btnConfirm.alpha = 0.90f
                isSelectAll = true
            }
            // A full refresh is used because every row's checkbox state may have changed.
            scannerSelectFolderAdapter.notifyDataSetChanged()
            isSelect = getFolderSelectedCount(selectFolderParam)
            binding.title.text = getTitleString(isSelect)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Drops the callback from onViewCreated or the last resume before registering again
        // against viewLifecycleOwner, so only one callback stays registered.
        backPressedCallback.remove()
        backPressedCallback = requireActivity().addOnBackPressed(viewLifecycleOwner, backPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressedCallback = requireActivity().addOnBackPressed(this, backPressed)
    }

    /**
     * Counts the entries whose selectState is true; an empty list gives 0.
     */
    fun getFolderSelectedCount(selectedFolders: MutableList<SelectFoldersParam>): Int {
        var selectedChildCount = 0
        for (child in selectedFolders) {
            if (child.selectState) {
                selectedChildCount++
            }
        }
        return selectedChildCount
    }

    @SuppressLint("StringFormatInvalid")
    fun getTitleString(selectedChildCount: Int): String {
        // The count picks the plural form and also fills the format argument, so 3 selected
        // folders use the plural form with 3 in the text.
        return resources.getQuantityString(
            R.plurals.num_has_selected,
            selectedChildCount,
            selectedChildCount
        )
    }

    /**
     * select folder interface callback to update select layout
     *
     * @param isSelect is select count
     */
    fun updateSelectAllState(isSelect: Int) {
        // The icon shows as on only when every folder is selected; with an empty list, 0 equals
        // size 0, so it shows as on.
        if (isSelect != selectFolderParam.size) {
            binding.btnSelectAll.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_select_all_off,
                    null
                )
            )
            binding.btnSelectAllText.text = resources.getString(R.string.select_all)
            binding.bottomBar.contentDescription = resources.getString(R.string.select_all)
            isSelectAll = false
        } else {
            binding.btnSelectAll.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_select_all_on,
                    null
                )
            )
            binding.btnSelectAllText.text = resources.getString(R.string.cancel_select_all)
            binding.bottomBar.contentDescription = resources.getString(R.string.cancel_select_all)
            isSelectAll = true
        }
    }
}
