/*
 * Binds a bottom play bar layout to a PlayerViewModel. The constructor collects the views from the
 * inflated root, clears their tags, creates two click callbacks, and calls invalidateAll to
 * schedule the first full render. Each LiveData the view model exposes is observed under a slot id
 * from 0 to 9. When one changes, onFieldChange sends it to a per-field handler that sets the
 * matching dirty bit. executeBindings takes and clears the dirty mask, re-reads only the LiveData
 * its bits select, re-registers the observers and writes the values into the views. Clicks on
 * play/pause and next return through _internalCallbackOnClick to the current view model.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.generated.callback.OnClickListener;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public class FragmentBottomPlaybarBindingImpl extends FragmentBottomPlaybarBinding implements OnClickListener.Listener {

    /**
     * Always null, because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, mapped to their slots in the bindings
     * array (8, 9 and 10), so that mapBindings can still find them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Play/pause click listener, created with source id 1 in the constructor.
     */
    @NonNull
    public final View.OnClickListener mCallback7;
    /**
     * Next-track click listener, created with source id 2.
     */
    @NonNull
    public final View.OnClickListener mCallback8;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 2048 (bit
     * 11). Every mask in executeBindings includes bit 11, so the first pass refreshes every view
     * and installs the listeners.
     */
    public long mDirtyFlags = -1L;

    public FragmentBottomPlaybarBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Walks the root and fills an 11-slot array with the layout's views, which the second
        // constructor then hands to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public FragmentBottomPlaybarBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 10 passed to the superclass is the number of observable slots, matching the LiveData
        // registrations 0 to 9. The casts must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 10, (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[0], (MaterialCardView) bindings[8], (MaterialTextView) bindings[4], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (FrameLayout) bindings[9], (CircularProgressIndicator) bindings[5]);
        // Clears the binding markers the layout left in the bound views' tags. setRootTag then
        // ties this binding to the root view.
        this.actionNext.setTag(null);
        this.actionPlayPause.setTag(null);
        this.fragmentBottomPlayBarContainer.setTag(null);
        this.musicArtist.setTag(null);
        this.musicImage.setTag(null);
        this.musicTitle.setTag(null);
        this.musicTitleForNoPlay.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback8 = new OnClickListener(this, 2);
        this.mCallback7 = new OnClickListener(this, 1);
        // invalidate target for the first render
        this.invalidateAll();
    }

    /**
     * Reads mViewModel when the click happens, not when the listener was installed, so a view
     * model set later is still used. With no view model, or an unknown id, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, @SuppressWarnings("unused") final View callbackArg) {
        final PlayerViewModel viewModel;
        switch (sourceId) {
            case 1: {
                viewModel = this.mViewModel;

                boolean viewModelNonNull1 = viewModel != null;
                if (viewModelNonNull1) {
                    viewModel.togglePlayPause();
                }

                break;
            }
            case 2: {
                viewModel = this.mViewModel;

                boolean viewModelNonNull2 = viewModel != null;
                if (viewModelNonNull2) {
                    viewModel.playNextSong();
                }

                break;
            }
        }
    }

    /**
     * Does the work scheduled by requestRebind. It refreshes only the views whose inputs are
     * marked dirty.
     */
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // Takes a snapshot of the mask and clears it under the lock. A change that arrives during
        // this pass then sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayerViewModel viewModel = this.mViewModel;
        // These defaults are what the views receive when the view model or a LiveData is null: 0
        // for sizes, the resource id and visibility (0 is View.VISIBLE), and null for text and the
        // bitmap.
        float safeUnboxBottomPlayBarArtistSizeGetValue = 0.0F;
        float safeUnboxBottomPlayBarTitleSizeGetValue = 0.0F;
        String fragmentBottomPlayBarContainerContentDescriptionGetValue = null;
        Bitmap imageSmallGetValue = null;
        String bottomPlayBarPlayPauseContentDescriptionGetValue = null;
        String titleGetValue = null;
        int songNormalTitleVisibilityGetValue = 0;
        int progressBarMax = 0;
        int progressBarProgress = 0;
        int songDefaultTitleVisibilityGetValue = 0;
        int bottomPlayBarPlayPauseRes = 0;

        LiveData<Bitmap> imageSmall = null;
        LiveData<String> fragmentBottomPlayBarContainerContentDescription = null;
        LiveData<Integer> bottomPlayBarPlayPauseResData = null;
        LiveData<Float> bottomPlayBarTitleSize = null;
        LiveData<PlayerViewModel.ProgressData> progressData = null;
        PlayerViewModel.ProgressData progressDataGetValue = null;
        LiveData<Float> bottomPlayBarArtistSize = null;
        LiveData<String> title = null;
        LiveData<String> bottomPlayBarPlayPauseContentDescription = null;
        LiveData<Integer> songDefaultTitleVisibility = null;
        LiveData<Integer> songNormalTitleVisibility = null;
        // bits 0-9 track the LiveData fields, bit 10 the view model, bit 11 a full rebind
        if ((dirtyFlags & 0xFFFL) != 0) {
            // Each block fires on its own field bit or on bit 10 or bit 11. For example, if only
            // the image changed, the mask is 1: 1 & 0xC01 is nonzero, but 1 & 0xC02 is 0, so only
            // the image is read again.
            if ((dirtyFlags & 0xC01L) != 0) {
                if (viewModel != null) {
                    imageSmall = viewModel.getImageSmall();
                }
                // Points observer slot 0 at the current LiveData, so changes to a replaced view
                // model's LiveData no longer mark this binding dirty. Passing null clears the
                // slot.
                this.updateLiveDataRegistration(0, imageSmall);
                if (imageSmall != null) {
                    imageSmallGetValue = imageSmall.getValue();
                }
            }
            if ((dirtyFlags & 0xC02L) != 0) {
                if (viewModel != null) {
                    fragmentBottomPlayBarContainerContentDescription = viewModel.getFragmentBottomPlayBarContainerContentDescription();
                }
                this.updateLiveDataRegistration(1, fragmentBottomPlayBarContainerContentDescription);
                if (fragmentBottomPlayBarContainerContentDescription != null) {
                    fragmentBottomPlayBarContainerContentDescriptionGetValue = fragmentBottomPlayBarContainerContentDescription.getValue();
                }
            }
            if ((dirtyFlags & 0xC04L) != 0) {
                if (viewModel != null) {
                    bottomPlayBarPlayPauseResData = viewModel.getBottomPlayBarPlayPauseRes();
                }
                this.updateLiveDataRegistration(2, bottomPlayBarPlayPauseResData);
                // safeUnbox turns a missing Integer into 0, so a null LiveData value gives
                // resource id 0.
                bottomPlayBarPlayPauseRes = ViewDataBinding.safeUnbox(bottomPlayBarPlayPauseResData != null ? bottomPlayBarPlayPauseResData.getValue() : null);
            }
            if ((dirtyFlags & 0xC08L) != 0) {
                if (viewModel != null) {
                    bottomPlayBarTitleSize = viewModel.getBottomPlayBarTitleSize();
                }
                this.updateLiveDataRegistration(3, bottomPlayBarTitleSize);
                safeUnboxBottomPlayBarTitleSizeGetValue = ViewDataBinding.safeUnbox(bottomPlayBarTitleSize != null ? bottomPlayBarTitleSize.getValue() : null);
            }
            if ((dirtyFlags & 0xC10L) != 0) {
                if (viewModel != null) {
                    progressData = viewModel.getProgressData();
                }
                this.updateLiveDataRegistration(4, progressData);
                if (progressData != null) {
                    progressDataGetValue = progressData.getValue();
                }

                // With no ProgressData, both max and progress stay 0, which leaves the indicator
                // empty.
                if (progressDataGetValue != null) {
                    progressBarMax = progressDataGetValue.getDuration();
                    progressBarProgress = progressDataGetValue.getProgress();
                }
            }
            if ((dirtyFlags & 0xC20L) != 0) {
                if (viewModel != null) {
                    bottomPlayBarArtistSize = viewModel.getBottomPlayBarArtistSize();
                }
                this.updateLiveDataRegistration(5, bottomPlayBarArtistSize);
                safeUnboxBottomPlayBarArtistSizeGetValue = ViewDataBinding.safeUnbox(bottomPlayBarArtistSize != null ? bottomPlayBarArtistSize.getValue() : null);
            }
            if ((dirtyFlags & 0xC40L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                this.updateLiveDataRegistration(6, title);
                if (title != null) {
                    titleGetValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0xC80L) != 0) {
                if (viewModel != null) {
                    bottomPlayBarPlayPauseContentDescription = viewModel.getBottomPlayBarPlayPauseContentDescription();
                }
                this.updateLiveDataRegistration(7, bottomPlayBarPlayPauseContentDescription);
                if (bottomPlayBarPlayPauseContentDescription != null) {
                    bottomPlayBarPlayPauseContentDescriptionGetValue = bottomPlayBarPlayPauseContentDescription.getValue();
                }
            }

            // 0xD00 is bit 8 together with the view-model and full-rebind bits. 0xE00, below, is
            // the same pattern with bit 9.
            if ((dirtyFlags & 0xD00L) != 0) {
                if (viewModel != null) {
                    songDefaultTitleVisibility = viewModel.getSongDefaultTitleVisibility();
                }
                this.updateLiveDataRegistration(8, songDefaultTitleVisibility);
                songDefaultTitleVisibilityGetValue = ViewDataBinding.safeUnbox(songDefaultTitleVisibility != null ? songDefaultTitleVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xE00L) != 0) {
                if (viewModel != null) {
                    songNormalTitleVisibility = viewModel.getSongNormalTitleVisibility();
                }
                this.updateLiveDataRegistration(9, songNormalTitleVisibility);
                songNormalTitleVisibilityGetValue = ViewDataBinding.safeUnbox(songNormalTitleVisibility != null ? songNormalTitleVisibility.getValue() : null);
            }
        }
        // Listeners are installed only on a full rebind. They look up the view model at click
        // time, so changing the view model (bit 10) needs no reinstall.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.actionNext.setOnClickListener(this.mCallback8);
            this.actionPlayPause.setOnClickListener(this.mCallback7);
        }
        if ((dirtyFlags & 0xC04L) != 0L) {
            // The resource id comes from the view model's play/pause LiveData. It is 0 when that
            // value is null.
            this.actionPlayPause.setImageResource(bottomPlayBarPlayPauseRes);
        }
        if ((dirtyFlags & 0xC80L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.actionPlayPause.setContentDescription(bottomPlayBarPlayPauseContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0xC02L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.fragmentBottomPlayBarContainer.setContentDescription(fragmentBottomPlayBarContainerContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0xC20L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.musicArtist, safeUnboxBottomPlayBarArtistSizeGetValue);
        }
        // One visibility value drives both the artist and the title views. The no-play title below
        // uses its own LiveData.
        if ((dirtyFlags & 0xE00L) != 0L) {
            this.musicArtist.setVisibility(songNormalTitleVisibilityGetValue);
            this.musicTitle.setVisibility(songNormalTitleVisibilityGetValue);
        }
        if ((dirtyFlags & 0xC01L) != 0L) {
            this.musicImage.setImageBitmap(imageSmallGetValue);
        }
        if ((dirtyFlags & 0xC40L) != 0L) {
            TextViewBindingAdapter.setText(this.musicTitle, titleGetValue);
        }
        // Both title views share one size. The no-play title is sized here even though its
        // visibility comes from a different field.
        if ((dirtyFlags & 0xC08L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.musicTitle, safeUnboxBottomPlayBarTitleSizeGetValue);
            TextViewBindingAdapter.setTextSize(this.musicTitleForNoPlay, safeUnboxBottomPlayBarTitleSizeGetValue);
        }
        if ((dirtyFlags & 0xD00L) != 0L) {
            this.musicTitleForNoPlay.setVisibility(songDefaultTitleVisibilityGetValue);
        }
        // Progress and max come from the same ProgressData snapshot. For example, duration 200 and
        // progress 50 fill a quarter of the indicator.
        if ((dirtyFlags & 0xC10L) != 0L) {
            this.progressBar.setProgress(progressBarProgress);
            this.progressBar.setMax(progressBarMax);
        }
    }

    /**
     * True while any dirty bit is set, including during the window before executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the mask with bit 11 instead of OR-ing it in. This loses nothing, because bit 11
     * matches every block in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    /**
     * n is the kind of change reported. Only 0, a value change, marks bit 5 (32) for the artist
     * size. Returning true tells the caller a rebind is needed.
     */
    public final boolean onChangeViewModelBottomPlayBarArtistSize(final MutableLiveData<Float> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Marks bit 7 (128), which makes executeBindings reload the play/pause content description.
     */
    public final boolean onChangeViewModelBottomPlayBarPlayPauseContentDescription(final MutableLiveData<String> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Marks bit 2 (4), which makes executeBindings reload the play/pause image resource.
     */
    public final boolean onChangeViewModelBottomPlayBarPlayPauseRes(final MutableLiveData<Integer> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Marks bit 3 (8), which makes executeBindings reload the text size shared by both title
     * views.
     */
    public final boolean onChangeViewModelBottomPlayBarTitleSize(final MutableLiveData<Float> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Marks bit 1 (2), which makes executeBindings reload the container's content description.
     */
    public final boolean onChangeViewModelFragmentBottomPlayBarContainerContentDescription(final MutableLiveData<String> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Marks bit 0 (1), which makes executeBindings reload the album image bitmap.
     */
    public final boolean onChangeViewModelImageSmall(final MutableLiveData<Bitmap> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Marks bit 4 (16), which makes executeBindings reload the progress and duration.
     */
    public final boolean onChangeViewModelProgressData(final MutableLiveData<PlayerViewModel.ProgressData> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Marks bit 8 (256), which makes executeBindings reload the no-play title's visibility.
     */
    public final boolean onChangeViewModelSongDefaultTitleVisibility(final MutableLiveData<Integer> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Marks bit 9 (512), which makes executeBindings reload the shared visibility of the artist
     * and title.
     */
    public final boolean onChangeViewModelSongNormalTitleVisibility(final MutableLiveData<Integer> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Marks bit 6 (64), which makes executeBindings reload the song title text.
     */
    public final boolean onChangeViewModelTitle(final MutableLiveData<String> out, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * id is the slot number passed to updateLiveDataRegistration. This switch must stay in step
     * with those slot numbers, or a change would set the wrong dirty bit.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(final int id, final Object obj, final int flag) {
        switch (id) {
            case 0:
                return this.onChangeViewModelImageSmall((MutableLiveData<Bitmap>) obj, flag);
            case 1:
                return this.onChangeViewModelFragmentBottomPlayBarContainerContentDescription((MutableLiveData<String>) obj, flag);
            case 2:
                return this.onChangeViewModelBottomPlayBarPlayPauseRes((MutableLiveData<Integer>) obj, flag);
            case 3:
                return this.onChangeViewModelBottomPlayBarTitleSize((MutableLiveData<Float>) obj, flag);
            case 4:
                return this.onChangeViewModelProgressData((MutableLiveData<PlayerViewModel.ProgressData>) obj, flag);
            case 5:
                return this.onChangeViewModelBottomPlayBarArtistSize((MutableLiveData<Float>) obj, flag);
            case 6:
                return this.onChangeViewModelTitle((MutableLiveData<String>) obj, flag);
            case 7:
                return this.onChangeViewModelBottomPlayBarPlayPauseContentDescription((MutableLiveData<String>) obj, flag);
            case 8:
                return this.onChangeViewModelSongDefaultTitleVisibility((MutableLiveData<Integer>) obj, flag);
            case 9:
                return this.onChangeViewModelSongNormalTitleVisibility((MutableLiveData<Integer>) obj, flag);
            default:
                return false;
        }
    }

    /**
     * Variable id 1 is the only variable this binding accepts. Any other id returns false and
     * leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (1 == variableId) {
            this.setViewModel((PlayerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 10 (1024) so every LiveData block fetches from the new model. It then notifies
     * observers of the bindable property and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable final PlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    static {
        // Fills the lookup table that the first constructor passes to mapBindings, so these
        // id-only views land in slots 8 to 10.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.imageContainer, 8);
        FragmentBottomPlaybarBindingImpl.sViewsWithIds.put(R.id.playPauseContainer, 9);
        FragmentBottomPlaybarBindingImpl.sViewsWithIds.put(R.id.actionList, 10);
    }
}
