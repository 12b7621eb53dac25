/*
 * Binds the scanning screen's views: inflate builds the fragment_scanning layout and passes its
 * root to bind, which finds six child views and one included layout by id. The included layout is
 * wrapped in its own LayoutScannerNotSupportBinding, so its inner views are reached through
 * scannerNotSupportLayout rather than directly from this class. All references are final and set
 * once, and getRoot returns the root for the caller to attach. A missing child stops binding with
 * an exception naming that child's resource.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class FragmentScanningBinding implements ViewBinding {
    public final Button bottomBtn;

    public final ImageFilterView btnBack;

    public final ConstraintLayout rootView;

    public final ImageView scanIcon;

    /**
     * Binding of the included layout, built from the view found under the
     * scanner_not_support_layout id.
     */
    public final LayoutScannerNotSupportBinding scannerNotSupportLayout;

    public final TextView textContent1;

    public final TextView textContent2;

    public final TextView title;

    public FragmentScanningBinding(final ConstraintLayout rootView, final Button bottomBtn, final ImageFilterView btnBack, final ImageView scanIcon, final LayoutScannerNotSupportBinding scannerNotSupportLayout, final TextView textContent1, final TextView textContent2, final TextView title) {
        this.rootView = rootView;
        this.bottomBtn = bottomBtn;
        this.btnBack = btnBack;
        this.scanIcon = scanIcon;
        this.scannerNotSupportLayout = scannerNotSupportLayout;
        this.textContent1 = textContent1;
        this.textContent2 = textContent2;
        this.title = title;
    }

    /**
     * Same stop-at-first-null chain as a plain lookup, with one extra step that wraps the included
     * layout; the root must be a ConstraintLayout or the cast in the final constructor call
     * throws.
     */
    public static FragmentScanningBinding bind(final View view) {
        // Holds the id of the last looked-up view so the error names the one that is missing.
        int id = R.id.bottom_btn;
        final Button bottomBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (bottomBtn != null) {
            id = R.id.btn_back;
            final ImageFilterView btnBack = (ImageFilterView) ViewBindings.findChildViewById(view, id);
            if (btnBack != null) {
                id = R.id.scan_icon;
                final ImageView scanIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (scanIcon != null) {
                    id = R.id.scanner_not_support_layout;
                    // Looked up as a plain View because it is handed to the nested binding rather
                    // than stored. The nested bind runs before the remaining lookups, so if a
                    // later view is missing, that nested binding is built and then dropped.
                    final View scannerNotSupportView = ViewBindings.findChildViewById(view, id);
                    if (scannerNotSupportView != null) {
                        final LayoutScannerNotSupportBinding scannerNotSupportLayout = LayoutScannerNotSupportBinding.bind(scannerNotSupportView);
                        id = R.id.text_content_1;
                        final TextView textContent1 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textContent1 != null) {
                            id = R.id.text_content_2;
                            final TextView textContent2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textContent2 != null) {
                                id = R.id.title;
                                final TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    return new FragmentScanningBinding((ConstraintLayout) view, bottomBtn, btnBack, scanIcon, scannerNotSupportLayout, textContent1, textContent2, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last attempted lookup. Example: if text_content_2 is missing, the nested
        // binding was already built, yet the message names R.id.text_content_2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentScanningBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToParent false so bind receives the layout root rather than the
     * parent; attaching is done afterwards by hand, and a null parent with attachToParent true
     * throws NullPointerException.
     */
    public static FragmentScanningBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.fragment_scanning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
