/*
 * Holds one play list entry as five strings with plain getters and setters. audio_length is text,
 * so a duration must be parsed before use, and a null audio_address leaves nothing to play; this
 * class checks neither.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * One entry of a course's play list.
 */
public class LearnPlayListBean {

    private String id;
    private String name;
    private String share_img;
    private String audio_address;
    private String audio_length;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getAudio_address() {
        return audio_address;
    }

    public void setAudio_address(String audio_address) {
        this.audio_address = audio_address;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public void setAudio_length(String audio_length) {
        this.audio_length = audio_length;
    }
}
