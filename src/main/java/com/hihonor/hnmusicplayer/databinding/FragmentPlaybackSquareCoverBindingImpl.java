/*
 * Connects the square-cover playback layout to a PlayerViewModel through data binding. The
 * constructor maps seven views into fixed slots, including two included layouts at slots 5 and 6,
 * and then invalidates everything. setViewModel and the LiveData change callbacks set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears those
 * bits, re-reads only the properties whose masks match, and re-registers their LiveData observers.
 * It then writes three height percentages and a bitmap into the views and lets both included
 * bindings run last.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnmusicplayer.R;

/**
 * Generated data-binding implementation; the bit meanings it relies on are listed in the flag
 * mapping beside mDirtyFlags.
 */
public class FragmentPlaybackSquareCoverBindingImpl extends FragmentPlaybackSquareCoverBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for seven binding slots, the same count that mapBindings is given in the
        // constructor below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Both includes belong to the root at slot 0. The layout name, slot index and layout id
        // arrays pair up by position, so information goes to slot 5 and middlebar to slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_playback_information", "layout_playback_middlebar"},
            new int[] {5, 6},
            new int[] {R.layout.layout_playback_information,
                R.layout.layout_playback_middlebar});
        // With no id table, every mapped view is found through the binding tags in the layout.
        sViewsWithIds = null;
    }

    public FragmentPlaybackSquareCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a seven-element array whose indices are the slots
        // the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentPlaybackSquareCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local field ids, 0 to 5, which match the cases in
        // onFieldChange. Each bindings[i] cast must line up with the superclass parameter order,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[4]
            , (com.hihonor.hnmusicplayer.databinding.LayoutPlaybackMiddlebarBinding) bindings[6]
            , (com.hihonor.hnmusicplayer.databinding.LayoutPlaybackInformationBinding) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hihonor.hnmusicplayer.view.SquareCardView) bindings[1]
            );
        // Clears the tag that was used to find this view during mapping, once mapping is finished.
        this.actionBottomBlank.setTag(null);
        // Makes each included binding a child of this one so that it can report changes back as
        // local field 0 for actionContainer and 4 for infoContainer.
        setContainedBinding(this.actionContainer);
        setContainedBinding(this.infoContainer);
        this.infoContainerBlank.setTag(null);
        this.playerImage.setTag(null);
        this.playerImageCover.setTag(null);
        this.playerImageCoverContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to write every view, because the invalidate-all bit is part of
        // every mask that executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any earlier bits with 0x80. All five masks in
                // executeBindings (0xee, 0xc2, 0xc4, 0xc8, 0xe0) contain 0x80, so each branch
                // runs.
                mDirtyFlags = 0x80L;
        }
        // The included layouts are invalidated too, since their own bits are not part of this
        // object's flags.
        infoContainer.invalidateAll();
        actionContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check reports true as soon as any own bit is set, before it asks the included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoContainer.hasPendingBindings()) {
            return true;
        }
        if (actionContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is known here. Any other id leaves this binding unchanged and returns
        // false so the caller can tell.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException from this cast.
            setViewModel((com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every per-property mask. For example, flags 0x40 & 0xc4 give 0x40, so
            // a new view model makes all four LiveData be read again and re-registered.
            mDirtyFlags |= 0x40L;
        }
        // Signals property id 1, the same id that setVariable dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoContainer.setLifecycleOwner(lifecycleOwner);
        actionContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to its dirty bit. Ids 1, 2, 3 and 5 are the ones that
        // executeBindings passes to updateLiveDataRegistration, and ids 0 and 4 are the included
        // bindings. Any id outside 0 to 5 returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeActionContainer((com.hihonor.hnmusicplayer.databinding.LayoutPlaybackMiddlebarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPlaybackActionBottomBlankPercent((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 3 :
                return onChangeViewModelPlaybackInfoTopBlankPercent((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeInfoContainer((com.hihonor.hnmusicplayer.databinding.LayoutPlaybackInformationBinding) object, fieldId);
            case 5 :
                return onChangeViewModelPlaybackImageContainerPercent((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActionContainer(com.hihonor.hnmusicplayer.databinding.LayoutPlaybackMiddlebarBinding ActionContainer, int fieldId) {
        // Only field id 0 sets the bit and returns true. Any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaybackActionBottomBlankPercent(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPlaybackActionBottomBlankPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaybackInfoTopBlankPercent(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPlaybackInfoTopBlankPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInfoContainer(com.hihonor.hnmusicplayer.databinding.LayoutPlaybackInformationBinding InfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaybackImageContainerPercent(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPlaybackImageContainerPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float viewModelPlaybackActionBottomBlankPercentGet = null;
        // mViewModel is read once, so this whole pass works from one view model even if
        // setViewModel runs at the same time.
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackActionBottomBlankPercent = 0f;
        android.graphics.Bitmap viewModelImageGet = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelPlaybackActionBottomBlankPercent = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackInfoTopBlankPercent = 0f;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelPlaybackImageContainerPercent = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackImageContainerPercent = 0f;
        java.lang.Float viewModelPlaybackInfoTopBlankPercentGet = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelPlaybackInfoTopBlankPercent = null;
        androidx.lifecycle.LiveData<android.graphics.Bitmap> viewModelImage = null;
        java.lang.Float viewModelPlaybackImageContainerPercentGet = null;

        // 0xee is the union of the four property masks below. If only bit 0x1 or 0x10 is set, this
        // whole read section is skipped.
        if ((dirtyFlags & 0xeeL) != 0) {


            // The mask 0xc2 combines this LiveData's bit 0x2 with the view model bit and the
            // invalidate-all bit. If only the image changed, giving flags 0x4, then 0x4 & 0xc2 is
            // 0 and this read is skipped.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playbackActionBottomBlankPercent
                    viewModelPlaybackActionBottomBlankPercent = viewModel.getPlaybackActionBottomBlankPercent();
                }
                // Points the observer for local field 1 at the current LiveData, or at null when
                // there is no view model, so its later changes come back through onFieldChange
                // case 1.
                updateLiveDataRegistration(1, viewModelPlaybackActionBottomBlankPercent);


                if (viewModelPlaybackActionBottomBlankPercent != null) {
                    // read viewModel.playbackActionBottomBlankPercent.getValue()
                    viewModelPlaybackActionBottomBlankPercentGet = viewModelPlaybackActionBottomBlankPercent.getValue();
                }
                // safeUnbox turns a missing LiveData or a null value into 0f, so the height
                // percent becomes 0 instead of failing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackActionBottomBlankPercent = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaybackActionBottomBlankPercentGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
                // Uses the same re-registration as above, on local field 2. If there is no view
                // model or no value, the bitmap passed on stays null.
                updateLiveDataRegistration(2, viewModelImage);


                if (viewModelImage != null) {
                    // read viewModel.image.getValue()
                    viewModelImageGet = viewModelImage.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playbackInfoTopBlankPercent
                    viewModelPlaybackInfoTopBlankPercent = viewModel.getPlaybackInfoTopBlankPercent();
                }
                // Re-registers local field 3, the field onFieldChange routes to the info-top blank
                // handler.
                updateLiveDataRegistration(3, viewModelPlaybackInfoTopBlankPercent);


                if (viewModelPlaybackInfoTopBlankPercent != null) {
                    // read viewModel.playbackInfoTopBlankPercent.getValue()
                    viewModelPlaybackInfoTopBlankPercentGet = viewModelPlaybackInfoTopBlankPercent.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackInfoTopBlankPercent = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaybackInfoTopBlankPercentGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.playbackImageContainerPercent
                    viewModelPlaybackImageContainerPercent = viewModel.getPlaybackImageContainerPercent();
                }
                // Re-registers local field 5. Field 4 is never used here because it belongs to
                // infoContainer.
                updateLiveDataRegistration(5, viewModelPlaybackImageContainerPercent);


                if (viewModelPlaybackImageContainerPercent != null) {
                    // read viewModel.playbackImageContainerPercent.getValue()
                    viewModelPlaybackImageContainerPercentGet = viewModelPlaybackImageContainerPercent.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackImageContainerPercent = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaybackImageContainerPercentGet);
            }
        }
        // Every view write comes after every read. Each write tests the same mask as its read, so
        // only views whose inputs were re-read get updated.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.hihonor.hnmusicplayer.extensions.ViewExtensionsKt.setLayoutConstraintHeightPercent(this.actionBottomBlank, androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackActionBottomBlankPercent);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.hihonor.hnmusicplayer.extensions.ViewExtensionsKt.setLayoutConstraintHeightPercent(this.infoContainerBlank, androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackInfoTopBlankPercent);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.playerImage.setImageBitmap(viewModelImageGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.hihonor.hnmusicplayer.extensions.ViewExtensionsKt.setLayoutConstraintHeightPercent(this.playerImageCoverContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelPlaybackImageContainerPercent);
        }
        // The included layouts run their own pending bindings after this layout's views are
        // written.
        executeBindingsOn(infoContainer);
        executeBindingsOn(actionContainer);
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll then replaces this
     * with 0x80.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionContainer
        flag 1 (0x2L): viewModel.playbackActionBottomBlankPercent
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel.playbackInfoTopBlankPercent
        flag 4 (0x10L): infoContainer
        flag 5 (0x20L): viewModel.playbackImageContainerPercent
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
