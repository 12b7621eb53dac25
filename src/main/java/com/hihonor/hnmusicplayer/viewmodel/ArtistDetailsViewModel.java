package com.hihonor.hnmusicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Artist details View Model.
 */
public final class ArtistDetailsViewModel extends ViewModel {
}
