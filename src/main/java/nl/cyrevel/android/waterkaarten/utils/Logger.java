/*
 * Static logging entry points. The request and response helpers each format one line and send it,
 * tagged NETWORK, through the same internal sink that log uses. The one-argument error falls back
 * to the ERROR tag. Tag groups messages by app area.
 */
package nl.cyrevel.android.waterkaarten.utils;

import java.util.Arrays;

public class Logger {

    public static void v(String tag, String message){
    }

    /**
     * Params print as a bracketed list: ("a", "b") gives "[a, b]", and no params give "[]".
     */
    public static void apiRequest(String url, String httpMethod, String... params){
        String message = "Request:" + url +
                " at " + httpMethod +
                " Params: " + Arrays.toString(params);
        logInternal(Tag.NETWORK, message);
    }

    public static void apiResponse(String url, String httpMethod, long millis, String response){
        String message = "Response: " + url +
                " at " + httpMethod +
                " in " + millis + "ms" +
                " Result: " + response;
        logInternal(Tag.NETWORK, message);
    }

    public static void log(Tag tag, String message) {
        logInternal(tag, message);
    }

    public static void error(Throwable error) {
        error(Tag.ERROR, error);
    }

    public static void error(Tag tag, Throwable error) {
    }

    private static void logInternal(Tag tag, String message) {
    }

    public enum Tag {
        SUBSCRIPTIONS,
        NETWORK,
        FLOW_SPLASH,
        ERROR,
        NAVIGATOR,
        TOUR,
        SIGN_IN,
        TRIAL_BEGIN,
        ROUTE,
        DOWNLOADS,
        ANALYTICS,
        DEBUG,
    }

}
