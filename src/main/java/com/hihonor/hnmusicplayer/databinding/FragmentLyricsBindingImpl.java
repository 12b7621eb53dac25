/*
 * Concrete binding for the lyrics layout, which binds no variables. mapBindings fills the slot
 * array from the id table, and the constructor picks slots out for the parent. The dirty flag only
 * records whether executeBindings is due after invalidateAll.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.view.lyrics.LyricsView;

public class FragmentLyricsBindingImpl extends FragmentLyricsBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // These are slot numbers in the bindings array; slot 0 is the root, hence four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.artistName, 2);
        sViewsWithIds.put(R.id.lyrics_view, 3);
    }

    public final ConstraintLayout mboundView0;

    public FragmentLyricsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentLyricsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes artist, lyrics view, title, while the table puts title in slot 1 and
        // artist in slot 2, so the slots go 2, 3, 1. Changing one order without the other swaps
        // title and artist.
        super(bindingComponent, root, 0,
                (MaterialTextView) bindings[2],
                (LyricsView) bindings[3],
                (MaterialTextView) bindings[1]);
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
     * Starts with every bit set; invalidateAll in the constructor narrows it to one bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
