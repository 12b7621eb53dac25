/*
 * Dialog fragment that builds an AlertDialog from the host activity, giving it the
 * dialog_set_order layout as its view and a three-entry item list.
 */
package com.hihonor.hnmusicplayer.view.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.hnmusicplayer.R;

public final class MoreDialogFragment extends DialogFragment {
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        AlertDialog dialog = null;
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(R.layout.dialog_set_order);
            String[] items = new String[]{"排序", "扫描本地歌曲", "歌单"};
            builder.setItems(items, (dialog1, which) -> {
            });
            dialog = builder.create();
        }
        // Null here means getActivity returned null, as before attach or after detach, and
        // throwing keeps the NonNull return contract.
        if (dialog == null) {
            throw new IllegalStateException("Activity cannot be null");
        } else {
            return dialog;
        }
    }
}
