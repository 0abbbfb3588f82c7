/*
 * Holds a version record with newversion and oldversion strings, a downloadurl, a packagesize and
 * content text. The versions are strings, so the caller must parse them before comparing which is
 * newer.
 */
package com.taltetra.www.data;

public class VersionBean {
    private String content;
    private String downloadurl;
    private String newversion;
    private String oldversion;
    private String packagesize;

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getNewversion() {
        return newversion;
    }

    public String getOldversion() {
        return oldversion;
    }

    public String getPackagesize() {
        return packagesize;
    }
}
