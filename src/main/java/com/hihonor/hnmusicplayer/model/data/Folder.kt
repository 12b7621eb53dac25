package com.hihonor.hnmusicplayer.model.data

/**
 * A folder of the library (MainViewModel.folders).
 */
class Folder
