/*
 * Collects the request parameter keys, response field names and timestamp pattern used with the
 * remote API, so that every caller shares one spelling of each.
 */
package nl.cyrevel.android.waterkaarten.api;

public class ANWBAPI {
    public static final String REQUEST_KEY_TOKEN = "token";
    public static final String REQUEST_KEY_MY_ROUTES_ID = "id";
    public static final String REQUEST_KEY_ROUTES_NAME = "name";
    public static final String REQUEST_KEY_ROUTES_FILENAME = "fileName";

    public static final String RESPONSE_KEY_MY_ROUTES_DISTANCE = "distance";

    public static final String RESPONSE_KEY_STATUS = "Status";
    public static final String RESPONSE_KEY_ERRORMESSAGE = "ErrorMessage";
    public static final String RESPONSE_KEY_MESSAGE = "Message";

    /**
     * Day comes before month, followed by 24-hour time with seconds.
     */
    public static final String VALIDITY_API_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";
}
