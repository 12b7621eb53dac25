// Job 1, start: from the launcher to the main screen; with the permissions denied, the dialog that leads to the settings,
// also after the screen turns.
package com.hihonor.hnmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.hihonor.hnmusicplayer.host.HostTest;
import com.hihonor.hnmusicplayer.view.activities.MainActivity;
import com.hihonor.hnmusicplayer.view.activities.SplashActivity;
import com.hihonor.hnmusicplayer.view.dialogs.ApplicationAgreeDialog;
import java.util.List;
import org.junit.Test;

/**
 * Each test launches the app from the launcher intent; the permission tests answer the gate with a
 * denial and then check the dialog that leads to the app settings.
 */
public class StartTest extends HostTest {
    @Test public void launcherStartReachesTheMainScreenWithFiveTabs() {
        Activity main = start(launcherIntent());
        assertTrue(main instanceof MainActivity);
        // The main screen's tab bar must hold five tabs.
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tl_table)).getTabCount());
    }

    @Test public void deniedPermissionsShowTheDialogToTheSettings() {
        SplashActivity splash = (SplashActivity) launch(launcherIntent());
        // Denying the requested permissions is what brings up the agreement dialog found below by
        // its tag.
        answerPermissions(splash, false);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        assertTrue(dialog instanceof ApplicationAgreeDialog && dialog.getDialog().isShowing());
        TextView toSettings = dialog.requireView().findViewById(R.id.confirm_button);
        assertEquals(splash.getString(R.string.music_common_string_no_permission_to_open_permission), toSettings.getText().toString());
        toSettings.performClick();
        // The settings intent opens this app's own details page, addressed as package:<name>.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + splash.getPackageName(), next.getDataString());
    }

    @Test public void afterARotationEachPermissionDialogStillLeadsToTheSettings() {
        Activity splash = launch(launcherIntent());
        answerPermissions(splash, false);
        // After a rotation the activity is recreated, so the permissions are answered again on the
        // new instance.
        splash = rotate(splash);
        answerPermissions(splash, false);
        List<Fragment> dialogs = ((SplashActivity) splash).getSupportFragmentManager().getFragments();
        assertFalse(dialogs.isEmpty());
        // Every fragment left after the rotation is cast to the dialog type, so any other fragment
        // there fails the test with a ClassCastException, and each must still lead to the
        // settings.
        for (Fragment f : dialogs) {
            ((ApplicationAgreeDialog) f).requireView().findViewById(R.id.confirm_button).performClick();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        }
    }
}
