/*
 * Declares the typed view handles and the PlayerViewModel variable shared by both implementations
 * of the driver-mode screen binding, and inflates that layout. Callers get an instance from
 * inflate, then call setViewModel. The concrete subclass takes the title and image from that model
 * and writes them into musicTitle and musicImage. The other views are only exposed as fields for
 * the caller to wire up.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class ActivityDriverModeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final AppCompatImageView actionRotate;

  @NonNull
  public final MaterialTextView currentLyric;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final AppCompatImageView musicImage;

  @NonNull
  public final MaterialTextView musicTitle;

  @NonNull
  public final MaterialTextView nextLyric;

  /**
   * Last model handed to setViewModel, or null if none has been set; while it is null the
   * subclasses bind null text and a null bitmap.
   */
  @Bindable
  public PlayerViewModel mViewModel;

  public ActivityDriverModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionClose, AppCompatImageView actionRotate,
      MaterialTextView currentLyric, FragmentContainerView fragmentContainer,
      MaterialCardView imageContainer, AppCompatImageView musicImage, MaterialTextView musicTitle,
      MaterialTextView nextLyric) {
    // _localFieldCount is the number of observable slots the base class reserves; the subclasses
    // pass 2, one for the title LiveData and one for the image LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionClose = actionClose;
    this.actionRotate = actionRotate;
    this.currentLyric = currentLyric;
    this.fragmentContainer = fragmentContainer;
    this.imageContainer = imageContainer;
    this.musicImage = musicImage;
    this.musicTitle = musicTitle;
    this.nextLyric = nextLyric;
  }

  @Nullable
  public PlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the views update on
   * the next binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @NonNull
  public static ActivityDriverModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which may be null if none was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriverModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root is returned detached and the
    // caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivityDriverModeBinding>inflateInternal(inflater, R.layout.activity_driver_mode, null, false, component);
  }
}
