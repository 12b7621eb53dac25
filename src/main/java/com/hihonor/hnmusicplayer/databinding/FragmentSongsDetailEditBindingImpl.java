/*
 * Data-binding implementation for a layout with an ImageButton, a TextView and a RecyclerView
 * under a root LinearLayout, with no bound variables or observed fields. The static id table and
 * the first constructor fill a bindings array, and the second constructor casts its slots into the
 * superclass view fields. mDirtyFlags is touched only inside synchronized(this): invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without updating any view.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class FragmentSongsDetailEditBindingImpl extends FragmentSongsDetailEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the array indexes cast in the second constructor, so 1 is
        // the ImageButton, 2 the TextView and 3 the RecyclerView.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.songs_detail_edit_RecyclerView, 3);
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public FragmentSongsDetailEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slot 0 for the root plus the three slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentSongsDetailEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing finer to track than a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole job here, and it makes hasPendingBindings report
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
