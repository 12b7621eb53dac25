/*
 * Concrete binding for a layout with a ConstraintLayout root and six named children. Construction
 * maps the view tree into a seven-slot array, passes slots 1 to 6 to the base fields, keeps slot 0
 * as mboundView0 and marks itself dirty. Variables and field changes are ignored, so a rebind only
 * resets mDirtyFlags.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // play_all takes slot 1 and favorite_RecyclerView slot 6, with the other ids in between.
        // The root at 0 brings the array size to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_all, 1);
        sViewsWithIds.put(R.id.image_music, 2);
        sViewsWithIds.put(R.id.play_all_button, 3);
        sViewsWithIds.put(R.id.sort_type_button, 4);
        sViewsWithIds.put(R.id.btnImageMoreAction, 5);
        sViewsWithIds.put(R.id.favorite_RecyclerView, 6);
    }

    public final ConstraintLayout mboundView0;

    public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered for the base constructor: btnImageMoreAction comes from
        // bindings[5], favoriteRecyclerView from bindings[6] and sortTypeButton from bindings[4].
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (RecyclerView) bindings[6],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (TextView) bindings[3],
                (ImageButton) bindings[4]);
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

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use. It therefore
     * sees either 1 after invalidation or 0 after execution.
     */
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
