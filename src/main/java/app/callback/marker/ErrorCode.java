/*
 * Holds a mutable static retry count and a fixed general error code.
 */
package app.callback.marker;

public class ErrorCode {
    public static int maxRetries;
    public static final int GENERAL = 1;

}
