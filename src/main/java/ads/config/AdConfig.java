/*
 * Supplies a fixed ad timeout of 30000 milliseconds (30 seconds), which the static getter and the
 * companion instance both return.
 */
package ads.config;

public final class AdConfig {


    public static final Companion companion = new Companion(null);

    public static final long getTimeoutMillis() {
        return 30000L;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public final long getTimeoutMillis() {
            AdConfig.getTimeoutMillis();
            return 30000L;
        }
    }
}
