/*
 * Holds the scan-filter screen's root ConstraintLayout and 18 child views in final public fields.
 * inflate creates the layout without attaching it, optionally adds it to the parent, and then
 * calls bind. bind looks up each child by id in a fixed order, and the first missing view throws
 * an exception that names its resource id.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.hihonor.hnmusicplayer.R;

/**
 * Plain view binding, with no observers or rebinding. The fields are set once in the constructor
 * and never change.
 */
public final class FragmentScanFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView btnBack;

    @NonNull
    public final ImageFilterView chooseFoldersButton;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final TextView filterByDuration;

    @NonNull
    public final TextView filterByDurationDetail;

    @NonNull
    public final LinearLayout filterByDurationLayout;

    @NonNull
    public final TextView scanAudioDurationEnd;

    /**
     * A Material Slider; callers read or set its values through this reference.
     */
    @NonNull
    public final Slider scanAudioDurationSlider;

    @NonNull
    public final TextView scanAudioDurationStart;

    @NonNull
    public final ConstraintLayout scanFilesParam;

    @NonNull
    public final TextView selectScanFolder;

    @NonNull
    public final TextView selectScanFolderDetail;

    @NonNull
    public final ConstraintLayout selectScanFolderView;

    @NonNull
    public final TextView showHiddenSongs;

    @NonNull
    public final TextView showHiddenSongsDetail;

    @NonNull
    public final LinearLayout showHiddenSongsLayout;

    /**
     * A framework Switch, not a Material or AppCompat one, so the type that bind looks up must
     * match the widget in the layout.
     */
    @NonNull
    public final Switch switchHiddenKey;

    @NonNull
    public final TextView title;

    /**
     * The constructor only stores its arguments and does no checks. bind is the path that
     * guarantees every argument was found.
     */
    public FragmentScanFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView btnBack, @NonNull ImageFilterView chooseFoldersButton,
            @NonNull LinearLayout divider, @NonNull TextView filterByDuration,
            @NonNull TextView filterByDurationDetail,
            @NonNull LinearLayout filterByDurationLayout, @NonNull TextView scanAudioDurationEnd,
            @NonNull Slider scanAudioDurationSlider, @NonNull TextView scanAudioDurationStart,
            @NonNull ConstraintLayout scanFilesParam, @NonNull TextView selectScanFolder,
            @NonNull TextView selectScanFolderDetail,
            @NonNull ConstraintLayout selectScanFolderView, @NonNull TextView showHiddenSongs,
            @NonNull TextView showHiddenSongsDetail,
            @NonNull LinearLayout showHiddenSongsLayout, @NonNull Switch switchHiddenKey,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.chooseFoldersButton = chooseFoldersButton;
        this.divider = divider;
        this.filterByDuration = filterByDuration;
        this.filterByDurationDetail = filterByDurationDetail;
        this.filterByDurationLayout = filterByDurationLayout;
        this.scanAudioDurationEnd = scanAudioDurationEnd;
        this.scanAudioDurationSlider = scanAudioDurationSlider;
        this.scanAudioDurationStart = scanAudioDurationStart;
        this.scanFilesParam = scanFilesParam;
        this.selectScanFolder = selectScanFolder;
        this.selectScanFolderDetail = selectScanFolderDetail;
        this.selectScanFolderView = selectScanFolderView;
        this.showHiddenSongs = showHiddenSongs;
        this.showHiddenSongsDetail = showHiddenSongsDetail;
        this.showHiddenSongsLayout = showHiddenSongsLayout;
        this.switchHiddenKey = switchHiddenKey;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentScanFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated with attach set to false. When attachToParent is true,
        // addView is called on parent, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_scan_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Child lookup and validation happen in bind, so every inflate path checks the views the
        // same way.
        return bind(root);
    }

    @NonNull
    public static FragmentScanFilterBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its id.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code after it. Only
        // a full run through all lookups returns a binding.
        missingId: {
            // id is updated before each lookup, so after a break it holds the id that failed. If
            // several views are missing, the first one in this order is the one reported.
            id = R.id.btn_back;
            // Searches the views under rootView for this id. A view of another type fails at the
            // assignment with ClassCastException instead of returning null.
            ImageFilterView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.choose_folders_button;
            ImageFilterView chooseFoldersButton = ViewBindings.findChildViewById(rootView, id);
            if (chooseFoldersButton == null) {
                break missingId;
            }

            id = R.id.divider;
            LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.filter_by_duration;
            TextView filterByDuration = ViewBindings.findChildViewById(rootView, id);
            if (filterByDuration == null) {
                break missingId;
            }

            id = R.id.filter_by_duration_detail;
            TextView filterByDurationDetail = ViewBindings.findChildViewById(rootView, id);
            if (filterByDurationDetail == null) {
                break missingId;
            }

            id = R.id.filter_by_duration_layout;
            LinearLayout filterByDurationLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterByDurationLayout == null) {
                break missingId;
            }

            id = R.id.scan_audio_duration_end;
            TextView scanAudioDurationEnd = ViewBindings.findChildViewById(rootView, id);
            if (scanAudioDurationEnd == null) {
                break missingId;
            }

            // The slider is looked up like the other views; a null result takes the same break as
            // the rest.
            id = R.id.scan_audio_duration_slider;
            Slider scanAudioDurationSlider = ViewBindings.findChildViewById(rootView, id);
            if (scanAudioDurationSlider == null) {
                break missingId;
            }

            id = R.id.scan_audio_duration_start;
            TextView scanAudioDurationStart = ViewBindings.findChildViewById(rootView, id);
            if (scanAudioDurationStart == null) {
                break missingId;
            }

            id = R.id.scan_files_param;
            ConstraintLayout scanFilesParam = ViewBindings.findChildViewById(rootView, id);
            if (scanFilesParam == null) {
                break missingId;
            }

            id = R.id.select_scan_folder;
            TextView selectScanFolder = ViewBindings.findChildViewById(rootView, id);
            if (selectScanFolder == null) {
                break missingId;
            }

            id = R.id.select_scan_folder_detail;
            TextView selectScanFolderDetail = ViewBindings.findChildViewById(rootView, id);
            if (selectScanFolderDetail == null) {
                break missingId;
            }

            id = R.id.select_scan_folder_view;
            ConstraintLayout selectScanFolderView = ViewBindings.findChildViewById(rootView, id);
            if (selectScanFolderView == null) {
                break missingId;
            }

            id = R.id.show_hidden_songs;
            TextView showHiddenSongs = ViewBindings.findChildViewById(rootView, id);
            if (showHiddenSongs == null) {
                break missingId;
            }

            id = R.id.show_hidden_songs_detail;
            TextView showHiddenSongsDetail = ViewBindings.findChildViewById(rootView, id);
            if (showHiddenSongsDetail == null) {
                break missingId;
            }

            id = R.id.show_hidden_songs_layout;
            LinearLayout showHiddenSongsLayout = ViewBindings.findChildViewById(rootView, id);
            if (showHiddenSongsLayout == null) {
                break missingId;
            }

            id = R.id.switch_hidden_key;
            Switch switchHiddenKey = ViewBindings.findChildViewById(rootView, id);
            if (switchHiddenKey == null) {
                break missingId;
            }

            // title is the last lookup, so the return below can be reached only when all 18 views
            // were found.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FragmentScanFilterBinding((ConstraintLayout) rootView, btnBack,
                    chooseFoldersButton, divider, filterByDuration, filterByDurationDetail,
                    filterByDurationLayout, scanAudioDurationEnd, scanAudioDurationSlider,
                    scanAudioDurationStart, scanFilesParam, selectScanFolder, selectScanFolderDetail,
                    selectScanFolderView, showHiddenSongs, showHiddenSongsDetail,
                    showHiddenSongsLayout, switchHiddenKey, title);
        }
        // getResourceName gives the full resource name of the missing id. It throws
        // Resources.NotFoundException if the id is not known to those resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the id name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
