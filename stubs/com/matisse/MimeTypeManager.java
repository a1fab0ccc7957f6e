// Stand-in for the Matisse (Kotlin fork) com.matisse.MimeTypeManager: sets of media types to pick.
// Kotlin companion kept as a static field + nested class, so Java callers write
// MimeTypeManager.Companion.ofImage().
package com.matisse;

import java.util.EnumSet;

public final class MimeTypeManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** all image types */
        public EnumSet<MimeType> ofImage() {
            return EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP);
        }
    }
}
