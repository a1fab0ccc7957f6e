// Stand-in for the Matisse (Kotlin fork) com.matisse.SelectionCreator: the options of one image
// selection. forResult hands the selection on to the system picker (ACTION_GET_CONTENT for the
// chosen types, several allowed when maxSelectable > 1); the picker-screen options (theme, grid,
// counting, capture, crop, original) are kept with the selection, as the system picker has no
// place for them.
package com.matisse;

import android.app.Activity;
import android.content.Intent;

import com.matisse.engine.ImageEngine;
import com.matisse.entity.CaptureStrategy;
import com.matisse.widget.CropImageView;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;

    private boolean showSingleMediaType;
    private boolean countable;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private boolean isCrop;
    private CropImageView.Style cropStyle;
    private boolean isCropSaveRectangle;
    private int theme;
    private int maxSelectable = 1;
    private float thumbnailScale;
    private int gridExpectedSize;
    private int restrictOrientation;
    private ImageEngine imageEngine;
    private boolean originalEnable;
    private int maxOriginalSize;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator isCrop(boolean isCrop) {
        this.isCrop = isCrop;
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style cropStyle) {
        this.cropStyle = cropStyle;
        return this;
    }

    public SelectionCreator isCropSaveRectangle(boolean isCropSaveRectangle) {
        this.isCropSaveRectangle = isCropSaveRectangle;
        return this;
    }

    public SelectionCreator theme(int theme) {
        this.theme = theme;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator thumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
        return this;
    }

    public SelectionCreator gridExpectedSize(int gridExpectedSize) {
        this.gridExpectedSize = gridExpectedSize;
        return this;
    }

    public SelectionCreator restrictOrientation(int restrictOrientation) {
        this.restrictOrientation = restrictOrientation;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator originalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int maxOriginalSize) {
        this.maxOriginalSize = maxOriginalSize;
        return this;
    }

    /** Opens the system picker; the choice comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.getMimeTypeName();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // The system picker takes only a yes or no for multiple choice, so the user can return
        // more files than maxSelectable; Matisse's own picker stops at maxSelectable.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
