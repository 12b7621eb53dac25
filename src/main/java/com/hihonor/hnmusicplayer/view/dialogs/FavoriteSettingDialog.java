/*
 * Bottom dialog that shows a title and a list of four song actions, built as a platform
 * AlertDialog from the host activity.
 */
package com.hihonor.hnmusicplayer.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public final class FavoriteSettingDialog extends BaseBottomDialog {

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        AlertDialog dialog = null;
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String[] items = new String[]{"下一首播放", "取消收藏", "隐藏", "删除"};
            builder.setTitle("歌曲名")
                    .setItems(items, (dialog1, which) -> {

                    });
            dialog = builder.create();
        }
        // The dialog stays null only when no activity is attached, so the method throws rather
        // than break its NonNull return.
        if (dialog == null) {
            throw new IllegalStateException("Activity cannot be null");
        } else {
            return dialog;
        }
    }
}
