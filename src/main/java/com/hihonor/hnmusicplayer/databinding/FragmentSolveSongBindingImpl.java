/*
 * Concrete binding for the song management screen. The static table maps eleven view ids to slots
 * 1 to 11, mapBindings fills a twelve-slot array from the inflated tree with the root
 * RelativeLayout in slot 0, and the three-argument constructor casts each slot into the parent's
 * fields. mDirtyFlags, guarded by synchronizing on this, marks a pending rebind: invalidateAll
 * sets it and schedules one, and executeBindings clears it. No expressions are bound, so rebinding
 * leaves the views as they are.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentSolveSongBindingImpl extends FragmentSolveSongBinding {
    public static final IncludedLayouts sIncludes = null;

    /**
     * Slot numbers here must agree with the casts in the three-argument constructor. Example:
     * select_all_tv maps to 11, so bindings[11] is cast to TextView and becomes selectAllTv.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public final RelativeLayout mboundView0;

    static {
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.back, 1);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.tool, 2);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.title, 3);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.add_song_rv, 4);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.solve_ll, 5);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.delete_ll, 6);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.delete_ll_iv, 7);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.delete_tv, 8);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.select_all_ll, 9);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.select_all_iv, 10);
        FragmentSolveSongBindingImpl.sViewsWithIds.put(R.id.select_all_tv, 11);
    }

    public FragmentSolveSongBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Twelve slots are the root plus the eleven mapped ids; sIncludes being null means no
        // included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, FragmentSolveSongBindingImpl.sIncludes, FragmentSolveSongBindingImpl.sViewsWithIds));
    }

    public FragmentSolveSongBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // addSongRv comes first but reads bindings[4].
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (ImageView) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[11], (LinearLayout) bindings[5], (TextView) bindings[3], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        // Replaces the -1 set above with 1 and requests a rebind, so hasPendingBindings stays true
        // until executeBindings clears the flag.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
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
