/*
 * Names analytics events and extras as shared constants. Most event names carry the subs_screen
 * prefix and report billing or purchase failures on the subscription screen.
 */
package nl.cyrevel.android.waterkaarten.modules.analytics;

public class AnalyticsEvents {
    /**
     * EXTRA_ACTIVITY_EVENT and RESPONSE_CODE are keys rather than event names.
     */
    public static String EXTRA_ACTIVITY_EVENT = "analyticsActivityEvent";
    public static String RESPONSE_CODE = "responseCode";
    public static String BILLING_INIT_ERROR = "subs_screen_billing_init_error";
    public static String OLD_PURCHASES_QUERY_ERROR = "subs_screen_old_purchases_query_error";
    public static String SUBSCRIPTIONS_LOADING_ERROR = "subs_screen_subs_loading_error";
    public static String EVENT_SUBSCRIPTIONSCREEN_FAILED_TO_CONSUME_PURCHASE = "subs_screen_failed_to_consume_purchase";
    public static String PURCHASE_UPDATE_ERROR = "subs_screen_purchase_update_error";
}
