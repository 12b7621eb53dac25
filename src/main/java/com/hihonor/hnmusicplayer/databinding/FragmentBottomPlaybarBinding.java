/*
 * Holds final references to the bottom play bar's views, including play/pause, next and list
 * actions, title and artist texts, a cover image in a card and a circular progress indicator, plus
 * a PlayerViewModel variable. Callers obtain an instance through bind, which routes to
 * ViewDataBinding.bind with this layout's id, and then pass the view model through the subclass's
 * setViewModel.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class FragmentBottomPlaybarBinding extends ViewDataBinding {
    public final AppCompatImageView actionList;

    public final AppCompatImageView actionNext;

    public final AppCompatImageView actionPlayPause;

    public final ConstraintLayout fragmentBottomPlayBarContainer;

    public final MaterialCardView imageContainer;

    public final MaterialTextView musicArtist;

    public final AppCompatImageView musicImage;

    public final MaterialTextView musicTitle;

    public final MaterialTextView musicTitleForNoPlay;

    public final FrameLayout playPauseContainer;

    public final CircularProgressIndicator progressBar;

    /**
     * Starts null; getViewModel returns whatever has been stored here, with no null check.
     */
    public PlayerViewModel mViewModel;

    public FragmentBottomPlaybarBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView actionList, AppCompatImageView actionNext,
            AppCompatImageView actionPlayPause, ConstraintLayout fragmentBottomPlayBarContainer,
            MaterialCardView imageContainer, MaterialTextView musicArtist,
            AppCompatImageView musicImage, MaterialTextView musicTitle,
            MaterialTextView musicTitleForNoPlay, FrameLayout playPauseContainer,
            CircularProgressIndicator progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionList = actionList;
        this.actionNext = actionNext;
        this.actionPlayPause = actionPlayPause;
        this.fragmentBottomPlayBarContainer = fragmentBottomPlayBarContainer;
        this.imageContainer = imageContainer;
        this.musicArtist = musicArtist;
        this.musicImage = musicImage;
        this.musicTitle = musicTitle;
        this.musicTitleForNoPlay = musicTitleForNoPlay;
        this.playPauseContainer = playPauseContainer;
        this.progressBar = progressBar;
    }

    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Declared abstract, so each concrete subclass supplies how the model is stored and applied.
     */
    public abstract void setViewModel(PlayerViewModel viewModel);

    /**
     * Uses the data binding library's default component, which is null unless the app has set one
     * through DataBindingUtil.
     */
    public static FragmentBottomPlaybarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomPlaybarBinding bind(View view, Object component) {
        // ViewDataBinding.bind returns the binding for this view under the given layout id; the
        // cast assumes the view was inflated from fragment_bottom_playbar.
        return (FragmentBottomPlaybarBinding)ViewDataBinding.bind(component, view, R.layout.fragment_bottom_playbar);
    }
}
