package app.callback.marker;

public class ErrorCode {
    public static int maxRetries;

}
