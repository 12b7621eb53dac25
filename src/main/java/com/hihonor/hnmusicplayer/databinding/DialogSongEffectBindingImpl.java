/*
 * Concrete binding for a layout with a ConstraintLayout root and four named children. Construction
 * maps the tree into a five-slot array, gives slots 1 to 4 to the base fields, keeps slot 0 as
 * mboundView0 and marks itself dirty. No variable or field change is acted on, so executeBindings
 * only resets mDirtyFlags to 0.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;

public class DialogSongEffectBindingImpl extends DialogSongEffectBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Four ids take slots 1 to 4 and the root keeps slot 0, which is why mapBindings is called
        // with 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slideImage, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.switch_key, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public final ConstraintLayout mboundView0;

    public DialogSongEffectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogSongEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes recyclerView first, so bindings[4] leads even though
        // slideImage owns slot 1.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4],
                (AppCompatImageView) bindings[1],
                (SwitchCompat) bindings[3],
                (MaterialTextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then stores this binding on the root view.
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
