// Stand-in for the Matisse (Kotlin fork) com.matisse.entity.CaptureStrategy: where a photo taken
// from the picker is stored (public or private, FileProvider authority).
package com.matisse.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
