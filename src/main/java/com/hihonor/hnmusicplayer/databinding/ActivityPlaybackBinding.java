/*
 * Abstract data-binding holder for the playback activity layout: it keeps the fragment container
 * view and the bindable PlayerViewModel, and subclasses decide how setting the view model
 * refreshes the views. Callers get an instance through inflate, which builds
 * R.layout.activity_playback with no parent through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class ActivityPlaybackBinding extends ViewDataBinding{
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * Read by getViewModel and assigned by the subclass in setViewModel; it stays null until a
     * view model is set.
     */
    @Bindable
    public PlayerViewModel mViewModel;

    public ActivityPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel vm);

    @NonNull
    public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil when the caller has
        // none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     *
     * @param inflater LayoutInflater.
     * @param bindComp binding component.
     * @return reference of ActivityPlaybackBinding.
     */
    @NonNull
    public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater, Object bindComp) {
        return (ActivityPlaybackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_playback, null, false, bindComp);
    }
}
