/*
 * Concrete playback binding that paints the root ConstraintLayout's background with the drawable
 * held in the view model's imageBlur LiveData. Setting a view model, or a change to imageBlur,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those
 * bits, re-registers the LiveData observer at local field 0 and applies the current value. Every
 * read and write of the flags happens under the instance lock, so a change made between the
 * snapshot and the clear is not lost.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public class ActivityPlaybackBindingImpl extends ActivityPlaybackBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the fragment container gets a slot; index 1 here must match the bindings[1] cast in
        // the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityPlaybackBindingImpl(@NonNull DataBindingComponent bindingComp,  @NonNull View root) {
        // Two slots: the root at 0 and the fragment container at 1.
        this(bindingComp, root, mapBindings(bindingComp, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityPlaybackBindingImpl(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // One local field is reserved for observing the imageBlur LiveData, the id used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComp, root, 1
            , (FragmentContainerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first executeBindings reads the view model even if none
        // was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the 0x4 bit, but executeBindings tests against 0x7, so this bit alone
                // makes the next pass re-read everything.
                mDirtyFlags = 0x4L;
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
        // 1 is the variable id of viewModel
        if (1 == variableId) {
            setViewModel((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with the flags at 0 this gives 0x2, which passes the 0x7 test. The next
            // pass then reads imageBlur from the new model and moves the observer to that
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageBlur((MutableLiveData<BitmapDrawable>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelImageBlur(MutableLiveData<BitmapDrawable> ViewModelImageBlur, int fieldId) {
        // Only a change to the whole value counts; any other field id returns false, so no rebind
        // is scheduled.
        if (fieldId == com.hihonor.hnmusicplayer.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel viewModel = mViewModel;
        BitmapDrawable viewModelImageBlurGetValue = null;
        LiveData<BitmapDrawable> viewModelImageBlur = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.imageBlur
                    if (viewModel != null) {
                        viewModelImageBlur = viewModel.getImageBlur();
                    }

                    // Runs even when the LiveData is null, which keeps local field 0 in step with
                    // the current model.
                    updateLiveDataRegistration(0, viewModelImageBlur);

                    // read viewModel.imageBlur.getValue()
                    if (viewModelImageBlur != null) {
                        viewModelImageBlurGetValue = viewModelImageBlur.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, or a LiveData holding no value, the drawable stays null and the
            // background is set to null.
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelImageBlurGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageBlur
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
