/*
 * Binds the album list layout by locating its id-tagged views once and passing them to
 * FragmentAlbumBinding. The layout declares no variables or observables, so the dirty-flag
 * machinery only tracks whether a first bind is still pending: the constructor marks it dirty
 * through invalidateAll, and executeBindings clears it without touching any view.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {

    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
     * root, so the ids take slots 1 to 4 and the array size passed below is 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.solve_rl, 1);
        sViewsWithIds.put(R.id.text_artists_count, 2);
        sViewsWithIds.put(R.id.btnImageMoreAction, 3);
        sViewsWithIds.put(R.id.album_RecyclerView, 4);
    }

    public final LinearLayout mboundView0;

    public FragmentAlbumBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentAlbumBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts rely on the slot numbers above matching the view types in the layout; slot 4
        // is read first only because the parent constructor takes the recycler list first.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (ImageView) bindings[3],
                (RelativeLayout) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // all bits set: everything is dirty until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
