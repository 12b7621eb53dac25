/*
 * Abstract binding base holding a RecyclerView, a Toolbar, two ImageViews, two TextViews and a
 * LinearLayout, all set once through the constructor. Its bind methods wrap a view that was
 * already inflated. They delegate to ViewDataBinding.bind with this layout's id and cast the
 * binding it returns.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public abstract class FragmentAddSongBinding extends ViewDataBinding {
    public final RecyclerView addSongRv;

    public final ImageView solveSelectAllIv;

    public final LinearLayout solveSelectAllLl;

    public final TextView solveSelectAllTv;

    public final Toolbar tool;

    public final ImageView toolAddIv;

    public final TextView toolTitle;

    public FragmentAddSongBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView addSongRv, ImageView solveSelectAllIv, LinearLayout solveSelectAllLl, TextView solveSelectAllTv, Toolbar tool, ImageView toolAddIv, TextView toolTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addSongRv = addSongRv;
        this.solveSelectAllIv = solveSelectAllIv;
        this.solveSelectAllLl = solveSelectAllLl;
        this.solveSelectAllTv = solveSelectAllTv;
        this.tool = tool;
        this.toolAddIv = toolAddIv;
        this.toolTitle = toolTitle;
    }

    @NonNull
    public static FragmentAddSongBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddSongBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast needs the binding produced for view under this layout id to be a
        // FragmentAddSongBinding, so view should be the root inflated from that layout.
        return (FragmentAddSongBinding) ViewDataBinding.bind(component, view, R.layout.fragment_add_song);
    }
}
