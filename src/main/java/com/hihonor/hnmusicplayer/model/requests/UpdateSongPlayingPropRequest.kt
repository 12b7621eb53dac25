package com.hihonor.hnmusicplayer.model.requests

/**
 * Play count and last visit time for one song; songId may be null.
 */
data class UpdateSongPlayingPropRequest(
    val songId: Long?,
    val playCount: Int,
    val visitTime: Long,
)
