package nl.cyrevel.android.waterkaarten.captainai.controller

/**
 * Captain.AI API settings and AIS display thresholds.
 */
internal object AisDefines {
	const val API_KEY = "YOUR_CAPTAINAI_API_KEY"

	const val BASE_URL = "https://cloud.captainai.com/api/v2"

	/**
	 * Thresholds rise per device type: minimum zoom, then lite transition, then real dimensions
	 * (phone 14.0 < 14.5 < 15.5).
	 */
	const val MINIMUM_ZOOM_PHONE = 14.0

	const val MINIMUM_ZOOM_TABLET = 13.0

	const val LITE_TRANSITION_ZOOM_PHONE = 14.5

	const val LITE_TRANSITION_ZOOM_TABLET = 15.0

	const val REAL_DIMENSION_ZOOM_PHONE = 15.5

	const val REAL_DIMENSION_ZOOM_TABLET = 16.0

    /**
     * The maximum accuracy required when fetching the GPS location updates. If less than this,
     * we wil not update AIS.
     */
    const val MAXIMUM_HORIZONTAL_ACCURACY = 100f

    /**
     * 5 seconds.
     */
    const val DEFAULT_USER_LOCATION_REFRESH_INTERVAL = 5000L
}
