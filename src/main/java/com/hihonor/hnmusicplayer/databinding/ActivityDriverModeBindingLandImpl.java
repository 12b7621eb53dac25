/*
 * Drives the same view-model-to-view updates as the portrait implementation, with an identical
 * dirty-mask scheme, but the view slot numbers come from the alternate layout. Here currentLyric,
 * nextLyric, fragmentContainer and imageContainer sit at slots 5 to 8. Bits 0x1 and 0x2 mark title
 * and image changes, 0x4 a new model and 0x8 a full refresh. executeBindings consumes them and
 * writes only musicTitle and musicImage.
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

public class ActivityDriverModeBindingLandImpl extends ActivityDriverModeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Resource-id lookups fill slots 3 to 8; here imageContainer is last at 8, so the casts in the
   * three-argument constructor must use these numbers, not the portrait ones.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionClose, 3);
    sViewsWithIds.put(R.id.actionRotate, 4);
    sViewsWithIds.put(R.id.currentLyric, 5);
    sViewsWithIds.put(R.id.nextLyric, 6);
    sViewsWithIds.put(R.id.fragmentContainer, 7);
    sViewsWithIds.put(R.id.imageContainer, 8);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityDriverModeBindingLandImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates nine slots; a view missing from the layout leaves its slot null, which then
    // reaches a non-null field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ActivityDriverModeBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 reserves LiveData slots 0 and 1 used by onFieldChange and executeBindings.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (androidx.fragment.app.FragmentContainerView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.musicImage.setTag(null);
    // Removes the lookup tags from the tag-located views once they are captured.
    this.musicTitle.setTag(null);
    setRootTag(root);
    // Schedules the first bind; until it runs, the title and image views keep their layout
    // defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, replacing any earlier bits with the single full-refresh bit
        // 0x8, which both masks test.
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
    // Setting an unknown variable id is not an error here; it just returns false.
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
        // Bit 0x4 forces both LiveData values to be re-read and re-observed from the new model on
        // the next pass.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // LiveData callbacks arrive here tagged with the slot they were registered under; an
    // unexpected slot yields false and no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
    // Other field ids are ignored, since only whole-value changes matter for a LiveData.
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
      dirtyFlags = mDirtyFlags;
      // Taking a snapshot keeps the lock short; the view writes below run outside it.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleGetValue = null;
    com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<android.graphics.Bitmap> viewModelImage = null;
    android.graphics.Bitmap viewModelImageGetValue = null;

    // 0xf covers all four bits; after a pass that cleared the mask this is false and nothing is
    // read.
    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }
      // 0xe is image (0x2), model (0x4) and full refresh (0x8); for example a title-only change,
      // mask 0x1, leaves the image untouched.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.image
          viewModelImage = viewModel.getImage();
        }
        // Registration replaces whatever LiveData was observed in slot 1, so a new model's image
        // stream is followed and the old one's is not.
        updateLiveDataRegistration(1, viewModelImage);


        if (viewModelImage != null) {
          // read viewModel.image.getValue()
          viewModelImageGetValue = viewModelImage.getValue();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

      // The image is written before the title; each write depends only on its own mask.
      this.musicImage.setImageBitmap(viewModelImageGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Runs for masks touching 0x1, 0x4 or 0x8, writing the value read above, which is null when
      // no model or value exists.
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
