/*
 * Holds process-wide flags that say whether the favorite, timer, ring, more and share buttons are
 * hidden. All state lives in static volatile fields, so the singleton INSTANCE and the static
 * members read and write the same values. setAllHideStatus sets all five flags at once and also
 * stores the same value through PreferenceUtil's start-from-third-app setting. The single setters
 * change only their own flag in memory.
 */
package com.hihonor.hnmusicplayer.utils;

public final class DynamicConfigUtils {
    public static final DynamicConfigUtils INSTANCE = new DynamicConfigUtils();

    /**
     * Volatile so that a write on one thread is seen by later reads on other threads without
     * locking.
     */
    public static volatile boolean isHideFavoriteButton = false;
    public static volatile boolean isHideTimerButton = false;
    public static volatile boolean isHideRingButton = false;
    public static volatile boolean isHideMoreButton = false;
    public static volatile boolean isHideShareButton = false;

    private DynamicConfigUtils() {

    }

    public static boolean isHideFavoriteButton() {
        return isHideFavoriteButton;
    }

    public boolean isHideTimerButton() {
        return isHideTimerButton;
    }

    public boolean isHideRingButton() {
        return isHideRingButton;
    }

    public boolean isHideMoreButton() {
        return isHideMoreButton;
    }

    public boolean isHideShareButton() {
        return isHideShareButton;
    }

    public static void setAllHideStatus(boolean isHide) {
        PreferenceUtil.INSTANCE.setStartFromThirdApp(isHide);
        isHideFavoriteButton = isHide;
        isHideTimerButton = isHide;
        isHideRingButton = isHide;
        isHideMoreButton = isHide;
        isHideShareButton = isHide;
    }

    public void setHideFavoriteButton(boolean isHide) {
        isHideFavoriteButton = isHide;
    }

    public void setHideTimerButton(boolean isHide) {
        isHideTimerButton = isHide;
    }

    public void setHideRingButton(boolean isHide) {
        isHideRingButton = isHide;
    }

    public void setHideMoreButton(boolean isHide) {
        isHideMoreButton = isHide;
    }

    public void setHideShareButton(boolean isHide) {
        isHideShareButton = isHide;
    }
}
