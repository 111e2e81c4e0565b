package nl.cyrevel.android.waterkaarten.modules.analytics

import android.content.Context

// This is a singleton or static class in java
object Analytics {
    private lateinit var handler: AnalyticsService

    /**
     * Throws UninitializedPropertyAccessException before init; check isInitialised first.
     */
    fun inst(): AnalyticsService {
        return handler
    }

    val isInitialised: Boolean
        get() = ::handler.isInitialized

    /**
     * A later call replaces the previous service.
     */
    fun init(context: Context) {
        handler = AnalyticsServiceImpl(context)
    }
}
