/*
 * Binds the folder-selection screen's views: inflate builds the view tree from the
 * fragment_scanner_select_folder layout and passes its root to bind, which finds seven child views
 * by id and stores them, with the root, in final fields. Nothing else is kept, so after one
 * inflate or bind call the caller just reads the fields, and getRoot hands back the root to attach
 * or return from a fragment. A missing child stops binding with an exception naming that child's
 * resource.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class FragmentScannerSelectFolderBinding implements ViewBinding {
    public final ConstraintLayout bottomBar;

    public final ImageFilterView btnCancel;

    public final ImageFilterView btnConfirm;

    public final ImageFilterView btnSelectAll;

    public final TextView btnSelectAllText;

    public final RecyclerView folderList;

    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it, so the layout's root
     * element has to be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final TextView title;

    /**
     * Stores the references as given, without checks; bind only calls it after every lookup has
     * returned a non-null view.
     */
    public FragmentScannerSelectFolderBinding(final ConstraintLayout rootView, final ConstraintLayout bottomBar, final ImageFilterView btnCancel, final ImageFilterView btnConfirm, final ImageFilterView btnSelectAll, final TextView btnSelectAllText, final RecyclerView folderList, final TextView title) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnSelectAll = btnSelectAll;
        this.btnSelectAllText = btnSelectAllText;
        this.folderList = folderList;
        this.title = title;
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so the error reports only the first
     * absent view even when several are missing. A child whose actual type differs from its cast
     * throws ClassCastException instead of the exception at the end.
     */
    public static FragmentScannerSelectFolderBinding bind(final View view) {
        // Holds the id of the last looked-up view so the error names the one that is missing.
        int id = R.id.bottom_bar;
        final ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (bottomBar != null) {
            id = R.id.btn_cancel;
            final ImageFilterView btnCancel = (ImageFilterView) ViewBindings.findChildViewById(view, id);
            if (btnCancel != null) {
                id = R.id.btn_confirm;
                final ImageFilterView btnConfirm = (ImageFilterView) ViewBindings.findChildViewById(view, id);
                if (btnConfirm != null) {
                    id = R.id.btn_select_all;
                    final ImageFilterView btnSelectAll = (ImageFilterView) ViewBindings.findChildViewById(view, id);
                    if (btnSelectAll != null) {
                        id = R.id.btn_select_all_text;
                        final TextView btnSelectAllText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (btnSelectAllText != null) {
                            id = R.id.folder_list;
                            final RecyclerView folderList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (folderList != null) {
                                id = R.id.title;
                                final TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    return new FragmentScannerSelectFolderBinding((ConstraintLayout) view, bottomBar, btnCancel, btnConfirm, btnSelectAll, btnSelectAllText, folderList, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, while id still holds that lookup's id. Example:
        // bottom_bar and btn_cancel are found but btn_confirm is absent, so id is R.id.btn_confirm
        // and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
     */
    public static FragmentScannerSelectFolderBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentScannerSelectFolderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToParent false so that the returned view is the layout root, which
        // bind needs, rather than the parent; the parent still supplies layout params. Attaching
        // is then done by hand, and with attachToParent true a null parent throws
        // NullPointerException.
        final View root = layoutInflater.inflate(R.layout.fragment_scanner_select_folder, parent, false);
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
