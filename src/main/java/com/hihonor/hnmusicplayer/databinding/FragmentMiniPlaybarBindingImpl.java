/*
 * Keeps the mini play bar's views in step with a PlayerViewModel and sends two button clicks back
 * to it. Each of eight LiveData properties of the view model owns one observer slot and one dirty
 * bit; a change sets its bit, and executeBindings snapshots and clears the bits under the object
 * lock, re-reads only the dirty properties and writes them to the views. Setting the view model
 * raises a bit that makes every property re-read and re-observed, while invalidateAll raises the
 * bit that also attaches the click listeners. Clicks arrive in _internalCallbackOnClick keyed by
 * the callback's source id.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hihonor.hnmusicplayer.R;

public class FragmentMiniPlaybarBindingImpl extends FragmentMiniPlaybarBinding implements com.hihonor.hnmusicplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only progressBarContainer is found by id, in slot 5; the other bound views fill slots 1
        // to 4 without an id entry here, and slot 0 is the root.
        sViewsWithIds.put(R.id.progressBarContainer, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Built once in the constructor with source id 2; executeBindings attaches it to
     * actionFavorite, so the id tells _internalCallbackOnClick that the favorite button fired.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1, attached to actionTogglePlayMode.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentMiniPlaybarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentMiniPlaybarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 gives one observer slot per LiveData property, numbered 0 to 7
        // to match the onFieldChange cases and the updateLiveDataRegistration calls; array slots
        // map 4 to actionFavorite, 2 to actionPlayPause, 1 to actionTogglePlayMode, 3 to
        // progressBar and 5 to the container.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the tag of each view captured from the array; the root is then tagged with this
        // binding by setRootTag.
        this.actionFavorite.setTag(null);
        this.actionPlayPause.setTag(null);
        this.actionTogglePlayMode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The callbacks must exist before invalidateAll, because the rebind it requests attaches
        // them to the buttons.
        mCallback2 = new com.hihonor.hnmusicplayer.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.hihonor.hnmusicplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the invalidate-all bit; every property mask in executeBindings includes
                // it, so one full pass re-reads all eight properties, re-registers their observers
                // and attaches the click listeners. It also replaces the all-ones starting value
                // of mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as one raised by onFieldChange since the last executeBindings,
            // means the views still lag behind the view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted and is taken as the view model; any other id
        // returns false so the caller knows it was not handled, and a value of the wrong type
        // fails the cast.
        if (1 == variableId) {
            setViewModel((com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel ViewModel) {
        // Bit 0x100 is part of every property mask, so the next executeBindings re-reads all eight
        // properties from the new model and moves the observers onto its LiveData; the click
        // listeners are not reattached because 0x200 stays clear. With null, every slot is
        // unregistered and the views receive zeros and nulls.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Reports variable id 1 as changed to this binding's own property observers before the
        // rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case casts the object to the LiveData type held in that slot; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressData((androidx.lifecycle.MutableLiveData<com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData>) object, fieldId);
            case 1 :
                return onChangeViewModelMiniPlayBarFavoriteColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) object, fieldId);
            case 2 :
                return onChangeViewModelMiniPlayBarPlayModeRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMiniPlayBarPlayPausecontentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMiniPlayBarFavoriteRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelMiniPlayBarPlayModecontentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMiniPlayBarFavoriteContentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMiniPlayBarPlayPauseRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelProgressData(androidx.lifecycle.MutableLiveData<com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData> ViewModelProgressData, int fieldId) {
        // Only fieldId 0 counts; bit 0x1 is OR-ed in without disturbing other pending bits, and
        // true is returned so a rebind follows. Any other fieldId returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarFavoriteColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> ViewModelMiniPlayBarFavoriteColor, int fieldId) {
        // Same rule for slot 1, bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarPlayModeRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMiniPlayBarPlayModeRes, int fieldId) {
        // Slot 2, bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarPlayPausecontentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMiniPlayBarPlayPausecontentDescription, int fieldId) {
        // Slot 3, bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarFavoriteRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMiniPlayBarFavoriteRes, int fieldId) {
        // Slot 4, bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarPlayModecontentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMiniPlayBarPlayModecontentDescription, int fieldId) {
        // Slot 5, bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarFavoriteContentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMiniPlayBarFavoriteContentDescription, int fieldId) {
        // Slot 6, bit 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMiniPlayBarPlayPauseRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMiniPlayBarPlayPauseRes, int fieldId) {
        // Slot 7, bit 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model, a LiveData or its value is
        // null: 0 for the ints and null for the rest.
        int viewModelMiniPlayBarFavoriteRes = 0;
        int viewModelProgressDataProgress = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMiniPlayBarPlayPauseRes = null;
        java.lang.Integer viewModelMiniPlayBarFavoriteResGetValue = null;
        int viewModelProgressDataDuration = 0;
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData viewModelProgressData = null;
        android.content.res.ColorStateList viewModelMiniPlayBarFavoriteColorGetValue = null;
        int viewModelMiniPlayBarPlayModeRes = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMiniPlayBarFavoriteContentDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMiniPlayBarPlayModeRes1 = null;
        java.lang.String viewModelMiniPlayBarFavoriteContentDescriptionGetValue = null;
        java.lang.String viewModelMiniPlayBarPlayModecontentDescriptionGetValue = null;
        int viewModelMiniPlayBarPlayPauseResGetValue = 0;
        java.lang.Integer viewModelMiniPlayBarPlayPauseResGetValue1 = null;
        java.lang.Integer viewModelMiniPlayBarPlayModeResGetValue = null;
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData> viewModelProgressData1 = null;
        androidx.lifecycle.LiveData<android.content.res.ColorStateList> viewModelMiniPlayBarFavoriteColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMiniPlayBarFavoriteRes1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMiniPlayBarPlayModecontentDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMiniPlayBarPlayPausecontentDescription = null;
        java.lang.String viewModelMiniPlayBarPlayPausecontentDescriptionGetValue = null;

        // 0x3ff covers all ten bits; with none set, no property is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each property block runs when its own bit, 0x100 (new model) or 0x200 (invalidate
            // all) is set. Example: a progressData change alone leaves dirtyFlags at 0x1, and 0x1
            // & 0x301 is nonzero while every other property mask gives 0, so only this block and
            // the progress bar section run.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressData
                        viewModelProgressData1 = viewModel.getProgressData();
                    }
                    // Points slot 0 at the LiveData just read, even when it is null, so its later
                    // changes reach onFieldChange case 0 and a replaced or removed model is no
                    // longer observed.
                    updateLiveDataRegistration(0, viewModelProgressData1);


                    if (viewModelProgressData1 != null) {
                        // read viewModel.progressData.getValue()
                        viewModelProgressData = viewModelProgressData1.getValue();
                    }

                if((dirtyFlags & 0x301L) != 0) {
                    // With a null ProgressData, duration and progress both stay 0.
                    if(viewModelProgressData != null) {
                        // read viewModel.progressData.getValue().duration
                        viewModelProgressDataDuration = viewModelProgressData.getDuration();
                        // read viewModel.progressData.getValue().progress
                        viewModelProgressDataProgress = viewModelProgressData.getProgress();
                    }
                }
            }
            // Slot 1 and bit 0x2 carry the favorite tint, a ColorStateList that may be null.
            if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarFavoriteColor
                        viewModelMiniPlayBarFavoriteColor = viewModel.getMiniPlayBarFavoriteColor();
                    }
                    updateLiveDataRegistration(1, viewModelMiniPlayBarFavoriteColor);


                    if (viewModelMiniPlayBarFavoriteColor != null) {
                        // read viewModel.miniPlayBarFavoriteColor.getValue()
                        viewModelMiniPlayBarFavoriteColorGetValue = viewModelMiniPlayBarFavoriteColor.getValue();
                    }
            }
            // Slot 2 and bit 0x4 carry the play-mode icon; safeUnbox turns a null Integer into 0.
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarPlayModeRes
                        viewModelMiniPlayBarPlayModeRes1 = viewModel.getMiniPlayBarPlayModeRes();
                    }
                    updateLiveDataRegistration(2, viewModelMiniPlayBarPlayModeRes1);


                    if (viewModelMiniPlayBarPlayModeRes1 != null) {
                        // read viewModel.miniPlayBarPlayModeRes.getValue()
                        viewModelMiniPlayBarPlayModeResGetValue = viewModelMiniPlayBarPlayModeRes1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.miniPlayBarPlayModeRes.getValue())
                    viewModelMiniPlayBarPlayModeRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMiniPlayBarPlayModeResGetValue);
            }
            // Slot 3 and bit 0x8 carry the play/pause description.
            if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarPlayPausecontentDescription
                        viewModelMiniPlayBarPlayPausecontentDescription = viewModel.getMiniPlayBarPlayPausecontentDescription();
                    }
                    updateLiveDataRegistration(3, viewModelMiniPlayBarPlayPausecontentDescription);


                    if (viewModelMiniPlayBarPlayPausecontentDescription != null) {
                        // read viewModel.miniPlayBarPlayPausecontentDescription.getValue()
                        viewModelMiniPlayBarPlayPausecontentDescriptionGetValue = viewModelMiniPlayBarPlayPausecontentDescription.getValue();
                    }
            }
            // Slot 4 and bit 0x10 carry the favorite icon, unboxed to 0 when null.
            if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarFavoriteRes
                        viewModelMiniPlayBarFavoriteRes1 = viewModel.getMiniPlayBarFavoriteRes();
                    }
                    updateLiveDataRegistration(4, viewModelMiniPlayBarFavoriteRes1);


                    if (viewModelMiniPlayBarFavoriteRes1 != null) {
                        // read viewModel.miniPlayBarFavoriteRes.getValue()
                        viewModelMiniPlayBarFavoriteResGetValue = viewModelMiniPlayBarFavoriteRes1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.miniPlayBarFavoriteRes.getValue())
                    viewModelMiniPlayBarFavoriteRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMiniPlayBarFavoriteResGetValue);
            }
            // Slot 5 and bit 0x20 carry the play-mode description.
            if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarPlayModecontentDescription
                        viewModelMiniPlayBarPlayModecontentDescription = viewModel.getMiniPlayBarPlayModecontentDescription();
                    }
                    updateLiveDataRegistration(5, viewModelMiniPlayBarPlayModecontentDescription);


                    if (viewModelMiniPlayBarPlayModecontentDescription != null) {
                        // read viewModel.miniPlayBarPlayModecontentDescription.getValue()
                        viewModelMiniPlayBarPlayModecontentDescriptionGetValue = viewModelMiniPlayBarPlayModecontentDescription.getValue();
                    }
            }
            // Slot 6 and bit 0x40 carry the favorite description.
            if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarFavoriteContentDescription
                        viewModelMiniPlayBarFavoriteContentDescription = viewModel.getMiniPlayBarFavoriteContentDescription();
                    }
                    updateLiveDataRegistration(6, viewModelMiniPlayBarFavoriteContentDescription);


                    if (viewModelMiniPlayBarFavoriteContentDescription != null) {
                        // read viewModel.miniPlayBarFavoriteContentDescription.getValue()
                        viewModelMiniPlayBarFavoriteContentDescriptionGetValue = viewModelMiniPlayBarFavoriteContentDescription.getValue();
                    }
            }
            // Slot 7 and bit 0x80 carry the play/pause icon, unboxed the same way.
            if ((dirtyFlags & 0x380L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.miniPlayBarPlayPauseRes
                        viewModelMiniPlayBarPlayPauseRes = viewModel.getMiniPlayBarPlayPauseRes();
                    }
                    updateLiveDataRegistration(7, viewModelMiniPlayBarPlayPauseRes);


                    if (viewModelMiniPlayBarPlayPauseRes != null) {
                        // read viewModel.miniPlayBarPlayPauseRes.getValue()
                        viewModelMiniPlayBarPlayPauseResGetValue1 = viewModelMiniPlayBarPlayPauseRes.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.miniPlayBarPlayPauseRes.getValue())
                    viewModelMiniPlayBarPlayPauseResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMiniPlayBarPlayPauseResGetValue1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.actionFavorite.setOnClickListener(mCallback2);
            // Listeners are attached only when the invalidate-all bit 0x200 is set, as in the
            // constructor; a model change alone does not reattach them, and they look up
            // mViewModel when clicked.
            this.actionTogglePlayMode.setOnClickListener(mCallback1);
        }
        // Each view section uses the same mask as the block that read its value, so a view is
        // written only when that value was refreshed in this pass.
        if ((dirtyFlags & 0x310L) != 0) {
            // api target 1

            this.actionFavorite.setImageResource(viewModelMiniPlayBarFavoriteRes);
        }
        // setImageTintList exists from API 21, so older builds skip the tint while the icon is
        // still set.
        if ((dirtyFlags & 0x302L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {

                this.actionFavorite.setImageTintList(viewModelMiniPlayBarFavoriteColorGetValue);
            }
        }
        // Content descriptions are guarded at API 4, and a null string is passed through as it is.
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {

                this.actionFavorite.setContentDescription(viewModelMiniPlayBarFavoriteContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // api target 1

            this.actionPlayPause.setImageResource(viewModelMiniPlayBarPlayPauseResGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {

                this.actionPlayPause.setContentDescription(viewModelMiniPlayBarPlayPausecontentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 1

            this.actionTogglePlayMode.setImageResource(viewModelMiniPlayBarPlayModeRes);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {

                this.actionTogglePlayMode.setContentDescription(viewModelMiniPlayBarPlayModecontentDescriptionGetValue);
            }
        }
        // Both values come from the same ProgressData snapshot read above.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            this.progressBar.setProgress(viewModelProgressDataProgress);
            this.progressBar.setMax(viewModelProgressDataDuration);
        }
    }
    /**
     * Receives both click callbacks; sourceId is the id given when mCallback1 and mCallback2 were
     * built, so 2 toggles favorite and 1 toggles play mode. mViewModel is copied once, so the null
     * check and the call use the same object; with no model, or an unknown id, a click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFavorite();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePlayMode();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressData
        flag 1 (0x2L): viewModel.miniPlayBarFavoriteColor
        flag 2 (0x4L): viewModel.miniPlayBarPlayModeRes
        flag 3 (0x8L): viewModel.miniPlayBarPlayPausecontentDescription
        flag 4 (0x10L): viewModel.miniPlayBarFavoriteRes
        flag 5 (0x20L): viewModel.miniPlayBarPlayModecontentDescription
        flag 6 (0x40L): viewModel.miniPlayBarFavoriteContentDescription
        flag 7 (0x80L): viewModel.miniPlayBarPlayPauseRes
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
