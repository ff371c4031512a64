/*
 * Contract for recording one error as a string key and value.
 */
package app.ads.logging;

public interface ErrorLogger {
    void logEvent(String key, String value);
}
