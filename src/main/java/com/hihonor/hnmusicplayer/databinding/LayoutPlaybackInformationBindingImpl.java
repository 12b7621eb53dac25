/*
 * Keeps a layout's text views in step with a PlayerViewModel: one LiveData gives the title text,
 * another the title color, and a third color is applied to artistName, playBarStyle and
 * songEffects. setViewModel and invalidateAll set dirty bits and request a rebind. LiveData
 * changes arrive through onFieldChange, which marks a bit for each source. executeBindings
 * snapshots and clears the bits, re-registers observers for the sources that changed and pushes
 * their values to the views. mDirtyFlags is shared state and is read or written only inside
 * synchronized(this).
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public class LayoutPlaybackInformationBindingImpl extends LayoutPlaybackInformationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the container is looked up by id, in slot 5. The mapper fills slots 1 to 4 from the
        // binding tags of the text views.
        sViewsWithIds.put(R.id.songInfoContainer, 5);
    }

    /**
     * Bit layout: 0x1 title color changed, 0x2 title changed, 0x4 artist color changed, 0x8 view
     * model replaced, 0x10 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public LayoutPlaybackInformationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: the root in slot 0, the four tagged text views in slots 1 to 4 and
        // the container in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutPlaybackInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, indexes 0 to 2, match the three LiveData registrations. Slot 2
        // is artistName, 4 is playBarStyle, 3 is songEffects and 1 is title.
        super(bindingComponent, root, 3, (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (LinearLayout) bindings[5],
                (MaterialTextView) bindings[1]);
        // The binding tags are cleared once mapping has used them.
        this.artistName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBarStyle.setTag(null);
        this.songEffects.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 belongs to every mask in executeBindings, so the first pass reads all three
            // LiveData and sets every view.
            mDirtyFlags = 0x10L;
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is also in all three masks, so swapping the model re-reads every source and
            // moves every observer to the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Id 1 is the same viewModel id that setVariable accepts, so observers of this binding
        // hear about the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index that executeBindings passed to updateLiveDataRegistration
        // for that LiveData, so 0 is the title color, 1 the title and 2 the artist color.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlayCoverInfoTitleColor((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelPlayCoverInfoArtistColor((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelPlayCoverInfoTitleColor(MutableLiveData<Integer> ViewModelPlayCoverInfoTitleColor, int fieldId) {
        // A LiveData change is reported with fieldId 0. Returning true tells the framework to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPlayCoverInfoArtistColor(MutableLiveData<Integer> ViewModelPlayCoverInfoArtistColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int viewModelPlayCoverInfoTitleColorGetValue = 0;
        int viewModelPlayCoverInfoArtistColorGetValue = 0;
        PlayerViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelPlayCoverInfoTitleColor = null;
        LiveData<String> viewModelTitle = null;
        String viewModelTitleGetValue = null;
        LiveData<Integer> viewModelPlayCoverInfoArtistColor = null;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a change that arrives while the
            // views are being set adds new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: only the title color changed, so dirtyFlags is 0x1. 0x1 & 0x19 is nonzero,
            // while 0x1 & 0x1a and 0x1 & 0x1c are both zero, so only this block and the
            // title.setTextColor step run.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelPlayCoverInfoTitleColor = viewModel.getPlayCoverInfoTitleColor();
                }
                // Registering null when there is no model drops the observer in slot 0, so an old
                // model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelPlayCoverInfoTitleColor);
                if (viewModelPlayCoverInfoTitleColor != null) {
                    // safeUnbox turns a null Integer into 0, so an empty LiveData or a missing
                    // model gives color 0.
                    viewModelPlayCoverInfoTitleColorGetValue = ViewDataBinding.safeUnbox(viewModelPlayCoverInfoTitleColor.getValue());
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // The title stays null when the model or its LiveData is null.
                    viewModelTitleGetValue = (viewModelTitle.getValue());
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelPlayCoverInfoArtistColor = viewModel.getPlayCoverInfoArtistColor();
                }
                updateLiveDataRegistration(2, viewModelPlayCoverInfoArtistColor);
                if (viewModelPlayCoverInfoArtistColor != null) {
                    viewModelPlayCoverInfoArtistColorGetValue = ViewDataBinding.safeUnbox(viewModelPlayCoverInfoArtistColor.getValue());
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // One artist color is applied to all three secondary text views, so a change in slot 2
            // updates all of them together.
            this.artistName.setTextColor(viewModelPlayCoverInfoArtistColorGetValue);
            this.playBarStyle.setTextColor(viewModelPlayCoverInfoArtistColorGetValue);
            this.songEffects.setTextColor(viewModelPlayCoverInfoArtistColorGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.title.setTextColor(viewModelPlayCoverInfoTitleColorGetValue);
        }
    }

}
