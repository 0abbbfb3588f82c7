package com.taltetra.www.util.version;

/**
 * What UpdateManagerDialog.downloadFile needs about the new version: the apk url and its size
 * as the server reports it.
 */
public class AppVersionsQuery {

    private String filePath;
    private String fileSize;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
