/*
 * Carries one track into the player: identifiers, descriptive text, address, duration and start
 * position. MusicLibrary reads the id, the text fields, the duration and the address to build
 * session metadata.
 */
package com.dorvefen.jiaoyu.audio.service.contentcatalogs;

/**
 * One track of the play list. duration is in seconds (the audio length the server gives);
 * lookLength is the saved position the track resumes from.
 */
public class MusicDataEntity {
    /**
     * MusicLibrary skips a track whose id is empty or null.
     */
    private String mediaId;
    private String title;
    private String artist;
    private String album;
    private String genre;
    /**
     * Stored in seconds; MusicLibrary converts it, so 90 becomes 90000 ms in the session.
     */
    private long duration;
    private String mediaUrl;
    private String musicFilename;
    private String albumArtResName;
    private int type;
    private String findId;
    /**
     * Public and mutable, unlike the other fields, which are set only in the constructor.
     */
    public long lookLength;

    public MusicDataEntity(String mediaId, String title, String artist, String album, String genre, long duration,
                           String mediaUrl, String musicFilename, String albumArtResName, int type, String findId,
                           long lookLength) {
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.genre = genre;
        this.duration = duration;
        this.mediaUrl = mediaUrl;
        this.musicFilename = musicFilename;
        this.albumArtResName = albumArtResName;
        this.type = type;
        this.findId = findId;
        this.lookLength = lookLength;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getGenre() {
        return genre;
    }

    public long getDuration() {
        return duration;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getFindId() {
        return findId;
    }

    public int getType() {
        return type;
    }
}
