// Stand-in for the Matisse (Kotlin fork) com.matisse.MimeType: a media type the picker may offer.
package com.matisse;

/**
 * Only image types are defined here, whereas Matisse also defines video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }
}
