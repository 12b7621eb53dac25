/*
 * Concrete binding for dialog_playing_list. The constructor maps the inflated tree into an array
 * whose slots come from sViewsWithIds, passes those entries to the parent fields, tags the root
 * and marks the binding dirty. A view model can be stored through setVariable or setViewModel.
 * executeBindings only clears the dirty flags, so no view value is set from the model here.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnmusicplayer.R;

public class DialogPlayingListBindingImpl extends DialogPlayingListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root, which becomes colorBackground; IDs fill slots 1 to 5 of the
        // bindings array.
        sViewsWithIds.put(R.id.slideImage, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.detail, 3);
        sViewsWithIds.put(R.id.actionClear, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public DialogPlayingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogPlayingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // The root layout's tag is cleared, and setRootTag then records this binding on root.
        this.colorBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used. Any non-zero value makes hasPendingBindings true until
                // executeBindings resets it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel) variable);
        }
        else {
            // Any other ID is rejected with false, so callers can tell that this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel ViewModel) {
            // Only stores the model: it sets no dirty bit and requests no rebind.
            this.mViewModel = ViewModel;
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
     * Starts with every bit set, so a binding is pending from the start. The constructor's
     * invalidateAll then narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
