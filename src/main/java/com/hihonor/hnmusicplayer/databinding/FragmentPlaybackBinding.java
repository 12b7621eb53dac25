/*
 * Holds final references to the playback screen's views (two ConstraintLayouts, a ViewPager2 and a
 * blank view beside it, a fragment container, cover and lyrics tab texts with their line views,
 * left and right image buttons, and a LinearLayout) plus the PlayerViewModel they present. Because
 * the class is abstract, a subclass supplies the views through the constructor and implements
 * setViewModel. The static bind methods attach a binding to a view already inflated from
 * fragment_playback.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class FragmentPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerVerticalLine;

  @NonNull
  public final FragmentContainerView fragmentContainer2;

  @NonNull
  public final TextView playbackCoverTab;

  @NonNull
  public final View playbackCoverTabLine;

  @NonNull
  public final AppCompatImageButton playbackLeftButton;

  @NonNull
  public final TextView playbackLyricsTab;

  @NonNull
  public final View playbackLyricsTabLine;

  @NonNull
  public final AppCompatImageButton playbackRightButton;

  @NonNull
  public final ConstraintLayout playbackScreen;

  @NonNull
  public final ConstraintLayout playbackTopBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewPagerBlank;

  public PlayerViewModel mViewModel;

  /**
   * Each view reference is set once here from the caller's arguments; _localFieldCount tells
   * ViewDataBinding how many observed fields the subclass uses.
   */
  public FragmentPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerVerticalLine, FragmentContainerView fragmentContainer2,
      TextView playbackCoverTab, View playbackCoverTabLine,
      AppCompatImageButton playbackLeftButton, TextView playbackLyricsTab,
      View playbackLyricsTabLine, AppCompatImageButton playbackRightButton,
      ConstraintLayout playbackScreen, ConstraintLayout playbackTopBar, ViewPager2 viewPager,
      View viewPagerBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerVerticalLine = centerVerticalLine;
    this.fragmentContainer2 = fragmentContainer2;
    this.playbackCoverTab = playbackCoverTab;
    this.playbackCoverTabLine = playbackCoverTabLine;
    this.playbackLeftButton = playbackLeftButton;
    this.playbackLyricsTab = playbackLyricsTab;
    this.playbackLyricsTabLine = playbackLyricsTabLine;
    this.playbackRightButton = playbackRightButton;
    this.playbackScreen = playbackScreen;
    this.playbackTopBar = playbackTopBar;
    this.viewPager = viewPager;
    this.viewPagerBlank = viewPagerBlank;
  }

  /**
   * Returns whatever was last stored in mViewModel, or null before any model is set.
   */
  @Nullable
  public PlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides how a new model leads to a rebind of the views.
   */
  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View view) {
    // Falls back to the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from the fragment_playback layout.
   */
  public static FragmentPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPlaybackBinding)ViewDataBinding.bind(component, view, R.layout.fragment_playback);
  }
}
