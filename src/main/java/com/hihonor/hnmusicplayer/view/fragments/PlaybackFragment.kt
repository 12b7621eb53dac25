/*
 * Runs the full-screen playback screen. It shows a two-page ViewPager2 with a cover page and a
 * lyrics page, top tabs that follow the pager, a classic play bar in a child container, and back
 * and share buttons. onViewCreated builds both pages and the adapter, then wires the style, effect
 * and pager listeners. The style listener swaps page 0 between the circular and square cover
 * fragments and then repeats that same wiring. onResume connects MediaSessionHelper and forces
 * light status bar text off after saving the earlier setting, and onPause disconnects and restores
 * that setting.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.content.ContentUris
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentPlaybackBinding
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.LaunchUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.SystemFunctionsUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.dialogs.SongEffectDialog
import com.hihonor.hnmusicplayer.view.helper.MediaSessionHelper
import com.hihonor.hnmusicplayer.viewmodel.adapter.PlaybackFragmentAdapter

import java.util.ArrayList

class PlaybackFragment : Fragment(R.layout.fragment_playback), View.OnClickListener {
    val TAG = PlaybackFragment::class.java.simpleName
    lateinit var binding: FragmentPlaybackBinding
    var viewPagerAdapter: PlaybackFragmentAdapter? = null
    /**
     * The current cover page. The same object sits at fragments[0] and carries the style and
     * effect listeners, so both places must be replaced together.
     */
    var frag: AbsCoverFragment? = null
    var frag2: Fragment? = null
    /**
     * The last measured size of playbackScreen. It starts at 0, so the first layout with a real
     * size always reaches the view model.
     */
    var keepWidth: Int = 0
    var keepHeight: Int = 0
    /**
     * Index 0 is the cover page and index 1 is the lyrics page. The adapter is built over this
     * same list, and the tabs and setTopTabSelected rely on these positions.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * The status bar text setting saved in onResume, so onPause can put it back.
     */
    var isAppearanceLightStatusBars = false

    val styleOnClickListener = View.OnClickListener { view: View? ->
        frag = getCoverFragment(if (frag !is PlaybackSquareFragment) 1 else 0)
        // Replacing the list element leaves the new fragment without listeners, so the calls below
        // wire them again. setViewPager assigns the adapter again so the pager shows the new page.
        fragments[0] = frag as AbsCoverFragment
        setStyleOnClick()
        setViewPager()
        setSongEffectOnClick()
    }

    fun getCoverFragment(playCoverStyle: Int): AbsCoverFragment {
        // Stores the style so the next onViewCreated restores it. Any value other than 0 gives the
        // square cover.
        PreferenceUtil.playCoverStyleType = playCoverStyle
        return if (playCoverStyle == 0) PlaybackCircularFragment() else PlaybackSquareFragment()
    }

    /**
     * Slides the classic play bar in from below when bool is true and out downward when false,
     * each over 100 ms.
     */
    fun animatorClassicPlayBar(bool: Boolean) {
        if (bool) {
            //show the bar
            binding.fragmentContainer2.startAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0f
                ).apply {
                    repeatMode = Animation.REVERSE
                    duration = 100
                }
            )
            // The bar is made visible at once so the slide-in can be seen. The hide path waits for
            // the animation to end before setting GONE, because otherwise the bar would vanish
            // before sliding out.
            binding.fragmentContainer2.visibility = View.VISIBLE

        } else {
            //hidden the bar
            binding.fragmentContainer2.startAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f
                ).apply {
                    repeatMode = Animation.REVERSE
                    duration = 100
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            binding.fragmentContainer2.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.playback_left_button -> {
                // When another app launched the screen, the task is moved to the back instead of
                // finished, which returns the user to the caller.
                if (LaunchUtils.isFromThirdStart(requireActivity())) {
                    requireActivity().moveTaskToBack(true)
                } else
                    finish()
            }

            R.id.playback_right_button -> {
                ClickHelper.onClick(v) {
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        PreferenceUtil.currentSongMediaId
                    )
                    SystemFunctionsUtils.shareAudios(requireActivity(), ArrayList<Uri>().apply {
                        add(uri)
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        // Paired with connect in onResume, so the session link lasts only while the screen is
        // resumed.
        MediaSessionHelper.disconnect(requireActivity())
        ScreenUtils.setStatusBarsTextStatus(requireActivity().window,isAppearanceLightStatusBars)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Checked on every resume, so the share button follows the current DynamicConfigUtils
        // value.
        binding.playbackRightButton.visibility =
            if (DynamicConfigUtils.isHideShareButton) View.INVISIBLE else View.VISIBLE
        MediaSessionHelper.connect(requireActivity(),
            object : MediaSessionHelper.ServiceConnectCallback {
                override fun onConnected() {
                    // Once the session connects, the cover shows the effect entry only if the
                    // equalizer is supported.
                    frag?.setSetSongEffectShow(MediaSessionHelper.equalizerStatus.support)
                }
            })
        ScreenUtils.refreshWindowsSize(requireActivity())
        // Saves the current status bar text setting before forcing it to false, and onPause
        // restores it.
        isAppearanceLightStatusBars = ScreenUtils.getStatusBarsTextStatus(requireActivity().window)
        ScreenUtils.setStatusBarsTextStatus(requireActivity().window, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        binding = FragmentPlaybackBinding.bind(view)
        binding.viewModel = App.playerViewModel
        binding.lifecycleOwner = this

        ScreenUtils.setStatusBarBackground(requireActivity().window, true)
        binding.playbackRightButton.setOnClickListener(this)
        binding.playbackLeftButton.setOnClickListener(this)

        frag = getCoverFragment(PreferenceUtil.playCoverStyleType)
        fragments.add(frag as AbsCoverFragment)
        // The lyrics page callback toggles the play bar: a visible bar is hidden and a GONE bar is
        // shown. INVISIBLE leaves the bar untouched.
        fragments.add(PlaybackLyricsFragment {
            animatorClassicPlayBar(
                when {
                    binding.fragmentContainer2.visibility == View.VISIBLE -> false
                    binding.fragmentContainer2.visibility == View.GONE -> true
                    else -> return@PlaybackLyricsFragment
                }
            )
        })
        viewPagerAdapter = PlaybackFragmentAdapter(requireActivity(), fragments)

        // These calls need frag and viewPagerAdapter, which are set above, so they must run after
        // them.
        setStyleOnClick()
        setSongEffectOnClick()
        setViewPager()

        binding.playbackCoverTab.setOnClickListener {
            // Tapping the tab that is already selected does nothing, which avoids a redundant
            // scroll.
            if (binding.viewPager.currentItem == 0) return@setOnClickListener
            setTopTabSelected(0)
            binding.viewPager.setCurrentItem(0, true)
        }
        binding.playbackLyricsTab.setOnClickListener {
            if (binding.viewPager.currentItem == 1) return@setOnClickListener
            setTopTabSelected(1)
            binding.viewPager.setCurrentItem(1, true)
        }
        // The play bar is added through childFragmentManager, so it belongs to this fragment
        // rather than to the activity.
        frag2 = ClassicPlaybarFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container2, frag2!!)
            .commit()
        // The global layout listener fires on every layout pass. The size check passes only real
        // changes to the view model: for example, 1080x2340 is sent once and sent again only when
        // the size becomes something else, such as 2340x1080.
        binding.playbackScreen.viewTreeObserver?.addOnGlobalLayoutListener {
            var width = binding.playbackScreen.width
            var height = binding.playbackScreen.height
            if (keepWidth != width || keepHeight != height) {
                keepWidth = width
                keepHeight = height
                App.playerViewModel.updatePlaybackUserAreaByLayout(this.keepWidth, this.keepHeight)
            }
        }
    }

    fun setSongEffectOnClick() {
        //Unable to get effect, unable to control effect
        if (MediaSessionHelper.isConnect && !MediaSessionHelper.equalizerStatus.support) {
            frag?.setSetSongEffectShow(false)
        }
        frag?.setEffectsOnClickListener {
            val equalizerStatus = MediaSessionHelper.equalizerStatus
            // An equalizer with support but no named effects is treated as unsupported, so the
            // dialog never opens with an empty list.
            if (!equalizerStatus.support || equalizerStatus.names.isEmpty()) {
                ToastUtils.show(requireActivity(), "Unsupported song effect")
                return@setEffectsOnClickListener
            }
            // The shared flag is checked and set under a lock, so a tap made while the flag is
            // already set opens no second dialog.
            synchronized(this) {
                if (SongEffectDialog.isDialogShowing) return@setEffectsOnClickListener
                SongEffectDialog.isDialogShowing = true
            }
            SongEffectDialog().show(childFragmentManager, "SongEffectDialog")
        }
    }

    fun setStyleOnClick() {
        // Binds the shared style listener to the current cover, so it must run again after frag
        // changes.
        frag?.setStyleOnClickListener(styleOnClickListener)
    }

    /**
     *  Highlights the selected top tab
     *  @param isSelected ：0 is cover ，1 is lyrics
     */
    fun setTopTabSelected(isSelected: Int) {
        // The selected tab gets bold text with alpha 0.9 and the other tab gets regular text with
        // 0.6. Values other than 0 or 1 change nothing.
        if (isSelected == 0) {
            binding.playbackCoverTab.typeface = Typeface.DEFAULT_BOLD
            binding.playbackCoverTab.alpha = 0.9f
            binding.playbackCoverTabLine.visibility = View.VISIBLE
            binding.playbackLyricsTab.typeface = Typeface.DEFAULT
            binding.playbackLyricsTab.alpha = 0.6f
            binding.playbackLyricsTabLine.visibility = View.INVISIBLE
            // the classic bar will be shown when cover screen
            if (binding.fragmentContainer2.visibility != View.VISIBLE) {
                // This undoes a hide that was made from the lyrics page.
                binding.fragmentContainer2.visibility = View.VISIBLE
            }
        }
        if (isSelected == 1) {
            binding.playbackCoverTab.typeface = Typeface.DEFAULT
            binding.playbackCoverTab.alpha = 0.6f
            binding.playbackCoverTabLine.visibility = View.INVISIBLE
            binding.playbackLyricsTab.typeface = Typeface.DEFAULT_BOLD
            binding.playbackLyricsTab.alpha = 0.9f
            binding.playbackLyricsTabLine.visibility = View.VISIBLE
        }
    }

    fun setViewPager() {
        binding.viewPager.apply {
            visibility = View.VISIBLE
            adapter = viewPagerAdapter
            // onPageSelected keeps the tabs in step with swipes as well as with tab taps, because
            // the tab handlers and swipes both change currentItem.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setTopTabSelected(position)
                }
            })
        }
    }

    fun finish() {
        // Finishes the host activity, not only this fragment, so the whole playback screen closes.
        requireActivity().finish()
    }
}
