/*
 * Builds the fixed list of help topics for the help page, each a title and body text pair read
 * from string resources. Callers must run setHelpContent with a Context first; until then
 * helpContents is empty, and afterwards it holds eight entries in a fixed order.
 */
package com.hihonor.hnmusicplayer.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.hihonor.hnmusicplayer.R

import java.util.ArrayList

/**
 * Holds the items shown on the help page.
 */
class HelperViewModel: ViewModel() {
    private val mHelpContents = arrayListOf<HelpContent>()

    /**
     * Returns the backing list itself, not a copy, so a caller that edits it changes what this
     * ViewModel holds.
     */
    val helpContents: ArrayList<HelpContent>
        get() = mHelpContents

    /**
     * Load help content;
     */
    fun setHelpContent(context: Context){
        // Clearing first makes a repeated call rebuild the list rather than append a second set of
        // eight items.
        mHelpContents.clear()
        // Text is resolved through the given context at call time, so the entries follow that
        // context's resources; the order of these adds is the order callers see in helpContents.
        mHelpContents.add(
                HelpContent(
            context.getString(R.string.help_item_title_search_filter_sort),
            context.getString(R.string.help_item_content_search_filter_sort)
        )
        )
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_scan_for_audios),
            context.getString(R.string.help_item_content_scan_for_audios)
        ))
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_personal_song_list),
            context.getString(R.string.help_item_content_personal_song_list)
        ))
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_custom_multiply_playback),
            context.getString(R.string.help_item_content_custom_multiply_playback)
        ))
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_timed_shutdown),
            context.getString(R.string.help_item_content_timed_shutdown)
        ))
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_add_favorite),
            context.getString(R.string.help_item_content_add_favorite)
        ))
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_driving_mode),
            context.getString(R.string.help_item_content_driving_mode)
        ))
        mHelpContents.add(HelpContent(
            context.getString(R.string.help_item_title_desktop_card),
            context.getString(R.string.help_item_content_desktop_card)
        ))
    }
}
