/*
 * Holds the update details filled by UpdateInfoResult: the current version, the download address
 * and a version description. All three are Strings mapped by property name, so any version
 * comparison needs the String parsed first.
 */
package com.evnorex.hktproject.model;

/**
 * 升级bean
 */
public class UpdateInfo {
    private String currentVersion;
    private String downloadAddress;
    private String versionDescription;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

}
