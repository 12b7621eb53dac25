/*
 * Shows help entries in an expandable list, and both the on-screen back button and system back
 * return through MainActivity.backMain. onCreateView loads the entries from the activity-scoped
 * HelperViewModel into helpContentList, builds HelpAdapter on that list and marks the keys saved
 * in the Bundle as expanded. onSaveInstanceState writes the keys of the adapter's expandMap whose
 * value is true under that same Bundle key.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.hihonor.hnmusicplayer.databinding.FragmentHelpBinding
import com.hihonor.hnmusicplayer.viewmodel.HelpContent
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.viewmodel.HelperViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.HelpAdapter

class HelpFragment : Fragment() {
    private lateinit var binding: FragmentHelpBinding
    private var mAdapter: HelpAdapter? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    private val helpContentList: ArrayList<HelpContent> = ArrayList()

    private val mViewModel by lazy { ViewModelProvider(requireActivity())[HelperViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "dev onCreateView")
        binding = FragmentHelpBinding.inflate(inflater, container, false)

        binding.helpBack.setOnClickListener {
            Log.d(TAG, "dev back")
            backToActivity()
        }

        // This fills helpContentList before the adapter and RecyclerView are set up, so the first
        // layout already has the entries.
        initData()

        binding.helpContents.layoutManager = LinearLayoutManager(context)
        mAdapter = HelpAdapter(helpContentList)
        // 恢复展开
        savedInstanceState?.getIntArray(BUNDLE_KEY_ITEM_EXPANDED)?.let {
            // For example, a saved [1, 4] sets expandMap[1] and expandMap[4] to true before the
            // adapter is attached.
            for (i in it.indices) {
                mAdapter!!.expandMap[it[i]] = true
            }
        }
        binding.helpContents.adapter = mAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so it is dropped when the view is destroyed. The previous
        // callback is removed before a new one is added on each resume.
        backPressedCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToActivity()
            }
        }.also { backPressedCallback = it })
    }

    /**
     * The cast expects the host to be MainActivity and throws if the activity is another type or
     * null.
     */
    private fun backToActivity() {
        (activity as MainActivity).backMain()
    }

    private fun initData() {
        mViewModel.setHelpContent(requireContext())
        // Clearing first stops entries from being duplicated when the view is created again on the
        // same fragment instance.
        helpContentList.clear()
        helpContentList.addAll(mViewModel.helpContents)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // For example, expandMap {1=true, 2=false, 4=true} is saved as [1, 4]. If the adapter was
        // never created, an empty array is stored.
        val list: MutableList<Int> = ArrayList()
        val expandMap: MutableMap<Int, Boolean>? = mAdapter?.expandMap
        if (expandMap != null) {
            for ((key, value) in expandMap) {
                if (value) {
                    list.add(key)
                }
            }
        }
        outState.putIntArray(BUNDLE_KEY_ITEM_EXPANDED, list.toIntArray())
    }

    companion object {
        private val TAG: String? = HelpFragment::class.simpleName
        private const val BUNDLE_KEY_ITEM_EXPANDED = "bundle_key_item_expanded"
    }
}
