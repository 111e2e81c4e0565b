/*
 * Exception for Google Play failures that keeps the numeric response code.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.google

/**
 * The response code is stored as a property and also appended to the message text, for example
 * "load failed response:3".
 */
class GooglePlayError constructor(message: String, val responseCode: Int) : RuntimeException("$message response:$responseCode")
