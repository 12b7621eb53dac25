/*
 * Keeps musicTitle and musicImage in sync with the title and image LiveData of a PlayerViewModel
 * through a four-bit dirty mask. setViewModel, invalidateAll and LiveData callbacks set bits and
 * request a rebind. executeBindings then takes and clears the mask under the instance lock,
 * re-reads only the affected LiveData, re-registers observers and pushes values into the views.
 * Both views are written on the pass after construction, because the constructor ends with
 * invalidateAll.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public class ActivityDriverModeBindingImpl extends ActivityDriverModeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by resource id fill slots 3 to 8 of the bindings array; slot 0 is the root, and
   * slots 1 and 2 (musicTitle, musicImage) are found through layout binding tags instead.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionClose, 3);
    sViewsWithIds.put(R.id.actionRotate, 4);
    sViewsWithIds.put(R.id.imageContainer, 5);
    sViewsWithIds.put(R.id.currentLyric, 6);
    sViewsWithIds.put(R.id.nextLyric, 7);
    sViewsWithIds.put(R.id.fragmentContainer, 8);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityDriverModeBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots cover indices 0 to 8; the array is handed to the other constructor, which casts
    // each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ActivityDriverModeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order must match the superclass parameters, not slot order; for example
    // imageContainer is slot 5 but is passed fifth after fragmentContainer at slot 8.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (androidx.fragment.app.FragmentContainerView) bindings[8]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags used to locate these views so they do not stay on the live views.
    this.mboundView0.setTag(null);
    this.musicImage.setTag(null);
    this.musicTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside both the title mask 0xd and the image mask 0xe, so one pass rebinds both
        // views without naming either.
        mDirtyFlags = 0x8L;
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
    // Only variable id 1, the view model, is known here; any other id returns false so the caller
    // can report an unknown variable.
    if (1 == variableId) {
      setViewModel((com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PlayerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // Notifies listeners of property 1 before scheduling the rebind; 0x4 lies in both masks, so a
    // model swap refreshes the title and the image.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the title LiveData and slot 1 the image LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings; other slots are ignored.
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
    // Field id 0 means the whole LiveData value changed; returning true tells the base class a
    // rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the mask in one locked step means a change that arrives during this
      // pass sets fresh bits and triggers another pass, not a lost update.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleGetValue = null;
    com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<android.graphics.Bitmap> viewModelImage = null;
    android.graphics.Bitmap viewModelImageGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is title (0x1), model (0x4) and full refresh (0x8); a lone image change, mask 0x2,
      // skips this block.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Called even with null, which drops any observer on a previously bound title LiveData
        // when the model is cleared.
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.image
          viewModelImage = viewModel.getImage();
        }
        updateLiveDataRegistration(1, viewModelImage);


        if (viewModelImage != null) {
          // read viewModel.image.getValue()
          viewModelImageGetValue = viewModelImage.getValue();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

      // A null bitmap, from a missing model or an unset LiveData value, clears the image.
      this.musicImage.setImageBitmap(viewModelImageGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Passing a null title goes through the text adapter, which handles null, so a missing model
      // leaves the title view without text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicTitle, viewModelTitleGetValue);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.title
      flag 1 (0x2L): viewModel.image
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
