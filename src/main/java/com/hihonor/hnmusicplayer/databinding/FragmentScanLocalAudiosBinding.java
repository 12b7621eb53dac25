/*
 * Holds the local-audio scan screen's root ConstraintLayout, seven direct child views and one
 * nested binding for an included layout. inflate builds the layout and calls bind. bind looks up
 * each child in a fixed order, turns the included view into its own binding, and fails on the
 * first missing id with that id's resource name.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

/**
 * Plain view binding. The nested layout is exposed as a binding object, not as a raw View.
 */
public final class FragmentScanLocalAudiosBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView btnBack;

    @NonNull
    public final ImageView scanIcon;

    @NonNull
    public final Button scannerBeginBtn;

    @NonNull
    public final Button scannerFilterBtn;

    /**
     * Built by LayoutScannerNotSupportBinding.bind from the included layout's root, so its views
     * are reached through this object.
     */
    @NonNull
    public final LayoutScannerNotSupportBinding scannerNotSupportLayout;

    @NonNull
    public final TextView textContent1;

    @NonNull
    public final AppCompatCheckBox textContent2;

    @NonNull
    public final TextView title;

    /**
     * The constructor only stores its arguments. Validation happens in bind.
     */
    public FragmentScanLocalAudiosBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView btnBack, @NonNull ImageView scanIcon,
            @NonNull Button scannerBeginBtn, @NonNull Button scannerFilterBtn,
            @NonNull LayoutScannerNotSupportBinding scannerNotSupportLayout,
            @NonNull TextView textContent1, @NonNull AppCompatCheckBox textContent2,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.scanIcon = scanIcon;
        this.scannerBeginBtn = scannerBeginBtn;
        this.scannerFilterBtn = scannerFilterBtn;
        this.scannerNotSupportLayout = scannerNotSupportLayout;
        this.textContent1 = textContent1;
        this.textContent2 = textContent2;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanLocalAudiosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanLocalAudiosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. If attachToParent is true, addView is called on parent, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_scan_local_audios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanLocalAudiosBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its id.
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that was not found.
        missingId: {
            id = R.id.btn_back;
            ImageFilterView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.scan_icon;
            ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
            if (scanIcon == null) {
                break missingId;
            }

            id = R.id.scanner_begin_btn;
            Button scannerBeginBtn = ViewBindings.findChildViewById(rootView, id);
            if (scannerBeginBtn == null) {
                break missingId;
            }

            id = R.id.scanner_filter_btn;
            Button scannerFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (scannerFilterBtn == null) {
                break missingId;
            }

            id = R.id.scanner_not_support_layout;
            // Looked up as a plain View because the included layout's root type does not matter
            // here. Only a non-null result is needed before it is wrapped.
            View scannerNotSupportLayout = ViewBindings.findChildViewById(rootView, id);
            if (scannerNotSupportLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, before the remaining
            // lookups run.
            LayoutScannerNotSupportBinding binding_scannerNotSupportLayout = LayoutScannerNotSupportBinding.bind(scannerNotSupportLayout);

            id = R.id.text_content_1;
            TextView textContent1 = ViewBindings.findChildViewById(rootView, id);
            if (textContent1 == null) {
                break missingId;
            }

            id = R.id.text_content_2;
            // The field is typed as AppCompatCheckBox, so the view with this id must be that
            // widget or a subclass.
            AppCompatCheckBox textContent2 = ViewBindings.findChildViewById(rootView, id);
            if (textContent2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FragmentScanLocalAudiosBinding((ConstraintLayout) rootView, btnBack, scanIcon,
                    scannerBeginBtn, scannerFilterBtn, binding_scannerNotSupportLayout, textContent1,
                    textContent2, title);
        }
        // Turns the id left over from the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
