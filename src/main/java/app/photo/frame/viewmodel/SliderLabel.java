package app.photo.frame.viewmodel;

/**
 * Text of a slider's value label: the position as a percentage of the maximum.
 */
public final class SliderLabel {
    private SliderLabel() {
    }

    public static String format(int value, int max) {
        // Example: 37 of 50 gives 74%, and 1 of 8 rounds up to 13%.
        return Math.round(value * 100f / max) + "%";
    }
}
