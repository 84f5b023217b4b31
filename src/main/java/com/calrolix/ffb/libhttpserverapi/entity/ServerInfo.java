/*
 * Wraps a versioned server list: ServerInfo passes a ServerAndVer to the generic BReqRowHttpResult
 * base. ServerAndVer is mapped to the table ServerAndVer and holds a version string plus a list of
 * AListOfServer, stored in a text column with toBytes = 1.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqRowHttpResult;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerInfo extends BReqRowHttpResult<ServerInfo.ServerAndVer> {

    @Table("ServerAndVer")
    public static class ServerAndVer implements Serializable {
        @Column(columnName = "version", type = "varchar")
        public String version;
        @Column(columnName = "data", toBytes = 1, type = "text")
        public List<AListOfServer> data;

        /**
         * Starts with an empty version and an empty ArrayList. There is no setter for data, so it
         * changes only through the public field or by editing the list returned from getData.
         */
        public ServerAndVer() {
            version = "";
            data = new ArrayList<>();
        }

        public List<AListOfServer> getData() {
            return data;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // The text is labelled ServerInfo, the outer class's name, not ServerAndVer.
            return "ServerInfo{" +
                    "version='" + version + '\'' +
                    ", data=" + data +
                    '}';
        }
    }
}
