/*
 * ViewModel with no fields or methods beyond its base class.
 */
package com.hihonor.hnmusicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AlbumDetailsViewModel extends ViewModel {
}
