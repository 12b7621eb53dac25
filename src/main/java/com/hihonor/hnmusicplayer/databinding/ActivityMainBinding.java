/*
 * Holds typed references to the views of the activity_main layout, so callers reach them as fields
 * instead of looking each one up by ID. inflate builds the view tree from the layout and passes it
 * to bind. bind looks up every required child by ID in a fixed order and either builds the binding
 * or throws, naming the first view it could not find. The layout's root is kept twice, as rootView
 * and as rootLayout, both the same ConstraintLayout.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.view.widgets.RefreshLayout;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the one view
 * tree it was built from.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind also stores this same object in rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addListIv;

  @NonNull
  public final LinearLayout addListLl;

  @NonNull
  public final TextView addListTv;

  @NonNull
  public final RefreshLayout audioRefresh;

  /**
   * Fields that share a prefix come in threes, a LinearLayout (Ll), an ImageView (Iv) and a
   * TextView (Tv), and bind looks up each of them separately.
   */
  @NonNull
  public final LinearLayout cancelFavoriteLl;

  @NonNull
  public final ImageView cancelFavoriteLlIv;

  @NonNull
  public final TextView cancelFavoriteTv;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final ImageView deleteLlIv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LinearLayout favoriteLl;

  @NonNull
  public final ImageView favoriteLlIv;

  @NonNull
  public final TextView favoriteTv;

  @NonNull
  public final FragmentContainerView fragmentDetailContainer;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final LinearLayout nextLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final FragmentContainerView playToolbar;

  @NonNull
  public final LinearLayout playToolbarLl;

  /**
   * Not looked up: bind casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout solveLl;

  @NonNull
  public final RelativeLayout solveOutLl;

  @NonNull
  public final ImageView solveSelectAllIv;

  @NonNull
  public final LinearLayout solveSelectAllLl;

  @NonNull
  public final TextView solveSelectAllTv;

  @NonNull
  public final TabLayout tlTable;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolMoreIv;

  @NonNull
  public final ImageView toolSearchIv;

  @NonNull
  public final ViewPager vpContent;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addListIv,
      @NonNull LinearLayout addListLl, @NonNull TextView addListTv,
      @NonNull RefreshLayout audioRefresh, @NonNull LinearLayout cancelFavoriteLl,
      @NonNull ImageView cancelFavoriteLlIv, @NonNull TextView cancelFavoriteTv,
      @NonNull LinearLayout deleteLl, @NonNull ImageView deleteLlIv, @NonNull TextView deleteTv,
      @NonNull LinearLayout favoriteLl, @NonNull ImageView favoriteLlIv,
      @NonNull TextView favoriteTv, @NonNull FragmentContainerView fragmentDetailContainer,
      @NonNull LinearLayout mainView, @NonNull ImageView moreIv, @NonNull LinearLayout moreLl,
      @NonNull TextView moreTv, @NonNull ImageView nextIv, @NonNull LinearLayout nextLl,
      @NonNull TextView nextTv, @NonNull FragmentContainerView playToolbar,
      @NonNull LinearLayout playToolbarLl, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout solveLl, @NonNull RelativeLayout solveOutLl,
      @NonNull ImageView solveSelectAllIv, @NonNull LinearLayout solveSelectAllLl,
      @NonNull TextView solveSelectAllTv, @NonNull TabLayout tlTable, @NonNull Toolbar toolBar,
      @NonNull ImageView toolMoreIv, @NonNull ImageView toolSearchIv, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.addListIv = addListIv;
    this.addListLl = addListLl;
    this.addListTv = addListTv;
    this.audioRefresh = audioRefresh;
    this.cancelFavoriteLl = cancelFavoriteLl;
    this.cancelFavoriteLlIv = cancelFavoriteLlIv;
    this.cancelFavoriteTv = cancelFavoriteTv;
    this.deleteLl = deleteLl;
    this.deleteLlIv = deleteLlIv;
    this.deleteTv = deleteTv;
    this.favoriteLl = favoriteLl;
    this.favoriteLlIv = favoriteLlIv;
    this.favoriteTv = favoriteTv;
    this.fragmentDetailContainer = fragmentDetailContainer;
    this.mainView = mainView;
    this.moreIv = moreIv;
    this.moreLl = moreLl;
    this.moreTv = moreTv;
    this.nextIv = nextIv;
    this.nextLl = nextLl;
    this.nextTv = nextTv;
    this.playToolbar = playToolbar;
    this.playToolbarLl = playToolbarLl;
    this.rootLayout = rootLayout;
    this.solveLl = solveLl;
    this.solveOutLl = solveOutLl;
    this.solveSelectAllIv = solveSelectAllIv;
    this.solveSelectAllLl = solveSelectAllLl;
    this.solveSelectAllTv = solveSelectAllTv;
    this.tlTable = tlTable;
    this.toolBar = toolBar;
    this.toolMoreIv = toolMoreIv;
    this.toolSearchIv = toolSearchIv;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against a container
   * and the view is not attached; the caller must add it to the hierarchy.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. bind needs that root to search, and parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching after inflating gives the same result as attachToRoot true, but the root is
      // already in hand for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found, for the error message.
    int id;
    // Every failed lookup breaks out of this block, so its closing return is reached only when all
    // lookups succeeded.
    missingId: {
      id = R.id.add_list_iv;
      // The result is cast to the declared type, so a view of another class with this ID throws
      // ClassCastException here rather than being reported as missing.
      ImageView addListIv = ViewBindings.findChildViewById(rootView, id);
      if (addListIv == null) {
        break missingId;
      }

      id = R.id.add_list_ll;
      LinearLayout addListLl = ViewBindings.findChildViewById(rootView, id);
      if (addListLl == null) {
        break missingId;
      }

      id = R.id.add_list_tv;
      TextView addListTv = ViewBindings.findChildViewById(rootView, id);
      if (addListTv == null) {
        break missingId;
      }

      id = R.id.audio_refresh;
      RefreshLayout audioRefresh = ViewBindings.findChildViewById(rootView, id);
      if (audioRefresh == null) {
        break missingId;
      }

      id = R.id.cancel_favorite_ll;
      LinearLayout cancelFavoriteLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelFavoriteLl == null) {
        break missingId;
      }

      id = R.id.cancel_favorite_ll_iv;
      ImageView cancelFavoriteLlIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelFavoriteLlIv == null) {
        break missingId;
      }

      id = R.id.cancel_favorite_tv;
      TextView cancelFavoriteTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelFavoriteTv == null) {
        break missingId;
      }

      id = R.id.delete_ll;
      LinearLayout deleteLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.delete_ll_iv;
      ImageView deleteLlIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteLlIv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.favorite_ll;
      LinearLayout favoriteLl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLl == null) {
        break missingId;
      }

      id = R.id.favorite_ll_iv;
      ImageView favoriteLlIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLlIv == null) {
        break missingId;
      }

      id = R.id.favorite_tv;
      TextView favoriteTv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTv == null) {
        break missingId;
      }

      id = R.id.fragment_detail_container;
      FragmentContainerView fragmentDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailContainer == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.more_ll;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.next_ll;
      LinearLayout nextLl = ViewBindings.findChildViewById(rootView, id);
      if (nextLl == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.playToolbar;
      FragmentContainerView playToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playToolbar == null) {
        break missingId;
      }

      id = R.id.playToolbar_ll;
      LinearLayout playToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (playToolbarLl == null) {
        break missingId;
      }

      // The root becomes rootLayout without any search, so no null check is needed. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, but only after the lookups
      // above have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.solve_ll;
      LinearLayout solveLl = ViewBindings.findChildViewById(rootView, id);
      if (solveLl == null) {
        break missingId;
      }

      id = R.id.solve_out_ll;
      RelativeLayout solveOutLl = ViewBindings.findChildViewById(rootView, id);
      if (solveOutLl == null) {
        break missingId;
      }

      id = R.id.solve_select_all_iv;
      ImageView solveSelectAllIv = ViewBindings.findChildViewById(rootView, id);
      if (solveSelectAllIv == null) {
        break missingId;
      }

      id = R.id.solve_select_all_ll;
      LinearLayout solveSelectAllLl = ViewBindings.findChildViewById(rootView, id);
      if (solveSelectAllLl == null) {
        break missingId;
      }

      id = R.id.solve_select_all_tv;
      TextView solveSelectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (solveSelectAllTv == null) {
        break missingId;
      }

      id = R.id.tl_table;
      TabLayout tlTable = ViewBindings.findChildViewById(rootView, id);
      if (tlTable == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_more_iv;
      ImageView toolMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (toolMoreIv == null) {
        break missingId;
      }

      id = R.id.tool_search_iv;
      ImageView toolSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (toolSearchIv == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, matching the two parameters that
      // share it.
      return new ActivityMainBinding((ConstraintLayout) rootView, addListIv, addListLl, addListTv,
          audioRefresh, cancelFavoriteLl, cancelFavoriteLlIv, cancelFavoriteTv, deleteLl,
          deleteLlIv, deleteTv, favoriteLl, favoriteLlIv, favoriteTv, fragmentDetailContainer,
          mainView, moreIv, moreLl, moreTv, nextIv, nextLl, nextTv, playToolbar, playToolbarLl,
          rootLayout, solveLl, solveOutLl, solveSelectAllIv, solveSelectAllLl, solveSelectAllTv,
          tlTable, toolBar, toolMoreIv, toolSearchIv, vpContent);
    }
    // Turns the saved ID into its full resource name of the form package:id/entry. For example, if
    // delete_ll were absent, the lookups stop there and the message ends with id/delete_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever gets a binding with empty fields. Only
    // the first missing view is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
