/*
 * Concrete binding for a layout with a LinearLayout root and three TextViews. The constructor maps
 * the view tree into an array, passes slots 1 to 3 to the base fields and marks itself dirty.
 * mDirtyFlags is read and written under synchronized(this) and is the state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hihonor.hnmusicplayer.R;

public class DialogSongDeleteBindingImpl extends DialogSongDeleteBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child id to a slot in the bindings array. Slot 0 is the root, so three ids
        // make mapBindings size the array at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.test, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.ok, 3);
    }

    public final LinearLayout mboundView0;

    public DialogSongDeleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slots and arguments differ in order: bindings[2] becomes cancel, bindings[3] ok and
     * bindings[1] test, matching the slots put into sViewsWithIds.
     */
    public DialogSongDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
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

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
