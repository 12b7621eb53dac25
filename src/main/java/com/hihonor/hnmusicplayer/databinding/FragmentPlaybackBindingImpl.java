/*
 * Keeps the playback screen's tab texts, tab underlines, side button tints and two constraint
 * height percents in step with four LiveData values of a PlayerViewModel. Setting the view model,
 * or a change in any of those LiveData, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits, rereads only the values whose bit is set,
 * re-registers observers on them and pushes the results into the views. A LiveData change is
 * observed only after a binding pass has registered that LiveData.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.extensions.ViewExtensionsKt;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public class FragmentPlaybackBindingImpl extends FragmentPlaybackBinding  {

    /**
     * No layouts are included, so mapBindings gets null here and each slot holds a plain view.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, each mapped to its slot in the bindings array;
     * mapBindings fills the lower slots from the layout's own tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_top_bar, 9);
        sViewsWithIds.put(R.id.center_vertical_line, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    public FragmentPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into an array of 12 slots, one more than the highest index 11,
        // then hands it to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, matching the LiveData slots 0 to 3 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[10]
            , (FragmentContainerView) bindings[8]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (AppCompatImageButton) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (AppCompatImageButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (ViewPager2) bindings[11]
            , (View) bindings[7]
            );
        // Clears the tags mapBindings used to locate each bound view, so they are not left on the
        // views.
        this.playbackCoverTab.setTag(null);
        this.playbackCoverTabLine.setTag(null);
        this.playbackLeftButton.setTag(null);
        this.playbackLyricsTab.setTag(null);
        this.playbackLyricsTabLine.setTag(null);
        this.playbackRightButton.setTag(null);
        this.fragmentContainer2.setTag(null);
        this.playbackScreen.setTag(null);
        this.viewPagerBlank.setTag(null);
        // Ties the root view to this binding, so a later lookup of the binding for that root finds
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5, the full-refresh bit, is set; every inner mask in executeBindings
                // includes 0x20, so the first pass reads all four values.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the bits are read under the same
            // lock that executeBindings uses to take them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 1 is the same property id that setViewModel announces through notifyPropertyChanged;
            // any other id leaves the binding unchanged and returns false.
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
            // Bit 4 is in all four masks of executeBindings, so a new view model makes the next
            // pass fetch all four LiveData again and move the observers onto them; for example,
            // dirty 0x10 & 0x32 = 0x10 is nonzero, so the pager top blank percent is reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration for that LiveData;
        // returning true makes the base class request a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayCoverInfoTitleColor((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaybackPagerTopBlankPercent((MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onChangeViewModelPlaybackClassicPercent((MutableLiveData<Float>) object, fieldId);
            case 3 :
                return onChangeViewModelPlayCoverActionColor((MutableLiveData<ColorStateList>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPlayCoverInfoTitleColor(MutableLiveData<Integer> ViewModelPlayCoverInfoTitleColor, int fieldId) {
        // A LiveData observer reports a new value with fieldId 0; each handler sets only its own
        // bit, so the next pass touches only the views that depend on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaybackPagerTopBlankPercent(MutableLiveData<Float> ViewModelPlaybackPagerTopBlankPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaybackClassicPercent(MutableLiveData<Float> ViewModelPlaybackClassicPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlayCoverActionColor(MutableLiveData<ColorStateList> ViewModelPlayCoverActionColor, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so a change that arrives while the views are
        // being set marks new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelPlayCoverInfoTitleColor = null;
        int viewModelPlayCoverInfoTitleColorGetValueViewColor = 0;
        ColorStateList viewModelPlayCoverActionColorGetValue = null;
        float viewModelPlaybackClassicPercentGetValuePercent = 0f;
        LiveData<Float> viewModelPlaybackPagerTopBlankPercent = null;
        PlayerViewModel viewModel = mViewModel;
        float viewModelPlaybackPagerTopBlankPercentGetValuePercent = 0f;
        LiveData<Float> viewModelPlaybackClassicPercent = null;
        LiveData<ColorStateList> viewModelPlayCoverActionColor = null;
        Integer viewModelPlayCoverInfoTitleColorGetValue = null;
        Float viewModelPlaybackPagerTopBlankPercentGetValue = null;
        Float viewModelPlaybackClassicPercentGetValue = null;

        // Each inner mask joins one LiveData bit with bit 4 (view model) and bit 5 (full refresh):
        // 0x31 is the title color, 0x32 the pager top blank percent, 0x34 the classic percent and
        // 0x38 the action color.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    // With no view model the LiveData stays null, updateLiveDataRegistration drops
                    // any observer in slot 0, and safeUnbox turns the missing value into 0, so the
                    // tabs get color 0.
                    if (viewModel != null) {
                        // read viewModel.playCoverInfoTitleColor
                        viewModelPlayCoverInfoTitleColor = viewModel.getPlayCoverInfoTitleColor();
                    }
                    // Registering after the getter call moves the observer to whichever LiveData
                    // the view model returns now.
                    updateLiveDataRegistration(0, viewModelPlayCoverInfoTitleColor);


                    if (viewModelPlayCoverInfoTitleColor != null) {
                        // read viewModel.playCoverInfoTitleColor.getValue()
                        viewModelPlayCoverInfoTitleColorGetValue = viewModelPlayCoverInfoTitleColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playCoverInfoTitleColor.getValue())
                    viewModelPlayCoverInfoTitleColorGetValueViewColor = ViewDataBinding.safeUnbox(viewModelPlayCoverInfoTitleColorGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbackPagerTopBlankPercent
                        viewModelPlaybackPagerTopBlankPercent = viewModel.getPlaybackPagerTopBlankPercent();
                    }
                    // Same pattern in slot 1; an unset or empty LiveData unboxes to 0f.
                    updateLiveDataRegistration(1, viewModelPlaybackPagerTopBlankPercent);


                    if (viewModelPlaybackPagerTopBlankPercent != null) {
                        // read viewModel.playbackPagerTopBlankPercent.getValue()
                        viewModelPlaybackPagerTopBlankPercentGetValue = viewModelPlaybackPagerTopBlankPercent.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playbackPagerTopBlankPercent.getValue())
                    viewModelPlaybackPagerTopBlankPercentGetValuePercent = ViewDataBinding.safeUnbox(viewModelPlaybackPagerTopBlankPercentGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbackClassicPercent
                        viewModelPlaybackClassicPercent = viewModel.getPlaybackClassicPercent();
                    }
                    updateLiveDataRegistration(2, viewModelPlaybackClassicPercent);


                    if (viewModelPlaybackClassicPercent != null) {
                        // read viewModel.playbackClassicPercent.getValue()
                        viewModelPlaybackClassicPercentGetValue = viewModelPlaybackClassicPercent.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playbackClassicPercent.getValue())
                    viewModelPlaybackClassicPercentGetValuePercent = ViewDataBinding.safeUnbox(viewModelPlaybackClassicPercentGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playCoverActionColor
                        viewModelPlayCoverActionColor = viewModel.getPlayCoverActionColor();
                    }
                    // The color state list is not unboxed, so a missing value reaches
                    // setImageTintList as null.
                    updateLiveDataRegistration(3, viewModelPlayCoverActionColor);


                    if (viewModelPlayCoverActionColor != null) {
                        // read viewModel.playCoverActionColor.getValue()
                        viewModelPlayCoverActionColorGetValue = viewModelPlayCoverActionColor.getValue();
                    }
            }
        }
        // Each view update repeats the mask of its read, so a pass caused only by the classic
        // percent (dirty 0x4, and 0x4 & 0x31 = 0) leaves the tab colors and button tints alone.
        if ((dirtyFlags & 0x34L) != 0) {

            ViewExtensionsKt.setLayoutConstraintHeightPercent(this.fragmentContainer2, viewModelPlaybackClassicPercentGetValuePercent);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // One title color drives both tab texts and, turned into a ColorDrawable by
            // Converters, both tab underline backgrounds.
            this.playbackCoverTab.setTextColor(viewModelPlayCoverInfoTitleColorGetValueViewColor);
            ViewBindingAdapter.setBackground(this.playbackCoverTabLine, Converters.convertColorToDrawable(viewModelPlayCoverInfoTitleColorGetValueViewColor));
            this.playbackLyricsTab.setTextColor(viewModelPlayCoverInfoTitleColorGetValueViewColor);
            ViewBindingAdapter.setBackground(this.playbackLyricsTabLine, Converters.convertColorToDrawable(viewModelPlayCoverInfoTitleColorGetValueViewColor));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // ImageView.setImageTintList exists only from API 21, so older builds skip the tint.
            if (getBuildSdkInt() >= 21) {
                this.playbackLeftButton.setImageTintList(viewModelPlayCoverActionColorGetValue);
                this.playbackRightButton.setImageTintList(viewModelPlayCoverActionColorGetValue);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewExtensionsKt.setLayoutConstraintHeightPercent(this.viewPagerBlank, viewModelPlaybackPagerTopBlankPercentGetValuePercent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.playCoverInfoTitleColor
        flag 1 (0x2L): viewModel.playbackPagerTopBlankPercent
        flag 2 (0x4L): viewModel.playbackClassicPercent
        flag 3 (0x8L): viewModel.playCoverActionColor
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
