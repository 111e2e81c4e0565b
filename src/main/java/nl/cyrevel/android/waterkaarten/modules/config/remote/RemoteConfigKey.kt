/*
 * Lists the remote configuration keys, each carrying its remote parameter name in value, so
 * features refer to constants rather than raw strings.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote

enum class RemoteConfigKey(val value: String) {
    APP_VERSION("app_version"),
    BAKED_MAP("baked_map"),
    USER_ROUTES("user_routes"),
    GEO_FENCING("geofencing"),
    SALE_YEAR("sale_year"),
    /**
     * SaleYearFeature parses this value with DialogVariant.valueOf, so it must exactly match A or
     * B.
     */
    SALE_YEAR_VARIANT("sale_year_variant"),
    NOORD_HOLLAND("noord_holland"),
    APRIL_ACTION("april_action"),
    NEWSLETTER_URL("newsletter_url"),
    AIS_MIN_MOVING_SPEED("ais_minimum_moving_speed"),
    AIS_CONFIG("ais_config"),
    ROUTE_SERVICE_AUTH_TOKEN("route_service_auth_token"),
    HIDE_MMSI("hide_mmsi"),
    SUBSCRIPTION_PAGE_VARIANT("subscription_page_variant")
}
