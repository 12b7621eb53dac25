/*
 * Abstract binding for the playlist screen that holds direct references to twenty views: the
 * toolbar, the no-list group, the song RecyclerView, the delete, select-all and rename entries,
 * and the play toolbar container. It declares no bindable variables, so the subclass has nothing
 * to observe, and callers use these fields to wire up behaviour themselves.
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

public abstract class ActivityPlaylistBinding extends ViewDataBinding{
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final ImageView deleteIv;
    @NonNull
    public final LinearLayout deleteLayout;
    @NonNull
    public final LinearLayout deleteLl;
    @NonNull
    public final TextView deleteRename;
    @NonNull
    public final TextView deleteSelectAll;
    @NonNull
    public final TextView newListTv;
    @NonNull
    public final ImageView noListIv;
    @NonNull
    public final RelativeLayout noListRl;
    @NonNull
    public final TextView noListTv;
    @NonNull
    public final FragmentContainerView playToolbar;
    @NonNull
    public final LinearLayout playToolbarLl;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageView renameIv;
    @NonNull
    public final LinearLayout renameLl;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView selectAllIv;
    @NonNull
    public final LinearLayout selectAllLl;
    @NonNull
    public final RecyclerView songView;
    @NonNull
    public final Toolbar tool;
    public ActivityPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deleteButton, ImageView deleteIv, LinearLayout deleteLayout, LinearLayout deleteLl
        , TextView deleteRename, TextView deleteSelectAll, TextView newListTv, ImageView noListIv
        , RelativeLayout noListRl, TextView noListTv, FragmentContainerView playToolbar, LinearLayout playToolbarLl
        , RelativeLayout relativeLayout, ImageView renameIv, LinearLayout renameLl, ConstraintLayout rootLayout
        , ImageView selectAllIv, LinearLayout selectAllLl, RecyclerView songView, Toolbar tool
) {
        // Assignment is positional and the parameter list is alphabetical by field name, not in
        // layout order. The subclass therefore has to pass each view from the matching bindings
        // index.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.deleteIv = deleteIv;
        this.deleteLayout = deleteLayout;
        this.deleteLl = deleteLl;
        this.deleteRename = deleteRename;
        this.deleteSelectAll = deleteSelectAll;
        this.newListTv = newListTv;
        this.noListIv = noListIv;
        this.noListRl = noListRl;
        this.noListTv = noListTv;
        this.playToolbar = playToolbar;
        this.playToolbarLl = playToolbarLl;
        this.relativeLayout = relativeLayout;
        this.renameIv = renameIv;
        this.renameLl = renameLl;
        this.rootLayout = rootLayout;
        this.selectAllIv = selectAllIv;
        this.selectAllLl = selectAllLl;
        this.songView = songView;
        this.tool = tool;
    }

}
