/*
 * Declares the binding for the song list screen: eleven final view references for the empty-state
 * and list areas, plus a mutable SongsViewModel reference. A subclass fills the views through the
 * constructor and sets the model through its own setter.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.viewmodel.SongsViewModel;

public abstract class FragmentSongsBinding extends ViewDataBinding {
    public final ImageView btnImageMoreAction;

    public final ImageView imageMusic;

    /**
     * Not final because the subclass's setViewModel assigns it after construction; it stays null
     * until a model is set.
     */
    public SongsViewModel mViewModel;

    public final TextView noListTv;

    public final ImageView noSongs;

    public final RelativeLayout playAll;

    public final TextView playAllButton;

    public final LinearLayout resourceExists;

    public final LinearLayout resourceNotExists;

    public final TextView scanLocalSong;

    public final RecyclerView songsRecyclerView;

    public final ImageButton sortTypeButton;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields; the eleven views
     * are stored as given, without null checks.
     */
    public FragmentSongsBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageView btnImageMoreAction, final ImageView imageMusic, final TextView noListTv, final ImageView noSongs, final RelativeLayout playAll, final TextView playAllButton, final LinearLayout resourceExists, final LinearLayout resourceNotExists, final TextView scanLocalSong, final RecyclerView songsRecyclerView, final ImageButton sortTypeButton) {
        super(bindingComponent, view, localFieldCount);
        this.btnImageMoreAction = btnImageMoreAction;
        this.imageMusic = imageMusic;
        this.noListTv = noListTv;
        this.noSongs = noSongs;
        this.playAll = playAll;
        this.playAllButton = playAllButton;
        this.resourceExists = resourceExists;
        this.resourceNotExists = resourceNotExists;
        this.scanLocalSong = scanLocalSong;
        this.songsRecyclerView = songsRecyclerView;
        this.sortTypeButton = sortTypeButton;
    }
}
