/*
 * Holds a list of parameter entries that Gson parses from JSON and that are also stored in a local
 * table. UserTypeConfig only fixes the generic payload type of BReqDataHttpResult to a list of
 * ShowParameterConfig. Each entry's fields are read from the JSON key named in @SerializedName and
 * written to the column named in @Column. The JSON keys and column names are set separately, and
 * they often differ in case from each other and from the field names. Renaming a Java field
 * therefore changes neither mapping.
 */
package com.calrolix.ffb.libcomentity;

import com.google.gson.annotations.SerializedName;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Adds no members. Its type argument fixes the payload to a List of ShowParameterConfig, which a
 * reflective parser such as Gson can resolve from this concrete subclass.
 */
public class UserTypeConfig extends BReqDataHttpResult<List<UserTypeConfig.ShowParameterConfig>> implements Serializable{

    /**
     * Each instance is one element of the JSON list and one row of the ShowParameterConfig table.
     * The field initializers run through the implicit no-argument constructor, so a key missing
     * from the JSON leaves its field at 0, false or an empty string.
     */
    @Table("ShowParameterConfig")
    public static class ShowParameterConfig implements Serializable {

        /**
         * Only a few keys, such as "name" and "type", are lowercase; most start with a capital,
         * such as "WeightNumber". Gson matches key names case-sensitively, so each key must match
         * the incoming spelling exactly.
         */
        @SerializedName("name")
        @Column(columnName = "name",type = "varchar")
        public String name = "";
        @SerializedName("WeightNumber")
        @Column(columnName = "weightNumber",type = "varchar")
        public int weightNumber = 0;
        @SerializedName("MilNumber")
        @Column(columnName = "milNumber",type = "varchar")
        public int milNumber = 0;
        @SerializedName("LatlngNumber")
        @Column(columnName = "latlngNumber",type = "varchar")
        public int latlngNumber = 0;
        @SerializedName("OilNumber")
        @Column(columnName = "oilNumber",type = "varchar")
        public int oilNumber = 0;
        @SerializedName("TempcNumber")
        @Column(columnName = "tempcNumber",type = "varchar")
        public int tempcNumber = 0;
        @SerializedName("GpsCountNumber")
        @Column(columnName = "gpscountNumber",type = "varchar")
        public int gpscountNumber = 0;
        @SerializedName("PowerVNumber")
        @Column(columnName = "powerVNumber",type = "varchar")
        public int powerVNumber = 0;
        @SerializedName("BetteryVNumber")
        @Column(columnName = "betteryVNumber",type = "varchar")
        public int betteryVNumber = 0;
        @SerializedName("GsmLevelNumber")
        @Column(columnName = "gsmlevelNumber",type = "varchar")
        public int gsmlevelNumber = 0;
        @SerializedName("Door")
        @Column(columnName = "door",type = "varchar")
        public int door = 0;
        @SerializedName("Acc")
        @Column(columnName = "acc",type = "varchar")
        public int acc = 0;
        @SerializedName("Sim")
        @Column(columnName = "sim",type = "varchar")
        public int sim = 0;
        @SerializedName("Guard")
        @Column(columnName = "guard",type = "varchar")
        public int guard = 0;
        @SerializedName("OilElec")
        @Column(columnName = "oilElec",type = "varchar")
        public int oilElec = 0;
        @SerializedName("Charger")
        @Column(columnName = "charger",type = "varchar")
        public int charger = 0;
        /**
         * Clockwise, Photo, Video, SignalType and several later columns keep a leading capital,
         * unlike most columns above. Queries must use the exact column name.
         */
        @SerializedName("Clockwise")
        @Column(columnName = "Clockwise",type = "varchar")
        public int Clockwise = 0;
        @SerializedName("Vehicle")
        @Column(columnName = "vehicle",type = "varchar")
        public int vehicle = 0;
        @SerializedName("Lockcnt")
        @Column(columnName = "lockcnt",type = "varchar")
        public int lockcnt = 0;
        @SerializedName("Photo")
        @Column(columnName = "Photo",type = "varchar")
        public int Photo = 0;
        @SerializedName("Video")
        @Column(columnName = "Video",type = "varchar")
        public int Video = 0;
        @SerializedName("Cmd")
        @Column(columnName = "cmd",type = "varchar")
        public int cmd = 0;
        @SerializedName("MacType")
        @Column(columnName = "mactype",type = "varchar")
        public int mactype = 0;
        @SerializedName("type")
        @Column(columnName = "type",type = "varchar")
        public String type = "";
        @SerializedName("TimeZone")
        @Column(columnName = "timeZone",type = "varchar")
        public int timeZone = 0;
        @SerializedName("HeightNumber")
        @Column(columnName = "heightNumber",type = "varchar")
        public int heightNumber = 0;  //海拔
        @SerializedName("IsOBDDevice")
        @Column(columnName = "isOBDDevice",type = "varchar")
        public int isOBDDevice = 0;  //是不是OBD
        @SerializedName("Stroke")
        @Column(columnName = "stroke",type = "varchar")
        public int stroke = 0;
        @SerializedName("Money")
        @Column(columnName = "money",type = "varchar")
        public int money = 0;  //金钱
        @SerializedName("SignalType")
        @Column(columnName = "SignalType",type = "varchar")
        public int SignalType = 0;  //信号类型
        /**
         * Unlike mactype, this type ID is a String, so Gson reads a JSON number here as its text.
         */
        @SerializedName("MacTypeId")
        @Column(columnName = "mactypeId",type = "varchar")
        public String mactypeId = "";  //设备型号ID
        /**
         * SaveWifiData, SaveLbsData, CanFilter and Rental are booleans, while the similar flags
         * CanExplainLBS and CanSaveHisState are ints. The JSON must send true/false for the former
         * and numbers for the latter.
         */
        @SerializedName("SaveWifiData")
        @Column(columnName = "SaveWifiData",type = "varchar")
        public boolean SaveWifiData = false;  //是否Wifi解析
        @SerializedName("SaveLbsData")
        @Column(columnName = "SaveLbsData",type = "varchar")
        public boolean SaveLbsData = false;  //是否保存LBS数据
        @SerializedName("CanFilter")
        @Column(columnName = "CanFilter",type = "varchar")
        public boolean CanFilter = false;  //是否抽稀
        @SerializedName("CanExplainLBS")
        @Column(columnName = "CanExplainLBS",type = "varchar")
        public int CanExplainLBS = 0;  //是否LBS解析
        @SerializedName("Rental")
        @Column(columnName = "Rental",type = "varchar")
        public boolean Rental = false;  //是否租赁系统
        @SerializedName("CanSaveHisState")
        @Column(columnName = "CanSaveHisState",type = "varchar")
        public int CanSaveHisState = 0;  //历史轨迹是否保存状态
        @SerializedName("MactypeSecond")
        @Column(columnName = "MactypeSecond",type = "varchar")
        public int MactypeSecond = 0;  //小类型ID
        @SerializedName("MactypeDefaultPic")
        @Column(columnName = "MactypeDefaultPic",type = "varchar")
        public int MactypeDefaultPic = 0;  //默认图片ID
        @SerializedName("Pressure")
        @Column(columnName = "Pressure",type = "varchar")
        public int Pressure = 0;  //气压

        /**
         * Collects the object held under the ExtData key as a raw map, so parameters without a
         * dedicated field are kept. It is the only column declared with type text and toBytes = 1.
         */
        @SerializedName("ExtData")
        @Column(columnName = "ExtData",toBytes = 1,type = "text")
        public HashMap ExtData = new HashMap();  //扩展类型参数，不固定

        /**
         * Lists every field, including the whole ExtData map, with the three String fields
         * single-quoted. A field added above must be added here by hand to appear in this output.
         */
        @Override
        public String toString() {
            return "ShowParameterConfig{" +
                    "name='" + name + '\'' +
                    ", weightNumber=" + weightNumber +
                    ", milNumber=" + milNumber +
                    ", latlngNumber=" + latlngNumber +
                    ", oilNumber=" + oilNumber +
                    ", tempcNumber=" + tempcNumber +
                    ", gpscountNumber=" + gpscountNumber +
                    ", powerVNumber=" + powerVNumber +
                    ", betteryVNumber=" + betteryVNumber +
                    ", gsmlevelNumber=" + gsmlevelNumber +
                    ", door=" + door +
                    ", acc=" + acc +
                    ", sim=" + sim +
                    ", guard=" + guard +
                    ", oilElec=" + oilElec +
                    ", charger=" + charger +
                    ", Clockwise=" + Clockwise +
                    ", vehicle=" + vehicle +
                    ", lockcnt=" + lockcnt +
                    ", Photo=" + Photo +
                    ", Video=" + Video +
                    ", cmd=" + cmd +
                    ", mactype=" + mactype +
                    ", type='" + type + '\'' +
                    ", timeZone=" + timeZone +
                    ", heightNumber=" + heightNumber +
                    ", isOBDDevice=" + isOBDDevice +
                    ", stroke=" + stroke +
                    ", money=" + money +
                    ", SignalType=" + SignalType +
                    ", mactypeId='" + mactypeId + '\'' +
                    ", SaveWifiData=" + SaveWifiData +
                    ", SaveLbsData=" + SaveLbsData +
                    ", CanFilter=" + CanFilter +
                    ", CanExplainLBS=" + CanExplainLBS +
                    ", Rental=" + Rental +
                    ", CanSaveHisState=" + CanSaveHisState +
                    ", MactypeSecond=" + MactypeSecond +
                    ", MactypeDefaultPic=" + MactypeDefaultPic +
                    ", Pressure=" + Pressure +
                    ", ExtData=" + ExtData +
                    '}';
        }
    }

}
