/*
 * Describes one area's group of servers as a row type for the app.db annotation mapper, stored in
 * the aListOfServer table and extending BReqRowHttpResult. Each annotated field names its column
 * and column type. The server list is declared as a text column with toBytes = 1. Fields start
 * empty or false, so an unset value is not null.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqRowHttpResult;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.util.ArrayList;
import java.util.List;

@Table("aListOfServer")
public class AListOfServer extends BReqRowHttpResult {
    public static final long serialVersionUID = 3200478386904835112L;
    @Column(columnName = "Area", type = "varchar")
    public String Area = "";
    @Column(columnName = "Describe", type = "varchar")
    public String Describe = "";
    /**
     * The Java type is boolean while the declared column type is varchar, so the mapper has to
     * convert between the two when reading and writing.
     */
    @Column(columnName = "isSelected", type = "varchar")
    public boolean isSelected = false;
    @Column(columnName = "Servers", type = "text", toBytes = 1)
    public List<Server> Servers = new ArrayList<Server>();

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<Server> getServers() {
        return Servers;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show up here,
     * and passing null leaves Servers null.
     */
    public void setServers(List<Server> servers) {
        Servers = servers;
    }

    @Override
    public String toString() {
        return "AListOfServer{" +
                "Area='" + Area + '\'' +
                ", Describe='" + Describe + '\'' +
                ", isSelected=" + isSelected +
                ", Servers=" + Servers +
                '}';
    }
}
