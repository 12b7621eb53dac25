/*
 * Provides the shared base for this app's home-screen music widgets, where each subclass builds
 * its own views in performUpdate. The player service calls notifyChange with a broadcast action
 * string. When at least one widget of the concrete subclass is placed, the four listed actions
 * each lead to performUpdate with null ids. Subclasses then hand their RemoteViews to pushUpdate.
 * They can wire buttons with buildPendingIntent.
 */
package com.hihonor.hnmusicplayer.view.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.hihonor.hnmusicplayer.utils.VersionUtils
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService

abstract class BaseAppWidget : AppWidgetProvider() {
    @JvmField
    val TAG: String = LauncherPlayerWidget::class.java.simpleName
    companion object {}

    abstract fun performUpdate(
        service: MusicPlayerService, appWidgetIds: IntArray?, change: String? = null
    )

    fun buildPendingIntent(
        context: Context, action: String, serviceName: ComponentName
    ): PendingIntent {
        val intent = Intent(action)
        intent.component = serviceName
        // On Oreo and later a background app may not start a plain service, so the intent must
        // start a foreground service.
        return if (VersionUtils.hasOreo()) {
            PendingIntent.getForegroundService(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // FLAG_IMMUTABLE exists only from Marshmallow, so older releases pass no flags.
            PendingIntent.getService(
                context, 0, intent,
                if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    fun pushUpdate(
        context: Context, appWidgetIds: IntArray?, views: RemoteViews
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Null ids mean every placed instance of the runtime subclass is updated, because
        // javaClass names the subclass.
        if (appWidgetIds != null) {
            appWidgetManager.updateAppWidget(appWidgetIds, views)
        } else {
            appWidgetManager.updateAppWidget(ComponentName(context, javaClass), views)
        }
    }

    /**
     * Counts only widgets of this concrete provider class, so a subclass with none placed does no
     * update work.
     */
    fun hasInstances(context: Context?): Boolean {
        val mAppWidgetManager =
            AppWidgetManager.getInstance(context)
        val mComponentName =
            ComponentName(context, javaClass)
        val widgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName)
        return widgetIds.isNotEmpty()
    }

    /**
     * Every action outside the four listed strings is ignored, and so is any action when no
     * instance is placed.
     */
    fun notifyChange(service: MusicPlayerService, change: String) {
        if (hasInstances(service)) {
            when(change) {
                "com.hihonor.hnmusicplayer.metachanged" -> {
                    performUpdate(service,null,change)
                }

                "com.hihonor.hnmusicplayer.playstatechanged" -> {
                    performUpdate(service,null,change)
                }

                "com.hihonor.hnmusicplayer.service_destroyed" -> {
                    performUpdate(service,null,change)
                }

                "com.hihonor.hnmusicplayer.favoritestatechanged" -> {
                    performUpdate(service,null,change)
                }

                else ->{}
            }
        }
    }
}
