/*
 * Exposes typed, final references to the album list screen's views: a recycler list, a
 * more-actions image, a relative layout and a count text. A subclass finds these views and passes
 * them up through the constructor, which first hands the binding component, root and
 * observable-field count to ViewDataBinding and then stores each reference once.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
    public final RecyclerView albumRecyclerView;

    public final ImageView btnImageMoreAction;

    public final RelativeLayout solveRl;

    public final TextView textArtistsCount;

    public FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView albumRecyclerView, ImageView btnImageMoreAction,
            RelativeLayout solveRl, TextView textArtistsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumRecyclerView = albumRecyclerView;
        this.btnImageMoreAction = btnImageMoreAction;
        this.solveRl = solveRl;
        this.textArtistsCount = textArtistsCount;
    }
}
