/*
 * Abstract data binding for the manual sort screen: a toolbar with a title, cancel and confirm
 * images, and the song list. The inflate overloads create the layout and its binding in one call,
 * and the short one uses the default binding component.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public abstract class FragmentManualSortBinding extends ViewDataBinding {
    public final ImageView cancel;

    public final ImageView ivConfirm;

    public final RecyclerView songList;

    public final TextView title;

    public final Toolbar tool;

    /**
     * The subclass finds the views and passes them in; the local field count goes to the parent
     * unchanged.
     */
    public FragmentManualSortBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cancel, ImageView ivConfirm, RecyclerView songList, TextView title, Toolbar tool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.ivConfirm = ivConfirm;
        this.songList = songList;
        this.title = title;
        this.tool = tool;
    }

    @NonNull
    public static FragmentManualSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManualSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates fragment_manual_sort with parent, attaches it only when
        // attachToParent is true, and returns the binding for the new root.
        return ViewDataBinding.<FragmentManualSortBinding>inflateInternal(inflater, R.layout.fragment_manual_sort, parent, attachToParent, component);
    }
}
