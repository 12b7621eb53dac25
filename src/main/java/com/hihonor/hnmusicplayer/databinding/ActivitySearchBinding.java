/*
 * Abstract data-binding holder for the search activity layout, with references to a RecyclerView,
 * a fragment container and the toolbar, and no bindable variables. inflate builds
 * R.layout.activity_search with no parent through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public abstract class ActivitySearchBinding extends ViewDataBinding{
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final FragmentContainerView searchFragmentContainer;
    @NonNull
    public final Toolbar toolBar;
    /**
     * Assignment is positional, so the subclass must pass the RecyclerView, the fragment container
     * and the toolbar in that order.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView1, FragmentContainerView searchFragmentContainer, Toolbar toolBar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView1 = recyclerView1;
        this.searchFragmentContainer = searchFragmentContainer;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     *
     * @param inflater LayoutInflater.
     * @param bindComp binding component.
     * @return reference of ActivitySearchBinding.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, Object bindComp) {
        return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, bindComp);
    }
}
