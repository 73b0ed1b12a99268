package com.landalix.panda.update.model;

import java.io.Serializable;

/**
 * A new version offered to the user. hideDialog hides the "later" button and constraint keeps the
 * dialog from being dismissed; a forced update sets both.
 */
public class UpdateAppBean implements Serializable {

    private String newApkUrl;
    private String newVersion;
    private String newContent;
    private boolean hideDialog;
    private boolean constraint;

    public String getNewApkUrl() {
        return newApkUrl;
    }

    public void setNewApkUrl(String newApkUrl) {
        this.newApkUrl = newApkUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getNewContent() {
        return newContent;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public boolean isHideDialog() {
        return hideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }
}
