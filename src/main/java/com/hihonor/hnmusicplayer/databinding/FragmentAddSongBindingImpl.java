/*
 * Concrete binding for a layout with a ConstraintLayout root and seven named children.
 * Construction maps the tree into an eight-slot array, assigns slots 1 to 7 to the base fields and
 * marks itself dirty. invalidateAll, hasPendingBindings and executeBindings then share mDirtyFlags
 * under synchronized(this). Variables and field changes are ignored, so a rebind only clears the
 * flags.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentAddSongBindingImpl extends FragmentAddSongBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run 1 to 7 in the order the ids are put here, with 0 kept for the root.
        // That gives the size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool, 1);
        sViewsWithIds.put(R.id.tool_title, 2);
        sViewsWithIds.put(R.id.tool_add_iv, 3);
        sViewsWithIds.put(R.id.add_song_rv, 4);
        sViewsWithIds.put(R.id.solve_select_all_ll, 5);
        sViewsWithIds.put(R.id.solve_select_all_iv, 6);
        sViewsWithIds.put(R.id.solve_select_all_tv, 7);
    }

    public final ConstraintLayout mboundView0;

    public FragmentAddSongBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentAddSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: addSongRv comes from
        // bindings[4], tool from bindings[1] and toolTitle from bindings[2].
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5],
                (TextView) bindings[7],
                (Toolbar) bindings[1],
                (ImageView) bindings[3],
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
     * This initialiser sets every bit and runs after super returns. The constructor's
     * invalidateAll then sets the value to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
