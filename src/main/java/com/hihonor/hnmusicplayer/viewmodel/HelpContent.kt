package com.hihonor.hnmusicplayer.viewmodel

/**
 * One help page entry, holding resolved display text for a title and its body.
 */
data class HelpContent(
    /**
     * help content title;
     */
    val title: String,
    /**
     * help content;
     */
    val content: String
)
