package app.callback.marker;

/**
 * FileSource - This interface is just a simple marker.
 */
public interface FileSource {
    void listFilesAsync(int requestCode, app.callback.ResultCallback<java.util.List<String>> callback);
}
