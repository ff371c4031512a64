package app.callback.marker;

/**
 * AssetSource - This interface is just a simple marker.
 */
public interface AssetSource {}
