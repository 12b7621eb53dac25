package com.hihonor.hnmusicplayer.view.helper;

public class RefreshViewHelper {
/**
 * Callback for refresh actions.
 */
public interface Callback {
    /**
     * Called on a refresh action.
     *
     * @param dx first offset value
     * @param dy second offset value
     */
    void onRefreshAction(int dx, int dy);
}
}
