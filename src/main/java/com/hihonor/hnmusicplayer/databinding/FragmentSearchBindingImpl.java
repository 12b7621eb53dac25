/*
 * Concrete search-screen binding. The static table maps eight view ids to slots 1 to 8,
 * mapBindings walks the inflated tree and fills a nine-slot array whose slot 0 is the root
 * LinearLayout, and the three-argument constructor casts each slot into the parent's fields.
 * mDirtyFlags, read and written only while synchronized on this, records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it. No
 * expressions are bound, so a rebind changes no view.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {
    public static final IncludedLayouts sIncludes = null;

    /**
     * View id to array slot; each slot number must match the index cast in the three-argument
     * constructor. Example: cancel_iv maps to 4, so bindings[4] becomes cancelIv.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public final LinearLayout mboundView0;

    static {
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.btn_back, 1);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.search_hit_tv, 2);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.searchView, 3);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.cancel_iv, 4);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.no_song_rl, 5);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.no_song_iv, 6);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.textView, 7);
        FragmentSearchBindingImpl.sViewsWithIds.put(R.id.recyclerView, 8);
    }

    public FragmentSearchBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Nine slots are one for the root plus the eight mapped ids; a null sIncludes means the
        // layout has no included layouts to bind.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, FragmentSearchBindingImpl.sIncludes, FragmentSearchBindingImpl.sViewsWithIds));
    }

    public FragmentSearchBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // localFieldCount 0 means no observable fields are watched, in line with onFieldChange
        // returning false.
        super(dataBindingComponent, view, 0, (ImageFilterView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[6], (RelativeLayout) bindings[5], (RecyclerView) bindings[8], (TextView) bindings[2], (SearchView) bindings[3], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        // Overwrites the -1 set above with 1 and schedules a rebind, so hasPendingBindings reports
        // true until executeBindings has run.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so a flag set while another
        // thread reads or clears it is not lost.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
