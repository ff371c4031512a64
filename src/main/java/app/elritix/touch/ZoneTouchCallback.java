package app.elritix.touch;

/** Handed to each photo slot's ZoneTouchListener. */
public interface ZoneTouchCallback {
}
