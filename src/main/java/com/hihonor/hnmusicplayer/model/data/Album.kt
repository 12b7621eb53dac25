package com.hihonor.hnmusicplayer.model.data

/**
 * An album of the library (MainViewModel.albums).
 */
class Album
