/*
 * Abstract binding base holding a RecyclerView and a TextView. Each is set once by the constructor
 * after component, root and local field count are forwarded to ViewDataBinding.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFolderBinding extends ViewDataBinding {
    public final RecyclerView fragmentFolderRecyclerView;

    public final TextView fragmentFolderText;

    public FragmentFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView fragmentFolderRecyclerView, TextView fragmentFolderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentFolderRecyclerView = fragmentFolderRecyclerView;
        this.fragmentFolderText = fragmentFolderText;
    }
}
