/*
 * Describes version records returned as a list and marked with app.db annotations: the inherited
 * result base is bound to List<Version>. Each Version carries a @Table annotation naming the table
 * Version and a @Column annotation on each of its six fields. The fields are an isLastest int and
 * five strings for download and share values. The getters and setters read and write the same
 * public fields.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

public class AllLastAppVersionData extends BReqDataHttpResult<List<AllLastAppVersionData.Version>> implements Serializable {

    /**
     * Each column name is spelled the same as its field name, so renaming a field does not rename
     * its column unless the annotation is changed too.
     */
    @Table(value = "Version")
    public static class Version implements Serializable{
        /**
         * This column is declared as text even though the field is an int, and every column in
         * this class is declared as text.
         */
        @Column(columnName = "isLastest", type = "text")
        public int isLastest;
        @Column(columnName = "downloadUrl", type = "text")
        public String downloadUrl;
        @Column(columnName = "shareLink", type = "text")
        public String shareLink;// 分享链接
        @Column(columnName = "shareQcode", type = "text")
        public String shareQcode;// 分享二维码
        @Column(columnName = "command_downloadUrl", type = "text")
        public String command_downloadUrl;
        @Column(columnName = "cmdPluginDownloadUrl", type = "text")
        public String cmdPluginDownloadUrl;

        public String getCmdPluginDownloadUrl() {
            return cmdPluginDownloadUrl;
        }

        public String getCommand_downloadUrl() {
            return command_downloadUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getIsLastest() {
            return isLastest;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareQcode() {
            return shareQcode;
        }

        public void setCmdPluginDownloadUrl(String cmdPluginDownloadUrl) {
            this.cmdPluginDownloadUrl = cmdPluginDownloadUrl;
        }

        public void setCommand_downloadUrl(String command_downloadUrl) {
            this.command_downloadUrl = command_downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setIsLastest(int isLastest) {
            this.isLastest = isLastest;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setShareQcode(String shareQcode) {
            this.shareQcode = shareQcode;
        }

        @Override
        public String toString() {
            // The printed label is IsLastAppVersion, not the class name Version, which matters
            // when searching logs for these records.
            return "IsLastAppVersion{" +
                    "isLastest=" + isLastest +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", shareLink='" + shareLink + '\'' +
                    ", shareQcode='" + shareQcode + '\'' +
                    ", command_downloadUrl='" + command_downloadUrl + '\'' +
                    ", cmdPluginDownloadUrl='" + cmdPluginDownloadUrl + '\'' +
                    '}';
        }
    }
}
