/*
 * Holds integer codes for ad formats: large banner 1, medium rectangle 2, banner 4 and none 0,
 * each a distinct power of two. The companion getters call the matching static methods, discard
 * their results and return the same literals.
 */
package app.ads.format;

public final class AdFlags {


public static final int largeBanner() {
    return 1;
}

public static final int mediumRectangle() {
    return 2;
}

public static final int banner() {
    return 4;
}


    public AdFlags() {
    }




    public static final class AdFlagsCompanion {
        public final int getLargeBanner() {
            AdFlags.largeBanner();
            return 1;
        }

        public final int getMediumRectangle() {
            AdFlags.mediumRectangle();
            return 2;
        }

        public final int getBanner() {
            AdFlags.banner();
            return 4;
        }

        public final int getNone() {
            return AdFlags.NONE;
        }

        public AdFlagsCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

    }



    public static final int NONE = 0;

    public static final AdFlagsCompanion companion = new AdFlagsCompanion(null);


}
