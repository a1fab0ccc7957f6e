package com.dorvefen.jiaoyu.down;

import java.io.Serializable;

/**
 * One download record per row; id is the database key, while local_url is treated as unique by
 * lookups in TasksDaoManager and TasksManager.
 */
public class TasksManagerModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

   private Long downId;

   /**
    * Content type of the downloaded item; queries by type use this field.
    */
   private int type;

   /**
    * Id of the downloaded item; type plus detail_id marks a duplicate download.
    */
   private String detail_id;

    /**
     * cover image url
     */
   private String portrait;

    /**
     * item name
     */
   private String name;

    /**
     * remote url
     */
   private String url;

    /**
     * Unique local file path
     */
   private String local_url;

   /**
    * downloadLocation and totalsize are stored byte counts; for example, 512 of 2048 bytes is 25
    * percent done.
    */
   private long downloadLocation;

   private long totalsize;

   /**
    * download status, -3 means completed
    */
   private int downloadStatus;

    /**
     * All fields are set directly, so this constructor can rebuild a model from a stored row
     * without defaults.
     */
    public TasksManagerModel(Long id, Long downId, int type,
            String detail_id, String portrait,
            String name, String url, String local_url,
            long downloadLocation, long totalsize, int downloadStatus) {
        this.id = id;
        this.downId = downId;
        this.type = type;
        this.detail_id = detail_id;
        this.portrait = portrait;
        this.name = name;
        this.url = url;
        this.local_url = local_url;
        this.downloadLocation = downloadLocation;
        this.totalsize = totalsize;
        this.downloadStatus = downloadStatus;
    }

    /**
     * An empty model has status 0, which counts as unfinished because it is not -3.
     */
    public TasksManagerModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDownId() {
        return this.downId;
    }

    public void setDownId(Long downId) {
        this.downId = downId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail_id() {
        return this.detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_url() {
        return this.local_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public long getTotalsize() {
        return this.totalsize;
    }

    public void setTotalsize(long totalsize) {
        this.totalsize = totalsize;
    }

    public long getDownloadLocation() {
        return this.downloadLocation;
    }

    public void setDownloadLocation(long downloadLocation) {
        this.downloadLocation = downloadLocation;
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }


}
