/*
 * Declares final, typed references to the views of one layout on top of data binding's
 * ViewDataBinding, while the work of finding those views is left to a subclass.
 * ActivityOneplaylistBindingImpl takes the views from an array filled by the data-binding library,
 * casts each one, and passes them to this constructor. This class then stores them for the screen
 * code to use.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract because it only stores views; locating them and running bindings belong to the
 * subclass.
 */
public abstract class ActivityOneplaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addListIv;

  @NonNull
  public final LinearLayout addListLl;

  @NonNull
  public final TextView addListTv;

  @NonNull
  public final FragmentContainerView addSongFcv;

  @NonNull
  public final LinearLayout favoriteLl;

  @NonNull
  public final ImageView favoriteLlIv;

  @NonNull
  public final TextView favoriteTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView newSongTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final LinearLayout nextLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ImageView noSongIv;

  @NonNull
  public final RelativeLayout noSongRl;

  @NonNull
  public final ConstraintLayout onePlayCl;

  @NonNull
  public final ConstraintLayout playAll;

  @NonNull
  public final ImageView playCountIv;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final FragmentContainerView playToolbar;

  @NonNull
  public final LinearLayout playToolbarLl;

  @NonNull
  public final TextView playlistNameTv;

  /**
   * The subclass passes slot 0 of its mapped array here, which is the layout's root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView selectAllIv;

  @NonNull
  public final LinearLayout solveLl;

  @NonNull
  public final ImageView solveSelectAllIv;

  @NonNull
  public final LinearLayout solveSelectAllLl;

  @NonNull
  public final TextView solveSelectAllTv;

  @NonNull
  public final RecyclerView songsRv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final ImageView toolAddIv;

  @NonNull
  public final TextView toolTitle;

  /**
   * Parameters follow the order of the fields, which is mostly alphabetical. Many share a type, so
   * two swapped arguments still compile and would simply bind the wrong views; a caller must keep
   * this order exactly.
   */
  public ActivityOneplaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addListIv, LinearLayout addListLl, TextView addListTv,
      FragmentContainerView addSongFcv, LinearLayout favoriteLl, ImageView favoriteLlIv,
      TextView favoriteTv, ImageView moreIv, LinearLayout moreLl, TextView moreTv,
      TextView newSongTv, ImageView nextIv, LinearLayout nextLl, TextView nextTv,
      ImageView noSongIv, RelativeLayout noSongRl, ConstraintLayout onePlayCl,
      ConstraintLayout playAll, ImageView playCountIv, TextView playCountTv, ImageView playIv,
      FragmentContainerView playToolbar, LinearLayout playToolbarLl, TextView playlistNameTv,
      ConstraintLayout rootLayout, ImageView selectAllIv, LinearLayout solveLl,
      ImageView solveSelectAllIv, LinearLayout solveSelectAllLl, TextView solveSelectAllTv,
      RecyclerView songsRv, ImageView sortIv, TextView textView, Toolbar tool, ImageView toolAddIv,
      TextView toolTitle) {
    // The first three arguments go to ViewDataBinding: the binding component, the root view, and
    // the number of observable local fields to track. The subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.addListIv = addListIv;
    this.addListLl = addListLl;
    this.addListTv = addListTv;
    this.addSongFcv = addSongFcv;
    this.favoriteLl = favoriteLl;
    this.favoriteLlIv = favoriteLlIv;
    this.favoriteTv = favoriteTv;
    this.moreIv = moreIv;
    this.moreLl = moreLl;
    this.moreTv = moreTv;
    this.newSongTv = newSongTv;
    this.nextIv = nextIv;
    this.nextLl = nextLl;
    this.nextTv = nextTv;
    this.noSongIv = noSongIv;
    this.noSongRl = noSongRl;
    this.onePlayCl = onePlayCl;
    this.playAll = playAll;
    this.playCountIv = playCountIv;
    this.playCountTv = playCountTv;
    this.playIv = playIv;
    this.playToolbar = playToolbar;
    this.playToolbarLl = playToolbarLl;
    this.playlistNameTv = playlistNameTv;
    this.rootLayout = rootLayout;
    this.selectAllIv = selectAllIv;
    this.solveLl = solveLl;
    this.solveSelectAllIv = solveSelectAllIv;
    this.solveSelectAllLl = solveSelectAllLl;
    this.solveSelectAllTv = solveSelectAllTv;
    this.songsRv = songsRv;
    this.sortIv = sortIv;
    this.textView = textView;
    this.tool = tool;
    this.toolAddIv = toolAddIv;
    this.toolTitle = toolTitle;
  }
}
