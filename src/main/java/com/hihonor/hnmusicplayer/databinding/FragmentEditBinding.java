/*
 * Abstract binding base holding a RecyclerView, a Toolbar and a TextView. Each is set once by the
 * constructor after component, root and local field count are passed to ViewDataBinding.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEditBinding extends ViewDataBinding {
    public final RecyclerView addSongRv;

    public final Toolbar tool;

    public final TextView toolTitle;

    public FragmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView addSongRv, Toolbar tool, TextView toolTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addSongRv = addSongRv;
        this.tool = tool;
        this.toolTitle = toolTitle;
    }
}
