/*
 * Mutable holder for one local media item, a picture or a video, keeping its type flag, path, file
 * name, selection flag, duration and creation time, all set and read through plain getters and
 * setters with no checks.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage.bean;

public class MediaData {

    /**
     * setMediaType stores any int without checking it against these two values, so the type is
     * only as reliable as the caller.
     */
    public final static int TYPE_PIC = 0;
    public final static int TYPE_VIDEO = 1;

    private int mediaType;
    private String srcPath;
    /**
     * Starts false, so a new item is unselected until setCheck(true) is called.
     */
    private boolean isCheck;
    private String fileName;
    private long duration;//视频时长
    private long dateCreate;//创建时间

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(long dateCreate) {
        this.dateCreate = dateCreate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "MediaData{" +
                "mediaType=" + mediaType +
                ", srcPath='" + srcPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", isCheck=" + isCheck +
                ", duration=" + duration +
                ", dateCreate=" + dateCreate +
                '}';
    }
}
