/*
 * View binding for the scanner activity layout, whose only required child is the scan navigation
 * fragment container under a ConstraintLayout root. inflate always inflates detached, adds the
 * result to the parent afterwards when asked, then passes the view to bind, which looks up the
 * child by id and builds the binding.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView scanNavFragment;

  public ActivityScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView scanNavFragment) {
    this.rootView = rootView;
    this.scanNavFragment = scanNavFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use its layout params; attachment, when
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control breaks out of the labelled block and the id's resource name
    // goes into a NullPointerException. The cast assumes rootView is a ConstraintLayout.
    missingId: {
      id = R.id.scan_nav_fragment;
      FragmentContainerView scanNavFragment = ViewBindings.findChildViewById(rootView, id);
      if (scanNavFragment == null) {
        break missingId;
      }

      return new ActivityScannerBinding((ConstraintLayout) rootView, scanNavFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
