/*
 * Abstract binding for the classic play bar layout. It holds final references to ten views and a
 * bindable PlayerViewModel, while a subclass implements setViewModel and the updates. The static
 * bind methods attach a binding to a view already inflated from fragment_classic_playbar. The
 * one-argument form uses the default binding component.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class FragmentClassicPlaybarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton actionList;
    @NonNull
    public final AppCompatImageButton actionNext;
    @NonNull
    public final AppCompatImageButton actionPlayPause;
    @NonNull
    public final AppCompatImageButton actionPrev;
    @NonNull
    public final AppCompatImageButton actionTogglePlayMode;
    @NonNull
    public final View buttonBarBlank;
    @NonNull
    public final ConstraintLayout playerClassicContainer;
    @NonNull
    public final Slider progressSlider;
    @NonNull
    public final MaterialTextView songCurrentProgress;
    @NonNull
    public final MaterialTextView songTotalTime;

    @Bindable
    public PlayerViewModel mViewModel;

    /**
     * limit is passed straight to the superclass as its count of observable slots. The view
     * arguments must arrive in the order the fields are assigned here.
     */
    public FragmentClassicPlaybarBinding(final Object bindingComponent, final View root, final int limit, final AppCompatImageButton actionList,
                                            final AppCompatImageButton actionNext, final AppCompatImageButton actionPlayPause,
                                            final AppCompatImageButton actionPrev, final AppCompatImageButton actionTogglePlayMode,
                                            final View buttonBarBlank, final ConstraintLayout playerClassicContainer,
                                            final Slider progressSlider, final MaterialTextView songCurrentProgress,
                                            final MaterialTextView songTotalTime) {
        super(bindingComponent, root, limit);
        this.actionList = actionList;
        this.actionNext = actionNext;
        this.actionPlayPause = actionPlayPause;
        this.actionPrev = actionPrev;
        this.actionTogglePlayMode = actionTogglePlayMode;
        this.buttonBarBlank = buttonBarBlank;
        this.playerClassicContainer = playerClassicContainer;
        this.progressSlider = progressSlider;
        this.songCurrentProgress = songCurrentProgress;
        this.songTotalTime = songTotalTime;
    }

    /**
     * 得到PlayerViewModel
     *
     * @return PlayerViewModel
     */
    @Nullable
    public PlayerViewModel getViewModel() {
        // Returns whatever setViewModel last stored, which is null until a view model has been
        // set.
        return this.mViewModel;
    }

    /**
     * 设置PlayerViewModel属性
     *
     * @param viewModel PlayerViewModel
     */
    public abstract void setViewModel(@Nullable final PlayerViewModel viewModel);

    /**
     * Uses whatever default component DataBindingUtil holds at call time.
     */
    public static FragmentClassicPlaybarBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentClassicPlaybarBinding bind(final View view, final Object component) {
        // The cast holds only for a view inflated from fragment_classic_playbar.
        return (FragmentClassicPlaybarBinding) ViewDataBinding.bind(component, view, R.layout.fragment_classic_playbar);
    }
}
