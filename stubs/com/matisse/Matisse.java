// Stand-in for the Matisse (Kotlin fork) com.matisse.Matisse: entry of the image picker. Here the
// picking is handed on to the system picker (Intent.ACTION_GET_CONTENT), see
// SelectionCreator.forResult. Kotlin companion kept as a static field + nested class, so Java
// callers write Matisse.Companion.from(activity) / Matisse.Companion.obtainPathResult(data).
package com.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final Companion Companion = new Companion();

    /** application context of the last picker, used to turn the chosen Uris into files */
    private static Context appContext;

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    /** Starts a selection of the given media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return activity.get();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only an Activity can start a selection here, whereas Matisse also has a from overload
         * that takes a Fragment.
         */
        public Matisse from(Activity activity) {
            return new Matisse(activity);
        }

        /**
         * Paths of the files chosen, read from the picker's result Intent (one Uri in getData() or
         * several in getClipData()). A file Uri gives its path; a content Uri gives the file the
         * media store names for it, or else a copy of its content in the cache folder.
         */
        public List<String> obtainPathResult(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < uris.size(); i++) {
                paths.add(pathOf(uris.get(i), i));
            }
            return paths;
        }

        private String pathOf(Uri uri, int index) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return uri.getPath();
            }
            ContentResolver resolver = appContext.getContentResolver();
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                // no DATA column for this provider: copied below
            }
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File dir = new File(appContext.getCacheDir(), "matisse");
            dir.mkdirs();
            File copy = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index
                    + (extension != null ? "." + extension : ""));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + uri, e);
            }
            return copy.getPath();
        }
    }
}
