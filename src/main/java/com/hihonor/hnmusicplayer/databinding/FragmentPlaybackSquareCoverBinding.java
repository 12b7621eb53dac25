/*
 * Declares the typed view fields and the view model slot for the square cover playback layout,
 * including two included layouts held as their own bindings, and binds an existing view of that
 * layout. The constructor only stores what it is given; a subclass implements setViewModel.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.view.SquareCardView;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class FragmentPlaybackSquareCoverBinding extends ViewDataBinding {
    @NonNull
    public final View actionBottomBlank;
    @NonNull
    public final LayoutPlaybackMiddlebarBinding actionContainer;
    @NonNull
    public final LayoutPlaybackInformationBinding infoContainer;
    @NonNull
    public final View infoContainerBlank;
    @NonNull
    public final AppCompatImageView playerImage;
    @NonNull
    public final ConstraintLayout playerImageCover;
    @NonNull
    public final SquareCardView playerImageCoverContainer;
    @Bindable
    public PlayerViewModel mViewModel;

    public FragmentPlaybackSquareCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View actionBottomBlank
        , LayoutPlaybackMiddlebarBinding actionContainer
        , LayoutPlaybackInformationBinding infoContainer
        , View infoContainerBlank
        , AppCompatImageView playerImage
        , ConstraintLayout playerImageCover
        , SquareCardView playerImageCoverContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBottomBlank = actionBottomBlank;
        this.actionContainer = actionContainer;
        this.infoContainer = infoContainer;
        this.infoContainerBlank = infoContainerBlank;
        this.playerImage = playerImage;
        this.playerImageCover = playerImageCover;
        this.playerImageCoverContainer = playerImageCoverContainer;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

    @NonNull
    public static FragmentPlaybackSquareCoverBinding bind(View view) {
        // Falls back to the default DataBindingComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaybackSquareCoverBinding bind(View view, Object component) {
        // Binds through ViewDataBinding.bind with this class's layout id and casts the result to
        // this type.
        return (FragmentPlaybackSquareCoverBinding)bind(component, view, R.layout.fragment_playback_square_cover);
    }
}
