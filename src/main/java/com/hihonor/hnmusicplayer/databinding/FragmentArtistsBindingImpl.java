/*
 * Binds the artist list layout: mapBindings finds the three id-tagged views plus the root, and the
 * constructor casts them into FragmentArtistsBinding's fields. The dirty-flag methods track only
 * whether the initial bind has run, since the layout has no variables.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentArtistsBindingImpl extends FragmentArtistsBinding {

    public static final IncludedLayouts sIncludes = null;

    /**
     * The root occupies slot 0, so ids use slots 1 to 3 and the array size is 4; the constructor
     * reads slot 3 first because the parent takes the recycler list first.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_artists_count, 1);
        sViewsWithIds.put(R.id.btnImageMoreAction, 2);
        sViewsWithIds.put(R.id.artists_RecyclerView, 3);
    }

    public final LinearLayout mboundView0;

    public FragmentArtistsBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentArtistsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (ImageView) bindings[2],
                 (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs before this constructor body, so
        // invalidateAll replaces its all-ones value with 0x1 before the rebind is requested.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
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
