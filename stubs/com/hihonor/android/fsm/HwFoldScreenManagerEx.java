// Stand-in for the phone maker's fold-screen manager: this device does not fold.
package com.hihonor.android.fsm;

public class HwFoldScreenManagerEx {
    public static boolean isFoldable() { return false; }

    public static int getDisplayMode() { return 0; }

    public static boolean isInwardFoldDevice() { return false; }
}
