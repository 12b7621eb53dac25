// Stand-in for the way Android creates the receivers a manifest declares: a new instance for each broadcast, after
// Application.onCreate. Robolectric creates and registers one instance before App.onCreate; this shadow has it register a
// receiver that makes the real one when a broadcast comes.
package com.hihonor.hnmusicplayer.host;

import android.app.AppComponentFactory;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppComponentFactory.class)
public class ManifestReceiversStandIn {
    @Implementation
    protected BroadcastReceiver instantiateReceiver(ClassLoader cl, String className, Intent intent) {
        return new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent received) {
                try {
                    ((BroadcastReceiver) cl.loadClass(className).getDeclaredConstructor().newInstance()).onReceive(context, received);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
