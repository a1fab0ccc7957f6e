package com.dorvefen.reader.down;

/**
 * One download record per row; id is the database key, while url is treated as unique by lookups
 * in TasksDaoManager and TasksManager.
 */
public class TasksManagerModel {

    private Long id;

   private Long taskId;

   /**
    * Holds the book id passed to the constructor as bookId; queries by book use this field.
    */
   private int downloadId;

   private String fileName;

    /**
     * book save path
     */
   private String filePath;

    /**
     * book save targetPath
     */
   private String targetDir;

   private String etag;

    /**
     * Unique  url
     */
   private String url;

   /**
    * downloadedBytes and totalBytes are stored byte counts; for example, 512 of 2048 bytes is 25
    * percent done.
    */
   private long downloadedBytes;

   private long totalBytes;

   /**
    * download status, -3 means completed
    */
   private int status;

    /**
     * All fields are set directly, so this constructor can rebuild a model from a stored row
     * without defaults.
     */
    public TasksManagerModel(Long id, Long taskId,int bookId,
            String fileName, String filePath,
            String targetDir, String etag, String url,
            long downloadedBytes, long totalBytes, int status) {
        this.id = id;
        this.taskId = taskId;
        this.downloadId = bookId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.targetDir = targetDir;
        this.etag = etag;
        this.url = url;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.status = status;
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

    public Long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTargetDir() {
        return this.targetDir;
    }

    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    public String getEtag() {
        return this.etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
