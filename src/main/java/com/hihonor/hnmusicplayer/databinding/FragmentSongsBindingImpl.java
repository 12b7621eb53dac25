/*
 * Concrete binding for the song list screen. The static table maps eleven view ids to slots 1 to
 * 11, mapBindings fills a twelve-slot array with the root ConstraintLayout in slot 0, and the
 * three-argument constructor casts each slot into the parent's fields. setVariable routes variable
 * id 1 to setViewModel, while mDirtyFlags, guarded by synchronizing on this, marks a pending
 * rebind that invalidateAll sets and executeBindings clears. executeBindings reads no view model,
 * so the views are not changed by a rebind.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.SongsViewModel;

public class FragmentSongsBindingImpl extends FragmentSongsBinding {
    public static final IncludedLayouts sIncludes = null;

    /**
     * Slot numbers here must match the casts in the three-argument constructor. Example:
     * btnImageMoreAction maps to 10, so bindings[10] is cast to ImageView and becomes
     * btnImageMoreAction.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public final ConstraintLayout mboundView0;

    static {
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.resource_not_exists, 1);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.no_songs, 2);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.no_list_tv, 3);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.scan_local_song, 4);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.resource_exists, 5);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.play_all, 6);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.image_music, 7);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.play_all_button, 8);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.sort_type_button, 9);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.btnImageMoreAction, 10);
        FragmentSongsBindingImpl.sViewsWithIds.put(R.id.songs_RecyclerView, 11);
    }

    public FragmentSongsBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Twelve slots are the root plus the eleven mapped ids; with sIncludes null there are no
        // included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, FragmentSongsBindingImpl.sIncludes, FragmentSongsBindingImpl.sViewsWithIds));
    }

    public FragmentSongsBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[10], (ImageView) bindings[7], (TextView) bindings[3], (ImageView) bindings[2], (RelativeLayout) bindings[6], (TextView) bindings[8], (LinearLayout) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[4], (RecyclerView) bindings[11], (ImageButton) bindings[9]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        // invalidateAll replaces the -1 above with 2 and requests a rebind, so hasPendingBindings
        // is true until executeBindings runs.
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
            // Any nonzero value makes hasPendingBindings true; executeBindings resets it to 0.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 1 is accepted and passed to setViewModel, returning true; any other id
        // returns false and leaves the binding unchanged.
        if (1 == variableId) {
            this.setViewModel((SongsViewModel)variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Only stores the reference; it sets no dirty flag and requests no rebind.
     */
    public void setViewModel(final SongsViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }
}
