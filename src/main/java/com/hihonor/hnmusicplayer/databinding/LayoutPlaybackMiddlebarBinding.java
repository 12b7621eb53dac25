/*
 * Abstract data-binding base for a layout with four AppCompatImageButtons and a bindable
 * PlayerViewModel. The constructor only stores button references that a subclass has already
 * resolved from the inflated hierarchy. The subclass implements setViewModel, which writes
 * mViewModel, and getViewModel returns that field, or null before any model is set.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class LayoutPlaybackMiddlebarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton actionFavorite;

    @NonNull
    public final AppCompatImageButton actionMore;

    @NonNull
    public final AppCompatImageButton actionRing;

    @NonNull
    public final AppCompatImageButton actionTimer;

    @Bindable
    public PlayerViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the implementing
     * subclass will register.
     */
    public LayoutPlaybackMiddlebarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton actionFavorite,
                                          AppCompatImageButton actionMore, AppCompatImageButton actionRing, AppCompatImageButton actionTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFavorite = actionFavorite;
        this.actionMore = actionMore;
        this.actionRing = actionRing;
        this.actionTimer = actionTimer;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

}
