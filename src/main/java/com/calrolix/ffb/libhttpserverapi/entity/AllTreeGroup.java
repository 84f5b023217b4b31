/*
 * Declares a result type whose generic payload parameter is bound to a list of TreeGroup nodes
 * that together describe a group hierarchy. Each node carries its own id and its parent's id, so
 * the hierarchy is expressed flatly through id/pId pairs rather than by nesting. Gson's
 * @SerializedName ties each field to its JSON key, which is how the Java field label is filled
 * from the key deptName. The tree-node annotations mark which field is the node id, parent id,
 * label, type and device count.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;
import com.google.gson.annotations.SerializedName;

import lib.tree.view.node.annotation.TreeNodeDeviceCount;
import app.model2.TreeNodeId;
import app.model2.TreeNodeType;
import app.model2.TreeNodeLabel;
import app.model2.TreeNodeParentId;

import java.io.Serializable;
import java.util.List;

public class AllTreeGroup extends BReqDataHttpResult<List<AllTreeGroup.TreeGroup>> implements Serializable {

    public static class TreeGroup implements Serializable {
        @SerializedName("id")
        @TreeNodeId
        public String id;
        @SerializedName("pId")
        @TreeNodeParentId
        public String pId;
        @SerializedName("deptName")
        @TreeNodeLabel
        public String label;
        /**
         * Held as an int and passed through unchecked, so any value the source sends is stored as
         * is.
         */
        @SerializedName("isParent")
        @TreeNodeType
        public int isParent;
        /**
         * deviceCount is a String, so summing counts across nodes needs parsing first.
         */
        @SerializedName("deviceCount")
        @TreeNodeDeviceCount
        public String deviceCount;

        /**
         * The only constructor takes all five values, so there is no no-argument constructor. Each
         * field is assigned exactly as given, nulls included.
         */
        public TreeGroup(String id, String pId, String label, int isParent, String deviceCount) {
            this.id = id;
            this.pId = pId;
            this.label = label;
            this.isParent = isParent;
            this.deviceCount = deviceCount;
        }

        public String getDeviceCount() {
            return deviceCount;
        }

        public String getId() {
            return id;
        }

        public int getIsParent() {
            return isParent;
        }

        public String getLabel() {
            return label;
        }

        public String getpId() {
            return pId;
        }

        public void setDeviceCount(String deviceCount) {
            this.deviceCount = deviceCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsParent(int isParent) {
            this.isParent = isParent;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        @Override
        public String toString() {
            return "TreeGroup{" +
                    "id='" + id + '\'' +
                    ", pId='" + pId + '\'' +
                    ", label='" + label + '\'' +
                    ", isParent=" + isParent +
                    ", deviceCount='" + deviceCount + '\'' +
                    '}';
        }
    }
}
