package com.hihonor.hnmusicplayer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hnmusicplayer.App;
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository;

/**
 * Favorite View Model.
 */
public final class FavoritViewModel extends ViewModel {
    public final SongRepository mSongRepository = new SongRepository(App.Companion.getContext());

    public final MutableLiveData mFavoriteSongs = new MutableLiveData<>();

    /**
     * Must stay below mSongRepository, because field initializers run in declaration order. The
     * repository owns the list's updates.
     */
    public final LiveData mFavoriteSongsDataList = mSongRepository.getFavoriteSongsLiveData();

    public final LiveData getFavoriteSongsDataList() {
        return this.mFavoriteSongsDataList;
    }
}
