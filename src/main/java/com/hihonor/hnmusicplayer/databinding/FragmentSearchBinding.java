/*
 * Declares the search screen's binding: a ViewDataBinding subtype holding final references to
 * eight views, with no binding variables and no bind or inflate helpers. FragmentSearchBindingImpl
 * supplies the views through the constructor, taken from the array its mapping step fills.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    public final ImageFilterView btnBack;

    public final ImageView cancelIv;

    public final ImageView noSongIv;

    public final RelativeLayout noSongRl;

    public final RecyclerView recyclerView;

    public final TextView searchHitTv;

    public final SearchView searchView;

    public final TextView textView;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observed fields; the view
     * arguments are stored as given, without null checks.
     */
    public FragmentSearchBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageFilterView btnBack, final ImageView cancelIv, final ImageView noSongIv, final RelativeLayout noSongRl, final RecyclerView recyclerView, final TextView searchHitTv, final SearchView searchView, final TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.btnBack = btnBack;
        this.cancelIv = cancelIv;
        this.noSongIv = noSongIv;
        this.noSongRl = noSongRl;
        this.recyclerView = recyclerView;
        this.searchHitTv = searchHitTv;
        this.searchView = searchView;
        this.textView = textView;
    }
}
