/*
 * Exposes favorite songs as LiveData that the UI can observe, taken from a SongRepository built
 * with the application context.
 */
package com.hihonor.hnmusicplayer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hnmusicplayer.App;
import com.hihonor.hnmusicplayer.model.db.SongEntity;
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository;

import java.util.List;

/**
 * Favorite View Model.
 */
public final class FavoritViewModel extends ViewModel {
    public final SongRepository mSongRepository = new SongRepository(App.Companion.getContext());

    public final MutableLiveData mFavoriteSongs = new MutableLiveData<>();

    /**
     * Field initializers run in declaration order, so mSongRepository is already set here, and the
     * getter returns this one instance for the ViewModel's lifetime.
     */
    public final LiveData<List<SongEntity>> mFavoriteSongsDataList = mSongRepository.getFavoriteSongsLiveData();

    public final LiveData<List<SongEntity>> getFavoriteSongsDataList() {
        return this.mFavoriteSongsDataList;
    }
}
