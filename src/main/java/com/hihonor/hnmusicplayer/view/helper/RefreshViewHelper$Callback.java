package com.hihonor.hnmusicplayer.view.helper;

/**
 * Callback for refresh actions.
 */
public interface RefreshViewHelper$Callback {
    /**
     * Called on a refresh action.
     *
     * @param dx first offset value
     * @param dy second offset value
     */
    void onRefreshAction(int dx, int dy);
}
