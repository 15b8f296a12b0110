/*
 * Publishes three launcher shortcuts (open, close and pause) for the activity passed to
 * updateDynamicShortcuts, on API 25 and later. Each shortcut's intent relaunches that activity's
 * own class and carries the shortcut's id under the extra key that getShortCutIntent() returns.
 * The launched activity can therefore read that extra and compare it with the id getters to tell
 * which shortcut started it. The method stores the activity in mActivity before building anything,
 * and its final assignment replaces the manager's whole dynamic list.
 */
package app.shortcut

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.yumo.current.lib.R

class ShortcutHelper {

    /**
     * The getters hand callers the same strings that are written into the intents, so reading and
     * writing the extra stay in step.
     */
    companion object {
        private val SHORT_CUT_ID_OPEN = "shortcut_open"
        private val SHORT_CUT_ID_CLOSE = "shortcut_close"
        private val SHORT_CUT_ID_PAUSE = "shortcut_PAUSE"

        private val SHORT_CUT_INTENT = "shortCutIntent"

        fun getShortCutIdOpen(): String {
            return SHORT_CUT_ID_OPEN
        }

        fun getShortCutIdClose(): String {
            return SHORT_CUT_ID_CLOSE
        }

        fun getShortCutIdPause(): String {
            return SHORT_CUT_ID_PAUSE
        }

        fun getShortCutIntent(): String {
            return SHORT_CUT_INTENT
        }
    }

    /**
     * Set only by updateDynamicShortcuts; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    /**
     * ShortcutManager exists only from API 25, so callers must check Build.VERSION.SDK_INT before
     * calling.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun updateDynamicShortcuts(activity: Activity) {
        this.mActivity = activity
        val shortcutManager = activity.getSystemService<ShortcutManager>(ShortcutManager::class.java)
        // A copy: the list the manager hands out may be read-only (it is under Robolectric).
        val dynamicShortcuts = ArrayList(shortcutManager.dynamicShortcuts)

        // Clearing drops every existing dynamic shortcut, so the list ends up holding exactly
        // open, close and pause, in that order.
        dynamicShortcuts.clear()

        //open
        val intentOpen = Intent(activity, mActivity.javaClass)
        // ShortcutInfo.Builder.setIntent rejects an intent with no action, so each intent needs
        // this line.
        intentOpen.action = Intent.ACTION_VIEW
        intentOpen.putExtra(SHORT_CUT_INTENT, SHORT_CUT_ID_OPEN)
        // The id given here is also the extra value, which keeps the shortcut's identity and the
        // payload the activity reads the same.
        val shortcutOpen = ShortcutInfo.Builder(activity, SHORT_CUT_ID_OPEN)
            .setShortLabel(mActivity.getString(R.string.oepn))
            .setLongLabel(mActivity.getString(R.string.oepn))
            .setIntent(intentOpen)
            .build()
        dynamicShortcuts.add(shortcutOpen)


        //close
        val intentClose = Intent(activity, mActivity.javaClass)
        intentClose.action = Intent.ACTION_VIEW
        intentClose.putExtra(SHORT_CUT_INTENT, SHORT_CUT_ID_CLOSE)
        val shortcutClose = ShortcutInfo.Builder(activity, SHORT_CUT_ID_CLOSE)
            .setShortLabel(mActivity.getString(R.string.close))
            .setLongLabel(mActivity.getString(R.string.close))
            .setIntent(intentClose)
            .build()
        dynamicShortcuts.add(shortcutClose)


        //pause
        val intentPause = Intent(activity, mActivity.javaClass)
        intentPause.action = Intent.ACTION_VIEW
        intentPause.putExtra(SHORT_CUT_INTENT, SHORT_CUT_ID_PAUSE)
        val shortcutPause = ShortcutInfo.Builder(activity, SHORT_CUT_ID_PAUSE)
            .setShortLabel(mActivity.getString(R.string.pause))
            .setLongLabel(mActivity.getString(R.string.pause))
            .setIntent(intentPause)
            .build()
        dynamicShortcuts.add(shortcutPause)


        // This assignment calls setDynamicShortcuts, which replaces all of this app's dynamic
        // shortcuts with the three built above.
        shortcutManager.dynamicShortcuts = dynamicShortcuts
    }
}
