package app.callback.marker;

/**
 * FileSource - This interface is just a simple marker.
 */
public interface FileSource {}
