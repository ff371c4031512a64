package app.callback.marker;

/**
 * DataSync Interface - This interface is a marker interface.
 */
public interface DataSync {
    void syncAsync(app.callback.ResultCallback<Boolean> callback);
}
