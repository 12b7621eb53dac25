/*
 * Concrete playlist binding that only locates the layout's twenty views and hands them to the
 * parent constructor; it has no variables and observes no fields. mapBindings fills an array of
 * twenty slots, with the root at index 0 and each id in sViewsWithIds at its mapped index, and the
 * constructor casts each slot to its view type. The dirty-flag cycle only serves the library's
 * pending-binding checks, and executeBindings just clears the flag.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnmusicplayer.R;

public class ActivityPlaylistBindingImpl extends ActivityPlaylistBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 19 must stay unique, must stay below the array size passed to mapBindings,
        // and must each match the bindings index cast for that view in the constructor.
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.tool, 2);
        sViewsWithIds.put(R.id.no_list_rl, 3);
        sViewsWithIds.put(R.id.no_list_iv, 4);
        sViewsWithIds.put(R.id.no_list_tv, 5);
        sViewsWithIds.put(R.id.new_list_tv, 6);
        sViewsWithIds.put(R.id.songView, 7);
        sViewsWithIds.put(R.id.delete_layout, 8);
        sViewsWithIds.put(R.id.delete_ll, 9);
        sViewsWithIds.put(R.id.delete_iv, 10);
        sViewsWithIds.put(R.id.delete_button, 11);
        sViewsWithIds.put(R.id.select_all_ll, 12);
        sViewsWithIds.put(R.id.select_all_iv, 13);
        sViewsWithIds.put(R.id.delete_select_all, 14);
        sViewsWithIds.put(R.id.rename_ll, 15);
        sViewsWithIds.put(R.id.rename_iv, 16);
        sViewsWithIds.put(R.id.delete_rename, 17);
        sViewsWithIds.put(R.id.playToolbar_ll, 18);
        sViewsWithIds.put(R.id.playToolbar, 19);
    }

    public ActivityPlaylistBindingImpl(@NonNull DataBindingComponent bindingComp,  @NonNull View root) {
        // Twenty slots: index 0 for the root plus indices 1 to 19 from sViewsWithIds.
        this(bindingComp, root, mapBindings(bindingComp, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityPlaylistBindingImpl(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComp, root, 0
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            , (FragmentContainerView) bindings[19]
            , (LinearLayout) bindings[18]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[15]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[7]
            , (Toolbar) bindings[2]
            );
        // Only the root's tag is cleared; setRootTag then marks the root as belonging to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough because nothing is bound; it only keeps
                // hasPendingBindings true until the next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view work follows: clearing the flags is the whole rebind, so hasPendingBindings
            // goes back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
