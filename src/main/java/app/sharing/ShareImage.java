package app.sharing;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value object pairing an image string with a share platform name, used as the payload of share
 * events. Both fields must be non-null at construction, and equals and hashCode compare both.
 */
public final class ShareImage {
    public final String image;
    public final String platform;

    public ShareImage(String image, String platform) {
        if (image != null) {
            this.image = image;
            if (platform != null) {
                this.platform = platform;
            } else {
                Intrinsics.checkNotNullParameter(platform, "platform");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(image, "image");
            throw null;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ShareImage(image=");
        builder.append(this.image);
        builder.append(", platform=");
        return builder.append(this.platform).append(")").toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShareImage) {
                ShareImage shareImage = (ShareImage) o;
                // Compared field by field, so two distinct instances built from equal strings are
                // equal.
                if (Intrinsics.areEqual((Object) this.image, (Object) shareImage.image) && Intrinsics.areEqual((Object) this.platform, (Object) shareImage.platform)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses 31 * h(image) + h(platform); e.g. image "a" (97) and platform "b" (98) give 97 * 31
        // + 98 = 3105. The null branches map a null field to 0, though the constructor never lets
        // one through.
        int hashCode;
        String str = this.image;
        int i = 0;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = hashCode * 31;
        String str2 = this.platform;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return i2 + i;
    }
}
