/*
 * Abstract data-binding base for a layout of four MaterialTextViews and a LinearLayout container,
 * bound to a PlayerViewModel. The constructor only stores view references that a subclass has
 * already resolved from the inflated hierarchy. setViewModel is abstract so that the subclass can
 * set its own dirty bits and schedule a rebind.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class LayoutPlaybackInformationBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView artistName;

    @NonNull
    public final MaterialTextView playBarStyle;

    @NonNull
    public final MaterialTextView songEffects;

    @NonNull
    public final LinearLayout songInfoContainer;

    @NonNull
    public final MaterialTextView title;

    /**
     * The subclass's setViewModel writes this field. getViewModel reads it and returns null until
     * a model has been set.
     */
    @Bindable
    public PlayerViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
     * registers listeners in.
     */
    public LayoutPlaybackInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView artistName, MaterialTextView playBarStyle,
                                            MaterialTextView songEffects, LinearLayout songInfoContainer, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistName = artistName;
        this.playBarStyle = playBarStyle;
        this.songEffects = songEffects;
        this.songInfoContainer = songInfoContainer;
        this.title = title;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);
}
