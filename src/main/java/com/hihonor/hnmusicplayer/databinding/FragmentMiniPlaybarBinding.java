/*
 * Declares the mini play bar binding: final references to the favorite, play/pause and play-mode
 * image views, a circular progress indicator and its container, plus a PlayerViewModel slot. The
 * abstract class cannot be instantiated, so a subclass fills the views through the constructor and
 * implements setViewModel; bind attaches a binding to a view already inflated from
 * fragment_mini_playbar.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class FragmentMiniPlaybarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actionFavorite;

  @NonNull
  public final AppCompatImageView actionPlayPause;

  @NonNull
  public final AppCompatImageView actionTogglePlayMode;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  /**
   * Written by setViewModel in FragmentMiniPlaybarBindingImpl and read back by getViewModel; null
   * until a model is set.
   */
  public PlayerViewModel mViewModel;

  public FragmentMiniPlaybarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionFavorite, AppCompatImageView actionPlayPause,
      AppCompatImageView actionTogglePlayMode, CircularProgressIndicator progressBar,
      RelativeLayout progressBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFavorite = actionFavorite;
    this.actionPlayPause = actionPlayPause;
    this.actionTogglePlayMode = actionTogglePlayMode;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
  }

  @Nullable
  public PlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation must store the model and request a rebind so the views pick up its values.
   */
  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @NonNull
  public static FragmentMiniPlaybarBinding bind(@NonNull View view) {
    // Without a component argument, the default component from DataBindingUtil is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMiniPlaybarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the fragment_mini_playbar
    // layout.
    return (FragmentMiniPlaybarBinding)ViewDataBinding.bind(component, view, R.layout.fragment_mini_playbar);
  }
}
