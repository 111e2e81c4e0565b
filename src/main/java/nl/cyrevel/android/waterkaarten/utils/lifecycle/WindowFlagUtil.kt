package nl.cyrevel.android.waterkaarten.utils.lifecycle

import android.app.Activity
import android.graphics.Color

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

object WindowFlagUtil {

    /**
     * The content is laid out behind a transparent status bar; screens pad themselves by the
     * status bar height where needed.
     */
    fun makeFullscreen(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * A light status bar has dark icons, for screens with a light top.
     */
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }
}
