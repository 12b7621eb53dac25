package com.hihonor.hnmusicplayer.model.data

/**
 * An artist of the library (MainViewModel.artists).
 */
class Artist
