/*
 * Concrete binding for a layout with a ConstraintLayout root, a Toolbar, a TextView and a
 * RecyclerView. Construction maps the tree into a four-slot array, hands slots 1 to 3 to the base
 * fields and calls invalidateAll. No values are bound, so executeBindings only resets mDirtyFlags.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentEditBindingImpl extends FragmentEditBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // tool gets slot 1, tool_title slot 2 and add_song_rv slot 3. With the root at 0, the
        // array passed to mapBindings has 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool, 1);
        sViewsWithIds.put(R.id.tool_title, 2);
        sViewsWithIds.put(R.id.add_song_rv, 3);
    }

    public final ConstraintLayout mboundView0;

    public FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // addSongRv is taken from bindings[3] because the base constructor lists it first.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[3],
                (Toolbar) bindings[1],
                (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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

    /**
     * Accepts every variableId, stores nothing and reports true.
     */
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
