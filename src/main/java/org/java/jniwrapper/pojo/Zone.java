package org.java.jniwrapper.pojo;

/**
 * One transparent window of a frame bitmap: its upper-left and bottom-right pixels as flat indices
 * (y * width + x) into the bitmap.
 */
public class Zone {
    private final int upperLeftIndex;
    private final int bottomRightIndex;

    /**
     * The bitmap width is needed to read these back: x = index % width, y = index / width.
     */
    public Zone(int upperLeftIndex, int bottomRightIndex) {
        this.upperLeftIndex = upperLeftIndex;
        this.bottomRightIndex = bottomRightIndex;
    }

    public int getUpperLeftIndex() {
        return upperLeftIndex;
    }

    public int getBottomRightIndex() {
        return bottomRightIndex;
    }
}
