/*
 * Declares the binding for the song management screen: eleven final view references, filled by a
 * subclass through the constructor. The two static bind methods build a binding for an already
 * inflated view by handing the fragment_solve_song layout id to ViewDataBinding.bind, with or
 * without an explicit binding component.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public abstract class FragmentSolveSongBinding extends ViewDataBinding {
    public final RecyclerView addSongRv;

    public final ImageView back;

    public final LinearLayout deleteLl;

    public final ImageView deleteLlIv;

    public final TextView deleteTv;

    public final ImageView selectAllIv;

    public final LinearLayout selectAllLl;

    public final TextView selectAllTv;

    public final LinearLayout solveLl;

    public final TextView title;

    public final Toolbar tool;

    public FragmentSolveSongBinding(final Object bindingComponent, final View view, final int localFieldCount, final RecyclerView addSongRv, final ImageView back, final LinearLayout deleteLl, final ImageView deleteLlIv, final TextView deleteTv, final ImageView selectAllIv, final LinearLayout selectAllLl, final TextView selectAllTv, final LinearLayout solveLl, final TextView title, final Toolbar tool) {
        super(bindingComponent, view, localFieldCount);
        this.addSongRv = addSongRv;
        this.back = back;
        this.deleteLl = deleteLl;
        this.deleteLlIv = deleteLlIv;
        this.deleteTv = deleteTv;
        this.selectAllIv = selectAllIv;
        this.selectAllLl = selectAllLl;
        this.selectAllTv = selectAllTv;
        this.solveLl = solveLl;
        this.title = title;
        this.tool = tool;
    }

    /**
     * Uses the component set as the default in DataBindingUtil, which may be null when none has
     * been set.
     */
    public static FragmentSolveSongBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSolveSongBinding bind(final View view, final Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding class for fragment_solve_song and builds it on
        // view; the cast relies on that class extending this one, as FragmentSolveSongBindingImpl
        // does.
        return (FragmentSolveSongBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_solve_song);
    }
}
