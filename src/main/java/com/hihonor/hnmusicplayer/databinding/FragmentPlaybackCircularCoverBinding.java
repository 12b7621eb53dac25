/*
 * Declares the typed view fields and the view model slot for the circular cover playback layout,
 * and binds an existing view of that layout to a binding instance. The constructor only stores the
 * views and included bindings it is given; a subclass implements setViewModel and the binding of
 * values.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.view.CircularImageView;
import com.hihonor.hnmusicplayer.view.visualizer.CircularVisualizerView;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class FragmentPlaybackCircularCoverBinding extends ViewDataBinding {
    @NonNull
    public final LayoutPlaybackMiddlebarBinding actionContainer;
    @NonNull
    public final View actionContainerBlank;
    @NonNull
    public final CircularVisualizerView circleVisualizer;
    @NonNull
    public final CircularImageView coverOverlay;
    @NonNull
    public final LayoutPlaybackInformationBinding infoContainer;
    @NonNull
    public final CircularImageView playerImage;
    @NonNull
    public final FrameLayout playerImageCoverContainer;
    /**
     * Read by getViewModel; it stays null until setViewModel stores a view model in it.
     */
    @Bindable
    public PlayerViewModel mViewModel;

    public FragmentPlaybackCircularCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutPlaybackMiddlebarBinding actionContainer
        , View actionContainerBlank
        , CircularVisualizerView circleVisualizer
        , CircularImageView coverOverlay
        , LayoutPlaybackInformationBinding infoContainer
        , CircularImageView playerImage
        , FrameLayout playerImageCoverContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
        this.actionContainerBlank = actionContainerBlank;
        this.circleVisualizer = circleVisualizer;
        this.coverOverlay = coverOverlay;
        this.infoContainer = infoContainer;
        this.playerImage = playerImage;
        this.playerImageCoverContainer = playerImageCoverContainer;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

    @NonNull
    public static FragmentPlaybackCircularCoverBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaybackCircularCoverBinding bind(View view, Object component) {
        // Resolves the binding through ViewDataBinding.bind with this class's layout id, so the
        // result can be cast to this type.
        return (FragmentPlaybackCircularCoverBinding)bind(component, view, R.layout.fragment_playback_circular_cover);
    }
}
