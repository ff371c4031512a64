package app.callback.marker;

/**
 * AssetSource - This interface is just a simple marker.
 */
public interface AssetSource {
    void listAssets(app.callback.ResultCallback<String[]> callback);
}
