/*
 * Connects a row of four image buttons inside a ConstraintLayout to a PlayerViewModel. The
 * favorite button gets its icon, tint and content description from the model, and the other three
 * buttons share one action tint. A bit field, mDirtyFlags, records what has changed. Setters and
 * LiveData change callbacks set bits and request a rebind. executeBindings copies and clears the
 * bits under the object lock, re-reads and re-observes only the affected LiveData, then pushes the
 * values to the views. A click on the favorite button goes through mCallback9 to
 * _internalCallbackOnClick.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so the shared OnClickListener object can route clicks back into
 * _internalCallbackOnClick on this instance.
 */
@SuppressWarnings("unchecked")
public class LayoutPlaybackMiddlebarBindingImpl extends LayoutPlaybackMiddlebarBinding implements com.hihonor.hnmusicplayer.generated.callback.OnClickListener.Listener {

    /**
     * Both arrays stay null and are passed to mapBindings in the first constructor, so no included
     * layouts or id-only views are collected.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and attached to actionFavorite only during
     * a pass where bit 0x20 is set.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings fills a 5-slot array: slot 0 is the root layout and slots 1 to 4 are the
     * buttons, which the other constructor casts by index.
     */
    public LayoutPlaybackMiddlebarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutPlaybackMiddlebarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; note the slot order favorite=1, timer=2,
        // ring=3, more=4.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            );
        this.actionFavorite.setTag(null);
        this.actionMore.setTag(null);
        this.actionRing.setTag(null);
        this.actionTimer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.hihonor.hnmusicplayer.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback9 is created, because the first pass, driven by bit 0x20,
        // attaches that listener to actionFavorite.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet every branch mask in executeBindings includes it (for
                // example 0x20 & 0x31 = 0x20), so a full invalidation re-reads all four LiveData
                // and also reattaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; this layout has no nested bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the view model, is accepted; any other id returns false and changes
     * nothing, and a wrong object type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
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
            // Bit 0x10 is part of every mask 0x31, 0x32, 0x34 and 0x38, so swapping the model
            // re-fetches all four LiveData and moves each observer to the new model's objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true means a bit
        // was set and a rebind follows, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayCoverFavoriteColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayCoverActionColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayCoverFavoriteRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPlayCoverFavoriteContentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPlayCoverFavoriteColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> ViewModelPlayCoverFavoriteColor, int fieldId) {
        // fieldId 0 is the only change this handler reacts to; it sets 0x1, just as the next three
        // handlers set 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlayCoverActionColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> ViewModelPlayCoverActionColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlayCoverFavoriteRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayCoverFavoriteRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlayCoverFavoriteContentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayCoverFavoriteContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are copied and cleared together under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied to the views when the model or a LiveData is null: no tint,
        // no description and resource 0.
        android.content.res.ColorStateList viewModelPlayCoverFavoriteColorGetValue = null;
        int viewModelPlayCoverFavoriteResGetValue = 0;
        java.lang.String viewModelPlayCoverFavoriteContentDescriptionGetValue = null;
        android.content.res.ColorStateList viewModelPlayCoverActionColorGetValue = null;
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> viewModelPlayCoverFavoriteColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayCoverFavoriteRes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlayCoverFavoriteContentDescription = null;
        androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> viewModelPlayCoverActionColor = null;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines this LiveData's own bit 0x1 with model replaced (0x10) and full
            // invalidation (0x20). If only the action colour changed, dirtyFlags is 0x2, so 0x2 &
            // 0x31 = 0 skips this block while 0x2 & 0x32 re-reads the action colour.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playCoverFavoriteColor
                    viewModelPlayCoverFavoriteColor = viewModel.getPlayCoverFavoriteColor();
                }
                // Runs even when the LiveData is null, so slot 0 always tracks exactly the object
                // the current model returns.
                updateLiveDataRegistration(0, viewModelPlayCoverFavoriteColor);


                if (viewModelPlayCoverFavoriteColor != null) {
                    // read viewModel.playCoverFavoriteColor.getValue()
                    viewModelPlayCoverFavoriteColorGetValue = viewModelPlayCoverFavoriteColor.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playCoverActionColor
                    viewModelPlayCoverActionColor = viewModel.getPlayCoverActionColor();
                }
                updateLiveDataRegistration(1, viewModelPlayCoverActionColor);


                if (viewModelPlayCoverActionColor != null) {
                    // read viewModel.playCoverActionColor.getValue()
                    viewModelPlayCoverActionColorGetValue = viewModelPlayCoverActionColor.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playCoverFavoriteRes
                    viewModelPlayCoverFavoriteRes = viewModel.getPlayCoverFavoriteRes();
                }
                updateLiveDataRegistration(2, viewModelPlayCoverFavoriteRes);


                if (viewModelPlayCoverFavoriteRes != null) {
                    // read viewModel.playCoverFavoriteRes.getValue(), a null value becomes 0
                    viewModelPlayCoverFavoriteResGetValue = safeUnbox(viewModelPlayCoverFavoriteRes.getValue());
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playCoverFavoriteContentDescription
                    viewModelPlayCoverFavoriteContentDescription = viewModel.getPlayCoverFavoriteContentDescription();
                }
                updateLiveDataRegistration(3, viewModelPlayCoverFavoriteContentDescription);


                if (viewModelPlayCoverFavoriteContentDescription != null) {
                    // read viewModel.playCoverFavoriteContentDescription.getValue()
                    viewModelPlayCoverFavoriteContentDescriptionGetValue = viewModelPlayCoverFavoriteContentDescription.getValue();
                }
            }
        }
        // The listener is set only on a full invalidation, not on a model change, because the
        // callback reads mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.actionFavorite.setOnClickListener(mCallback9);
        }
        // The icon is updated when the resource LiveData or the model changes; a missing value
        // arrives here as 0.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            this.actionFavorite.setImageResource(viewModelPlayCoverFavoriteResGetValue);
        }
        // Tint lists need API 21, so on older builds the favorite tint is not applied at all.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {

                this.actionFavorite.setImageTintList(viewModelPlayCoverFavoriteColorGetValue);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 4

            if(getBuildSdkInt() >= 4) {

                this.actionFavorite.setContentDescription(viewModelPlayCoverFavoriteContentDescriptionGetValue);
            }
        }
        // One action colour is shared: a change to it retints the more, ring and timer buttons
        // together.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {

                this.actionMore.setImageTintList(viewModelPlayCoverActionColorGetValue);
                this.actionRing.setImageTintList(viewModelPlayCoverActionColorGetValue);
                this.actionTimer.setImageTintList(viewModelPlayCoverActionColorGetValue);
            }
        }
    }
    /**
     * sourceId is not checked, since this binding creates only one callback (id 1). The model is
     * copied to a local so a concurrent setViewModel cannot null it between the check and the
     * call, and with no model the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleFavorite();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.playCoverFavoriteColor
        flag 1 (0x2L): viewModel.playCoverActionColor
        flag 2 (0x4L): viewModel.playCoverFavoriteRes
        flag 3 (0x8L): viewModel.playCoverFavoriteContentDescription
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
