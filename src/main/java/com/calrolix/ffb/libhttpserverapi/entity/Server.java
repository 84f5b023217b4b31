/*
 * Describes one server entry for an app.db table named server. Each String field is mapped by
 * @Column to a varchar column of the same name, and the Function field to a text column marked
 * toBytes = 1. The constructor fills every string with "" and creates a default Function, so a
 * fresh Server has no null fields. Setters store values as given, null included.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;

@Table("server")
public class Server implements Serializable {


    /**
     * Fixed so Java serialization matches on this number rather than a computed one; changing it
     * makes earlier serialized Server objects unreadable.
     */
    public static final long serialVersionUID = -6842455350589698406L;

    @Column(columnName = "Name",type = "varchar")
    public String Name;
    @Column(columnName = "Api",type = "varchar")
    public String Api;
    @Column(columnName = "Logo",type = "varchar")
    public String Logo;
    @Column(columnName = "Background",type = "varchar")
    public String Background;
    @Column(columnName = "Color",type = "varchar")
    public String Color;
    @Column(columnName = "Remarks",type = "varchar")
    public String Remarks;
    @Column(columnName = "ServerPrefix",type = "varchar")
    public String ServerPrefix;
    @Column(columnName = "Area",type = "varchar")
    public String Area;
    /**
     * The only column declared as type text with toBytes = 1; the field also shares its name with
     * the Function class.
     */
    @Column(columnName = "Function",toBytes = 1,type = "text")
    public Function Function;

    public Server() {
        Name = "";
        Api = "";
        Logo = "";
        Background = "";
        Color = "";
        Remarks = "";
        ServerPrefix = "";
        Area = "";
        // Starts with the text "0" in each of the four switches, from Function's constructor.
        Function = new Function();
    }

    public String getApi() {
        return Api;
    }

    public String getArea() {
        return Area;
    }

    public String getBackground() {
        return Background;
    }

    public String getColor() {
        return Color;
    }

    public com.calrolix.ffb.libhttpserverapi.entity.Function getFunction() {
        // The return type uses the full class name, while the plain name Function is this field's
        // own name.
        return Function;
    }

    public String getLogo() {
        return Logo;
    }

    public String getName() {
        return Name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getServerPrefix() {
        return ServerPrefix;
    }

    public void setApi(String api) {
        Api = api;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setBackground(String background) {
        Background = background;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setFunction(com.calrolix.ffb.libhttpserverapi.entity.Function function) {
        Function = function;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setServerPrefix(String serverPrefix) {
        ServerPrefix = serverPrefix;
    }

    @Override
    public String toString() {
        return "Server{" +
                "Name='" + Name + '\'' +
                ", Api='" + Api + '\'' +
                ", Logo='" + Logo + '\'' +
                ", Background='" + Background + '\'' +
                ", Color='" + Color + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", ServerPrefix='" + ServerPrefix + '\'' +
                ", Area='" + Area + '\'' +
                ", Function=" + Function +
                '}';
    }
}
