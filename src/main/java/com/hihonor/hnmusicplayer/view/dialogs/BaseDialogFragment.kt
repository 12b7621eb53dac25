/*
 * A DialogFragment base whose show adds itself with commitAllowingStateLoss, so showing after the
 * host saved its state does not throw. Before that it sets DialogFragment's private mDismissed and
 * mShownByMe flags by reflection, so the fragment's own bookkeeping matches a normal show.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

open class BaseDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = BaseDialogFragment::class.java.simpleName
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 通过反射设置 DialogFragment 内部的显示状态字段 mDismissed 与 mShownByMe
        try {
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            // A reflection failure is only logged; show still goes on to add the fragment.
            Log.e(TAG, "show fragment have NoSuchFieldException mDismissed")
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "show fragment have IllegalAccessException mDismissed")
        }
        try {
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
        } catch (e: NoSuchFieldException) {
            Log.e(TAG, "show fragment have NoSuchFieldException mShownByMe")
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "show fragment have IllegalAccessException mShownByMe")
        }

        val ft: FragmentTransaction = manager.beginTransaction()
        ft.setReorderingAllowed(true)
        ft.add(this, tag)
        // If state was already saved, this add can be lost when the host is restored, instead of
        // throwing IllegalStateException.
        ft.commitAllowingStateLoss()
    }
}
