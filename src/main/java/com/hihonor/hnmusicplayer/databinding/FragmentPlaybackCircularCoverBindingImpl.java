/*
 * Binds the circular cover playback layout: it shows the view model's image LiveData in the player
 * image and passes work on to two included layouts, an information block and a middle action bar.
 * Dirty bits record what changed. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to both included bindings, so the screen refreshes, reports
 * pending work and observes with one lifecycle owner as a unit. executeBindings reads the image
 * only when the image bit, the view model bit or the full-refresh bit is set.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.view.CircularImageView;
import com.hihonor.hnmusicplayer.view.visualizer.CircularVisualizerView;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public class FragmentPlaybackCircularCoverBindingImpl extends FragmentPlaybackCircularCoverBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains two included layouts whose bindings go into slots 2 and 3 of
        // the 8-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"layout_playback_information", "layout_playback_middlebar"}
            , new int[] {2, 3}
            , new int[] {R.layout.layout_playback_information,
                R.layout.layout_playback_middlebar});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 4 to 7.
        sViewsWithIds.put(R.id.playerImageCoverContainer, 4);
        sViewsWithIds.put(R.id.cover_overlay, 5);
        sViewsWithIds.put(R.id.circle_visualizer, 6);
        sViewsWithIds.put(R.id.actionContainerBlank, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentPlaybackCircularCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentPlaybackCircularCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local observable fields are the action bar binding (0), the information binding
        // (1) and the image LiveData (2), the same slots onFieldChange switches on.
        super(bindingComponent, root, 3
            , (LayoutPlaybackMiddlebarBinding) bindings[3]
            , (View) bindings[7]
            , (CircularVisualizerView) bindings[6]
            , (CircularImageView) bindings[5]
            , (LayoutPlaybackInformationBinding) bindings[2]
            , (CircularImageView) bindings[1]
            , (FrameLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerImage.setTag(null);
        // Makes this binding the container of each included binding, so a rebind requested by
        // either child is routed through this one.
        setContainedBinding(this.actionContainer);
        setContainedBinding(this.infoContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-refresh bit inside mask 0x1c, so the next pass sets the image;
                // the included bindings are invalidated too and are run from executeBindings.
                mDirtyFlags = 0x10L;
        }
        infoContainer.invalidateAll();
        actionContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (infoContainer.hasPendingBindings()) {
            return true;
        }
        if (actionContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((PlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 lies in mask 0x1c, so a new view model makes the next pass call getImage again
            // and move the observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the included bindings observe their LiveData with the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        infoContainer.setLifecycleOwner(lifecycleOwner);
        actionContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionContainer((LayoutPlaybackMiddlebarBinding) object, fieldId);
            case 1 :
                return onChangeInfoContainer((LayoutPlaybackInformationBinding) object, fieldId);
            case 2 :
                return onChangeViewModelImage((MutableLiveData<Bitmap>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActionContainer(LayoutPlaybackMiddlebarBinding ActionContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInfoContainer(LayoutPlaybackInformationBinding InfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImage(MutableLiveData<Bitmap> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        LiveData<Bitmap> viewModelImage = null;
        PlayerViewModel viewModel = mViewModel;
        Bitmap viewModelImageGetValue = null;

        // 0x1c is bits 2 to 4: image value, view model and full refresh. For example, a new bitmap
        // sets 0x4, and 0x4 & 0x1c = 0x4, so the image is read again.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
                updateLiveDataRegistration(2, viewModelImage);


                if (viewModelImage != null) {
                    // read viewModel.image.getValue()
                    viewModelImageGetValue = viewModelImage.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no view model or no value yet, the bitmap passed here is null.
            this.playerImage.setImageBitmap(viewModelImageGetValue);
        }
        // Runs the included layouts' pending bindings after this layout's own, on every pass.
        executeBindingsOn(infoContainer);
        executeBindingsOn(actionContainer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionContainer
        flag 1 (0x2L): infoContainer
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
