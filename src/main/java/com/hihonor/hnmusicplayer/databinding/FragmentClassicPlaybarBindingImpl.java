/*
 * Binds a PlayerViewModel's LiveData values to the classic play bar's buttons, progress slider and
 * time labels, and sends button clicks back to the view model. Setting the view model, or a change
 * in one of the twelve observed LiveData, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings takes a snapshot of the flags under the lock, clears them, and re-reads only the
 * LiveData whose bit is set. It then pushes those values into the views. Each LiveData has its own
 * bit from 0x1 to 0x800. Bit 0x1000 marks a new view model and 0x2000 marks a full pass, so every
 * LiveData guard masks with 0x3000 plus its own bit. Four click callbacks carry source ids 1 to 4,
 * and _internalCallbackOnClick maps each id to a view model action.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.hnmusicplayer.extensions.ViewExtensionsKt;
import com.hihonor.hnmusicplayer.generated.callback.OnClickListener;

/**
 * DataBinding implementation of com.hihonor.hnmusicplayer.databinding.FragmentClassicPlaybarBinding.
 * Classic play bar: slider + progress + play/pause/next/prev/playMode.
 */
public class FragmentClassicPlaybarBindingImpl extends FragmentClassicPlaybarBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts; it is passed straight to mapBindings.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings looks up no extra views by plain ID and fills only the ten tagged
     * binding slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * The numbers in these names do not match their source ids: mCallback6 is id 4 (next),
     * mCallback5 is id 3 (play/pause), mCallback4 is id 2 (previous) and mCallback3 is id 1 (play
     * mode).
     */
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback3;

    /**
     * Bit layout: bits 0x1 to 0x800 follow localFieldId 0 to 11 in onFieldChange, 0x1000 means the
     * view model was replaced and 0x2000 means a full pass. It starts at -1 (every bit set), and
     * the constructor's invalidateAll then sets it to 0x2000.
     */
    public long mDirtyFlags = -1L;

    public FragmentClassicPlaybarBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // Requests 10 slots from the inflated layout, so the bindings array used by the next
        // constructor has indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FragmentClassicPlaybarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable fields this binding tracks, which matches onFieldChange
        // cases 0 to 11. Each array slot is cast to the widget type the layout holds at that
        // index.
        super(bindingComponent, root, 12
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (android.view.View) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.slider.Slider) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );

        // mapBindings found these views through their layout tags; clearing the tags leaves the
        // views untagged now that they are captured in fields.
        this.actionList.setTag(null);
        this.actionNext.setTag(null);
        this.actionPlayPause.setTag(null);
        this.actionPrev.setTag(null);
        this.actionTogglePlayMode.setTag(null);
        this.buttonBarBlank.setTag(null);
        this.playerClassicContainer.setTag(null);
        this.progressSlider.setTag(null);
        this.songCurrentProgress.setTag(null);
        this.songTotalTime.setTag(null);

        // Links the root view to this binding, so the binding can be looked up again from the
        // root.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 4);
        // The second argument is the source id that _internalCallbackOnClick switches on; the
        // listener passes it back along with the clicked view.
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Schedules the first full bind, which fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so earlier pending bits are dropped. This loses nothing,
            // because 0x2000 is in every guard mask in executeBindings and the next pass re-reads
            // every value and re-attaches the listeners.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2000 full-pass bit, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model, the only variable this layout declares. Any other id
        // returns false so the caller knows the variable was not accepted.
        if (1 == variableId) {
            setViewModel((com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every LiveData guard in executeBindings includes 0x1000, so replacing the view model
            // re-reads all twelve LiveData and re-registers their observers against the new
            // instance.
            mDirtyFlags |= 0x1000L;
        }
        // Reports the change under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. For
        // example, progressData is registered in slot 9, so a change to it reaches case 9 and sets
        // bit 0x200. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0: return onChangeViewModelClassicPlayBarSliderHaloColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) observable, fieldId);
            case 1: return onChangeViewModelClassicPlayBarPlayPauseRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) observable, fieldId);
            case 2: return onChangeViewModelClassicPlayBarPlayModeRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) observable, fieldId);
            case 3: return onChangeViewModelClassicPlayBarPlayPausecontentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
            case 4: return onChangeViewModelClassicPlayBarButtonColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) observable, fieldId);
            case 5: return onChangeViewModelClassicPlayBarSliderTrackInactiveColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) observable, fieldId);
            case 6: return onChangeViewModelClassicPlayBarTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) observable, fieldId);
            case 7: return onChangeViewModelPlaybackClassicMiddleBlankPercent((androidx.lifecycle.MutableLiveData<java.lang.Float>) observable, fieldId);
            case 8: return onChangeViewModelClassicPlayBarSliderThumbColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) observable, fieldId);
            case 9: return onChangeViewModelProgressData((androidx.lifecycle.MutableLiveData<com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData>) observable, fieldId);
            case 10: return onChangeViewModelClassicPlayBarSliderTrackActiveColor((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) observable, fieldId);
            case 11: return onChangeViewModelClassicPlayBarPlayModecontentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelClassicPlayBarSliderHaloColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderHaloColor, int fieldId) {
        // For a LiveData, fieldId 0 means its value changed; only then is the bit set and true
        // returned. Every other fieldId returns false, which schedules no rebind. The eleven
        // handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarPlayPauseRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> modelClassicPlayBarPlayPauseRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarPlayModeRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> modelClassicPlayBarPlayModeRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x4L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarPlayPausecontentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> modelClassicPlayBarPlayPausecontentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x8L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarButtonColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> modelClassicPlayBarButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x10L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarSliderTrackInactiveColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderTrackInactiveColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x20L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> modelClassicPlayBarTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x40L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaybackClassicMiddleBlankPercent(androidx.lifecycle.MutableLiveData<java.lang.Float> modelPlaybackClassicMiddleBlankPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x80L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarSliderThumbColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderThumbColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x100L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressData(androidx.lifecycle.MutableLiveData<com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData> modelProgressData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x200L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarSliderTrackActiveColor(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderTrackActiveColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x400L; }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelClassicPlayBarPlayModecontentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> modelClassicPlayBarPlayModecontentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x800L; }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and clears them inside the lock. A change that arrives while this pass
        // runs sets fresh bits, which trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        androidx.lifecycle.LiveData<java.lang.Integer> modelClassicPlayBarPlayPauseRes = null;
        // Local copy, so a setViewModel call during this pass cannot switch view models halfway
        // through.
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        int playModeRes = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelClassicPlayBarPlayModeRes = null;
        int modelClassicPlayBarTextColorGetValue = 0;
        android.content.res.ColorStateList modelClassicPlayBarButtonColorGetValue = null;
        androidx.lifecycle.LiveData<android.content.res.ColorStateList> modelClassicPlayBarButtonColor = null;
        float floatValue = 0f;
        androidx.lifecycle.LiveData<java.lang.Float> modelPlaybackClassicMiddleBlankPercent = null;
        android.content.res.ColorStateList modelClassicPlayBarSliderThumbColorGetValue = null;
        androidx.lifecycle.LiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderThumbColor = null;
        java.lang.String progressDataDurationStr = null;
        float progressDataDurationFloat = 0f;
        androidx.lifecycle.LiveData<com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData> modelProgressData = null;
        float progressDataProgressFloat = 0f;
        android.content.res.ColorStateList modelClassicPlayBarSliderTrackInactiveColorGetValue = null;
        java.lang.String modelClassicPlayBarPlayPausecontentDescriptionGetValue = null;
        int modelClassicPlayBarPlayPauseResGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelClassicPlayBarPlayPausecontentDescription = null;
        androidx.lifecycle.LiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderTrackInactiveColor = null;
        java.lang.String progressDataProgressStr = null;
        android.content.res.ColorStateList modelClassicPlayBarSliderHaloColorGetValue = null;
        androidx.lifecycle.LiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderHaloColor = null;
        androidx.lifecycle.LiveData<android.content.res.ColorStateList> modelClassicPlayBarSliderTrackActiveColor = null;
        java.lang.String progressDataProgressSlideContentDescriptionGetValue = null;
        android.content.res.ColorStateList modelClassicPlayBarSliderTrackActiveColorGetValue = null;
        java.lang.String modelClassicPlayBarPlayModecontentDescriptionGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelClassicPlayBarPlayModecontentDescription1 = null;
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel.ProgressData progressDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelClassicPlayBarTextColor = null;

        // Each mask is the LiveData's own bit plus 0x1000 and 0x2000. For example, if only the
        // halo color changed, dirtyFlags is 0x1: 0x1 & 0x3001 is nonzero, so this block runs,
        // while a block masked 0x3002 gives 0 and is skipped.
        if ((dirtyFlags & 0x3001L) != 0) {
            // read viewModel.classicPlayBarSliderHaloColor.getValue()
            modelClassicPlayBarSliderHaloColor = (viewModel != null) ? viewModel.getClassicPlayBarSliderHaloColor() : null;
            // Points observer slot 0 at the current LiveData, or clears the slot when the view
            // model is null. This way a replaced view model's LiveData stops driving this binding.
            updateLiveDataRegistration(0, modelClassicPlayBarSliderHaloColor);
            if (modelClassicPlayBarSliderHaloColor != null) {
                modelClassicPlayBarSliderHaloColorGetValue = modelClassicPlayBarSliderHaloColor.getValue();
            }
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // read viewModel.classicPlayBarPlayPauseRes.getValue()
            modelClassicPlayBarPlayPauseRes = (viewModel != null) ? viewModel.getClassicPlayBarPlayPauseRes() : null;
            updateLiveDataRegistration(1, modelClassicPlayBarPlayPauseRes);
            if (modelClassicPlayBarPlayPauseRes != null) {
                // safeUnbox turns a missing Integer into 0, so setImageResource receives 0 when no
                // value has been posted or the view model is null.
                modelClassicPlayBarPlayPauseResGetValue = safeUnbox(modelClassicPlayBarPlayPauseRes.getValue());
            }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // read viewModel.classicPlayBarPlayModeRes.getValue()
            modelClassicPlayBarPlayModeRes = (viewModel != null) ? viewModel.getClassicPlayBarPlayModeRes() : null;
            updateLiveDataRegistration(2, modelClassicPlayBarPlayModeRes);
            if (modelClassicPlayBarPlayModeRes != null) {
                playModeRes = safeUnbox(modelClassicPlayBarPlayModeRes.getValue());
            }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // read viewModel.classicPlayBarPlayPausecontentDescription.getValue()
            modelClassicPlayBarPlayPausecontentDescription = (viewModel != null) ? viewModel.getClassicPlayBarPlayPausecontentDescription() : null;
            updateLiveDataRegistration(3, modelClassicPlayBarPlayPausecontentDescription);
            if (modelClassicPlayBarPlayPausecontentDescription != null) {
                modelClassicPlayBarPlayPausecontentDescriptionGetValue = modelClassicPlayBarPlayPausecontentDescription.getValue();
            }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // read viewModel.classicPlayBarButtonColor.getValue()
            modelClassicPlayBarButtonColor = (viewModel != null) ? viewModel.getClassicPlayBarButtonColor() : null;
            updateLiveDataRegistration(4, modelClassicPlayBarButtonColor);
            if (modelClassicPlayBarButtonColor != null) {
                modelClassicPlayBarButtonColorGetValue = modelClassicPlayBarButtonColor.getValue();
            }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // read viewModel.classicPlayBarSliderTrackInactiveColor.getValue()
            modelClassicPlayBarSliderTrackInactiveColor = (viewModel != null) ? viewModel.getClassicPlayBarSliderTrackInactiveColor() : null;
            updateLiveDataRegistration(5, modelClassicPlayBarSliderTrackInactiveColor);
            if (modelClassicPlayBarSliderTrackInactiveColor != null) {
                modelClassicPlayBarSliderTrackInactiveColorGetValue = modelClassicPlayBarSliderTrackInactiveColor.getValue();
            }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // read viewModel.classicPlayBarTextColor.getValue()
            modelClassicPlayBarTextColor = (viewModel != null) ? viewModel.getClassicPlayBarTextColor() : null;
            updateLiveDataRegistration(6, modelClassicPlayBarTextColor);
            if (modelClassicPlayBarTextColor != null) {
                modelClassicPlayBarTextColorGetValue = safeUnbox(modelClassicPlayBarTextColor.getValue());
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // read viewModel.playbackClassicMiddleBlankPercent.getValue()
            modelPlaybackClassicMiddleBlankPercent = (viewModel != null) ? viewModel.getPlaybackClassicMiddleBlankPercent() : null;
            updateLiveDataRegistration(7, modelPlaybackClassicMiddleBlankPercent);
            if (modelPlaybackClassicMiddleBlankPercent != null) {
                // Stays 0f when the view model, the LiveData or its value is null; that 0f is then
                // passed to the height-percent setter.
                floatValue = safeUnbox(modelPlaybackClassicMiddleBlankPercent.getValue());
            }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // read viewModel.classicPlayBarSliderThumbColor.getValue()
            modelClassicPlayBarSliderThumbColor = (viewModel != null) ? viewModel.getClassicPlayBarSliderThumbColor() : null;
            updateLiveDataRegistration(8, modelClassicPlayBarSliderThumbColor);
            if (modelClassicPlayBarSliderThumbColor != null) {
                modelClassicPlayBarSliderThumbColorGetValue = modelClassicPlayBarSliderThumbColor.getValue();
            }
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // read viewModel.progressData.getValue()
            modelProgressData = (viewModel != null) ? viewModel.getProgressData() : null;
            updateLiveDataRegistration(9, modelProgressData);
            if (modelProgressData != null) {
                progressDataValue = modelProgressData.getValue();
            }


            // When progressData or its value is null, both strings stay null and both floats stay
            // 0f. The labels are then set to null text, and the slider gets value 0 and upper
            // bound 0.
            if (progressDataValue != null) {
                // read progressData.durationStr
                progressDataDurationStr = progressDataValue.getDurationStr();
                // read progressData.progressStr
                progressDataProgressStr = progressDataValue.getProgressStr();
                // read progressData.progressSlideContentDescription
                progressDataProgressSlideContentDescriptionGetValue = progressDataValue.getProgressSlideContentDescription();
                // read progressData.progressFloat
                progressDataProgressFloat = progressDataValue.getProgressFloat();
                // read progressData.durationFloat
                progressDataDurationFloat = progressDataValue.getDurationFloat();
            }
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // read viewModel.classicPlayBarSliderTrackActiveColor.getValue()
            modelClassicPlayBarSliderTrackActiveColor = (viewModel != null) ? viewModel.getClassicPlayBarSliderTrackActiveColor() : null;
            updateLiveDataRegistration(10, modelClassicPlayBarSliderTrackActiveColor);
            if (modelClassicPlayBarSliderTrackActiveColor != null) {
                modelClassicPlayBarSliderTrackActiveColorGetValue = modelClassicPlayBarSliderTrackActiveColor.getValue();
            }
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // read viewModel.classicPlayBarPlayModecontentDescription.getValue()
            modelClassicPlayBarPlayModecontentDescription1 = (viewModel != null) ? viewModel.getClassicPlayBarPlayModecontentDescription() : null;
            updateLiveDataRegistration(11, modelClassicPlayBarPlayModecontentDescription1);
            if (modelClassicPlayBarPlayModecontentDescription1 != null) {
                modelClassicPlayBarPlayModecontentDescriptionGetValue1 = modelClassicPlayBarPlayModecontentDescription1.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3010L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {
                this.actionList.setImageTintList(modelClassicPlayBarButtonColorGetValue);
                this.actionNext.setImageTintList(modelClassicPlayBarButtonColorGetValue);
                this.actionPlayPause.setImageTintList(modelClassicPlayBarButtonColorGetValue);
                this.actionPrev.setImageTintList(modelClassicPlayBarButtonColorGetValue);
                this.actionTogglePlayMode.setImageTintList(modelClassicPlayBarButtonColorGetValue);
            }
        }
        // Only the 0x2000 bit is checked, so listeners are attached on full passes but not when
        // the view model or a LiveData changes. No re-attach is needed, because the callbacks read
        // mViewModel at click time.
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            this.actionNext.setOnClickListener(mCallback6);
            this.actionPlayPause.setOnClickListener(mCallback5);
            this.actionPrev.setOnClickListener(mCallback4);
            this.actionTogglePlayMode.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // api target 1

            this.actionPlayPause.setImageResource(modelClassicPlayBarPlayPauseResGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                // Gets null when the description LiveData or its value is missing.
                this.actionPlayPause.setContentDescription(modelClassicPlayBarPlayPausecontentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // api target 1

            this.actionTogglePlayMode.setImageResource(playModeRes);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                this.actionTogglePlayMode.setContentDescription(modelClassicPlayBarPlayModecontentDescriptionGetValue1);
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // api target 1

            ViewExtensionsKt.setLayoutConstraintHeightPercent(this.buttonBarBlank, floatValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // api target 1

            this.progressSlider.setValue(progressDataProgressFloat);
            this.progressSlider.setValueTo(progressDataDurationFloat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songCurrentProgress, progressDataProgressStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTotalTime, progressDataDurationStr);
            if (getBuildSdkInt() >= 4) {
                // The slider's accessibility description also comes from ProgressData; it is null
                // when no progress value exists.
                this.progressSlider.setContentDescription(progressDataProgressSlideContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // The four slider tints are applied with no SDK check, each from its own LiveData, and
            // are null when that LiveData holds no value.
            this.progressSlider.setThumbTintList(modelClassicPlayBarSliderThumbColorGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.progressSlider.setTrackActiveTintList(modelClassicPlayBarSliderTrackActiveColorGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.progressSlider.setTrackInactiveTintList(modelClassicPlayBarSliderTrackInactiveColorGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.progressSlider.setHaloTintList(modelClassicPlayBarSliderHaloColorGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // api target 1

            this.songCurrentProgress.setTextColor(modelClassicPlayBarTextColorGetValue);
            this.songTotalTime.setTextColor(modelClassicPlayBarTextColorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Reads the view model at click time; a click that arrives while none is set is ignored.
        if (!viewModelJavaLangObjectNull) {
            return;
        }
        // Source ids come from the constructor: 1 is play mode, 2 is previous, 3 is play/pause and
        // 4 is next. Any other id does nothing.
        switch (sourceId) {
            case 1:
                viewModel.togglePlayMode();
                break;
            case 2:
                viewModel.playPrevSong();
                break;
            case 3:
                viewModel.togglePlayPause();
                break;
            case 4:
                viewModel.playNextSong();
                break;
        }
    }
}
