/*
 * Feeds a ViewPager2 from a fixed list: the page count is the list size, and each page is the
 * element at that index.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PlaybackFragmentAdapter(activity: FragmentActivity, private val fragments: List<*>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Elements are cast when their page is created, so a non-Fragment element throws
        // ClassCastException.
        return fragments[position] as Fragment
    }
}
