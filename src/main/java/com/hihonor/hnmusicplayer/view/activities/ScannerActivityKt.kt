@file:JvmName("ScannerActivityKt")

package com.hihonor.hnmusicplayer.view.activities

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

/**
 * The callback is tied to the owner's lifecycle and returned so the caller can toggle or remove
 * it.
 */
fun ComponentActivity.addOnBackPressed(owner: LifecycleOwner, onBackPressed: () -> Boolean) =
    backPressedCallback(this, onBackPressed).also {
        onBackPressedDispatcher.addCallback(owner, it)
    }

@Suppress("FunctionName")
fun backPressedCallback(
    activity: ComponentActivity,
    onBackPressed: () -> Boolean
) = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // If on back pressed isn't handled, we are disabling the callback and calling it again.
        // That calls the default behaviour resulting in activity closing.
        if (!onBackPressed()) {
            // Disabling it lets the re-dispatch skip this callback and reach the next handler.
            // Re-enabling it lets it handle the next press.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
