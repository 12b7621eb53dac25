// Stand-in for the part of Android's app-widget service that Robolectric's AppWidgetManager lacks: an update sent for a
// provider (updateAppWidget(ComponentName, RemoteViews)) reaches each placed widget of that provider.
package com.hihonor.hnmusicplayer.host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class AppWidgetStandIn extends ShadowAppWidgetManager {
    @Implementation protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
