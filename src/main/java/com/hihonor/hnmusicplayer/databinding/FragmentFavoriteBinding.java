/*
 * Abstract binding base holding two ImageViews, a RecyclerView, a RelativeLayout, a TextView and
 * an ImageButton, each assigned once by the constructor.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
    public final ImageView btnImageMoreAction;

    public final RecyclerView favoriteRecyclerView;

    public final ImageView imageMusic;

    public final RelativeLayout playAll;

    public final TextView playAllButton;

    public final ImageButton sortTypeButton;

    /**
     * The subclass supplies these views in the order listed here, which need not match their slot
     * numbers in the mapped bindings array. The first three arguments go straight to
     * ViewDataBinding.
     */
    public FragmentFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnImageMoreAction, RecyclerView favoriteRecyclerView, ImageView imageMusic, RelativeLayout playAll, TextView playAllButton, ImageButton sortTypeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnImageMoreAction = btnImageMoreAction;
        this.favoriteRecyclerView = favoriteRecyclerView;
        this.imageMusic = imageMusic;
        this.playAll = playAll;
        this.playAllButton = playAllButton;
        this.sortTypeButton = sortTypeButton;
    }
}
