/*
 * Holds the current track list in two maps keyed by media id, one of session metadata and one of
 * addresses. setMusicList rebuilds both from scratch. The service reads the maps to answer browse
 * requests, to prepare a queue item and to find the address to play. Every access is synchronized
 * on the class, so a reader never sees a half-built list.
 */
package com.dorvefen.jiaoyu.audio.service.contentcatalogs;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The tracks the player view last handed over, keyed by media id in list order. A media id that
 * comes again later in the list keeps its first place, so the browse list (and the session queue
 * built from it) holds each track once. A track without an address (a locked lesson's media is
 * left out by the server) has no media id and is left out.
 */
public class MusicLibrary {

    /**
     * The browse root handed to every client; children are loaded under it.
     */
    private static final String ROOT_ID = "root";

    /**
     * LinkedHashMap keeps insertion order, which becomes the order of getMediaItems and so the
     * order of the queue.
     */
    private static final LinkedHashMap<String, MediaMetadataCompat> music = new LinkedHashMap<>();
    private static final LinkedHashMap<String, String> mediaUrls = new LinkedHashMap<>();

    public static synchronized void setMusicList(List<MusicDataEntity> list) {
        music.clear();
        mediaUrls.clear();
        // A null list leaves both maps empty, so browsing returns no items.
        if (list == null) {
            return;
        }
        for (MusicDataEntity entity : list) {
            // For ids a, b, a, the second a is skipped, so the list holds a then b.
            if (TextUtils.isEmpty(entity.getMediaId()) || music.containsKey(entity.getMediaId())) {
                continue;
            }
            // A duration of 90 from the entity is stored here as 90000.
            music.put(entity.getMediaId(), new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, entity.getMediaId())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, entity.getTitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, entity.getArtist())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, entity.getAlbum())
                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, entity.getGenre())
                    // The seek bar and the player count in milliseconds.
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                            TimeUnit.MILLISECONDS.convert(entity.getDuration(), TimeUnit.SECONDS))
                    .build());
            // The address may be null; getMediaUrl then returns null, just as it does for an
            // unknown id.
            mediaUrls.put(entity.getMediaId(), entity.getMediaUrl());
        }
    }

    public static String getRoot() {
        return ROOT_ID;
    }

    public static synchronized List<MediaBrowserCompat.MediaItem> getMediaItems() {
        List<MediaBrowserCompat.MediaItem> result = new ArrayList<>();
        for (MediaMetadataCompat metadata : music.values()) {
            // Every item is marked playable, and nothing under the root is browsable.
            result.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        return result;
    }

    public static synchronized MediaMetadataCompat getMetadata(String mediaId) {
        return music.get(mediaId);
    }

    public static synchronized String getMediaUrl(String mediaId) {
        return mediaUrls.get(mediaId);
    }

    /**
     * Duration in milliseconds, as text; "0" for an unknown media id.
     */
    public static synchronized String getDuration(String mediaId) {
        MediaMetadataCompat metadata = music.get(mediaId);
        // A 90-second track gives "90000".
        return String.valueOf(metadata == null ? 0 : metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
    }
}
