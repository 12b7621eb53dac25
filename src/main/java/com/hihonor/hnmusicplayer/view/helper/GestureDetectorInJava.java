/*
 * Thin GestureDetector subclass that only passes its context and listener to the platform
 * constructor, plus a listener interface adding nothing.
 */
package com.hihonor.hnmusicplayer.view.helper;

import android.content.Context;
import android.view.GestureDetector;

import org.jetbrains.annotations.NotNull;

public class GestureDetectorInJava extends GestureDetector {
    public GestureDetectorInJava(@NotNull Context context,
            @NotNull OnGestureListener listener) {
        super(context, listener);
    }

    public interface OnGestureListenerInJava extends OnGestureListener {
    }
}
