/*
 * Holds final references to the artist list screen's views: a recycler list, a more-actions image
 * and a count text. A subclass locates them and passes them through the constructor, which first
 * hands component, root and observable-field count to ViewDataBinding.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentArtistsBinding extends ViewDataBinding {
    public final RecyclerView artistsRecyclerView;

    public final ImageView btnImageMoreAction;

    public final TextView textArtistsCount;

    public FragmentArtistsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView artistsRecyclerView, ImageView btnImageMoreAction,
            TextView textArtistsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistsRecyclerView = artistsRecyclerView;
        this.btnImageMoreAction = btnImageMoreAction;
        this.textArtistsCount = textArtistsCount;
    }
}
