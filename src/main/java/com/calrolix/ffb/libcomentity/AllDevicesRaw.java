/*
 * Gson model for a device-list response whose result type carries a list of DevicesRaw. Each
 * DevicesRaw pairs one Key object of int fields with string rows in records and a list of Groups.
 * Groups also carries Table and Column annotations, so the same object can map to a local database
 * table. Every class only holds data; getters, setters and toString read and write the public
 * fields with no checks.
 */
package com.calrolix.ffb.libcomentity;

import com.google.gson.annotations.SerializedName;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 所有设备实体.
 */

public class AllDevicesRaw extends BReqDataHttpResult<List<AllDevicesRaw.DevicesRaw>> implements Serializable {

    /**
     * Every field is an int bound to a JSON name by SerializedName; with no declared constructor,
     * a name missing from the JSON leaves its field at 0, so 0 and absent look the same.
     */
    public static class Key implements Serializable{

        //sys_time:		上报时间
        @SerializedName("sys_time")
        public int sys_time;

        /**
         * Declared int like every Key field, so the JSON value for user_name has to be numeric for
         * Gson to bind it.
         */
        @SerializedName("user_name")
        public int user_name;

        //jingdu:		经度
        @SerializedName("jingdu")
        public int jingdu;

        //weidu:          纬度
        @SerializedName("weidu")
        public int weidu;

        /**
         * ljingdu and lweidu are fields separate from jingdu and weidu; nothing in this class
         * links or converts between the two pairs.
         */
        @SerializedName("ljingdu")
        public int ljingdu;

        @SerializedName("lweidu")
        public int lweidu;

        /**
         * datetime, sys_time and server_time are three independent int fields; nothing here turns
         * them into dates.
         */
        @SerializedName("datetime")
        public int datetime;

        //上报间隔时间
        @SerializedName("heart_time")
        public int heart_time;

        //速度
        @SerializedName("su")
        public int su;

        @SerializedName("status")
        public int status;

        //方向
        @SerializedName("hangxiang")
        public int hangxiang;

        @SerializedName("sim_id")
        public int sim_id;

        @SerializedName("user_id")
        public int user_id;

        //销售类型
        @SerializedName("sale_type")
        public int sale_type;

        //图标
        @SerializedName("iconType")
        public int iconType;

        /**
         * As with the other fields, the SerializedName value equals the field name, which pins the
         * JSON key so renaming the Java field does not change what Gson reads.
         */
        @SerializedName("server_time")
        public int server_time;

        //产品类型
        @SerializedName("product_type")
        public int product_type;

        @SerializedName("expire_date")
        public int expire_date;

        @SerializedName("group_id")
        public int group_id;

        /**
         * statenumber and status are separate ints with their own getters and setters; nothing
         * ties one to the other.
         */
        @SerializedName("statenumber")
        public int statenumber;

        //电量
        @SerializedName("electric")
        public int electric;

        //信息
        @SerializedName("describe")
        public int describe;

        @SerializedName("sim")
        public int sim;

        //精度
        @SerializedName("precision")
        public int precision;

        /**
         * An int rather than a boolean, so getIsFollow returns the raw number, not true or false.
         */
        @SerializedName("isFollow")
        public int isFollow;

        @SerializedName("plateNumber")
        public int plateNumber;

        @SerializedName("auth")
        public int auth;

        /**
         * A single int despite the List-like name; it holds one number, not a collection.
         */
        @SerializedName("authList")
        public int authList;

        /**
         * Each getter below returns one field and each setter assigns one; since the fields are
         * public, setters are not the only way values change.
         */
        public int getAuth() {
            return auth;
        }

        public int getAuthList() {
            return authList;
        }

        public int getDatetime() {
            return datetime;
        }

        public int getDescribe() {
            return describe;
        }

        public int getElectric() {
            return electric;
        }

        public int getExpire_date() {
            return expire_date;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getHangxiang() {
            return hangxiang;
        }

        public int getHeart_time() {
            return heart_time;
        }

        public int getIconType() {
            return iconType;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getJingdu() {
            return jingdu;
        }

        public int getLjingdu() {
            return ljingdu;
        }

        public int getLweidu() {
            return lweidu;
        }

        public int getPlateNumber() {
            return plateNumber;
        }

        public int getPrecision() {
            return precision;
        }

        public int getProduct_type() {
            return product_type;
        }

        public int getSale_type() {
            return sale_type;
        }

        public int getServer_time() {
            return server_time;
        }

        public int getSim() {
            return sim;
        }

        public int getSim_id() {
            return sim_id;
        }

        public int getStatenumber() {
            return statenumber;
        }

        public int getStatus() {
            return status;
        }

        public int getSu() {
            return su;
        }

        public int getSys_time() {
            return sys_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_name() {
            return user_name;
        }

        public int getWeidu() {
            return weidu;
        }

        /**
         * Setters store any int, including negatives, with no range check on values such as
         * electric or hangxiang.
         */
        public void setAuth(int auth) {
            this.auth = auth;
        }

        public void setAuthList(int authList) {
            this.authList = authList;
        }

        public void setDatetime(int datetime) {
            this.datetime = datetime;
        }

        public void setDescribe(int describe) {
            this.describe = describe;
        }

        public void setElectric(int electric) {
            this.electric = electric;
        }

        public void setExpire_date(int expire_date) {
            this.expire_date = expire_date;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setHangxiang(int hangxiang) {
            this.hangxiang = hangxiang;
        }

        public void setHeart_time(int heart_time) {
            this.heart_time = heart_time;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setJingdu(int jingdu) {
            this.jingdu = jingdu;
        }

        public void setLjingdu(int ljingdu) {
            this.ljingdu = ljingdu;
        }

        public void setLweidu(int lweidu) {
            this.lweidu = lweidu;
        }

        public void setPlateNumber(int plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setPrecision(int precision) {
            this.precision = precision;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public void setSale_type(int sale_type) {
            this.sale_type = sale_type;
        }

        public void setServer_time(int server_time) {
            this.server_time = server_time;
        }

        public void setSim(int sim) {
            this.sim = sim;
        }

        public void setSim_id(int sim_id) {
            this.sim_id = sim_id;
        }

        public void setStatenumber(int statenumber) {
            this.statenumber = statenumber;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSu(int su) {
            this.su = su;
        }

        public void setSys_time(int sys_time) {
            this.sys_time = sys_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(int user_name) {
            this.user_name = user_name;
        }

        public void setWeidu(int weidu) {
            this.weidu = weidu;
        }

        /**
         * Emits every field as name=value in declaration order, so a fresh object prints
         * Key{sys_time=0, user_name=0, ...} with all zeros.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Key{");
            sb.append("sys_time=").append(sys_time);
            sb.append(", user_name=").append(user_name);
            sb.append(", jingdu=").append(jingdu);
            sb.append(", weidu=").append(weidu);
            sb.append(", ljingdu=").append(ljingdu);
            sb.append(", lweidu=").append(lweidu);
            sb.append(", datetime=").append(datetime);
            sb.append(", heart_time=").append(heart_time);
            sb.append(", su=").append(su);
            sb.append(", status=").append(status);
            sb.append(", hangxiang=").append(hangxiang);
            sb.append(", sim_id=").append(sim_id);
            sb.append(", user_id=").append(user_id);
            sb.append(", sale_type=").append(sale_type);
            sb.append(", iconType=").append(iconType);
            sb.append(", server_time=").append(server_time);
            sb.append(", product_type=").append(product_type);
            sb.append(", expire_date=").append(expire_date);
            sb.append(", group_id=").append(group_id);
            sb.append(", statenumber=").append(statenumber);
            sb.append(", electric=").append(electric);
            sb.append(", describe=").append(describe);
            sb.append(", sim=").append(sim);
            sb.append(", precision=").append(precision);
            sb.append(", isFollow=").append(isFollow);
            sb.append(", plateNumber=").append(plateNumber);
            sb.append(", auth=").append(auth);
            sb.append(", authList=").append(authList);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Has getters but no setters, so after Gson fills it the fields change only by direct
     * assignment.
     */
    public static class DevicesRaw {
        @SerializedName("key")
        public Key key;

        /**
         * Each row is its own list of strings; nothing here checks that rows have equal length.
         */
        @SerializedName("records")
        public List<List<String>> records;

        /**
         * A missing JSON array leaves groups, like records, null, so callers must check before
         * iterating.
         */
        @SerializedName("groups")
        public List<Groups> groups;


        public List<Groups> getGroups() {
            return groups;
        }

        public Key getKey() {
            return key;
        }

        public List<List<String>> getRecords() {
            return records;
        }

        /**
         * Nested values print through their own toString, so key expands to Key{...}, each group
         * to Groups{...}, and a null list prints as null.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DevicesRaw{");
            sb.append("key=").append(key);
            sb.append(", records=").append(records);
            sb.append(", groups=").append(groups);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Table names the database table Groups, and each Column gives a column name that differs from
     * the JSON name: JSON name goes to column groupName and JSON id to groupId.
     */
    @Table("Groups")
    public static class Groups implements Serializable{

        @SerializedName("name")
        @Column(columnName = "groupName", type = "text")
        public String name;

        /**
         * id is a String in a text column, so it is kept as given, with no numeric conversion.
         */
        @SerializedName("id")
        @Column(columnName = "groupId", type = "text")
        public String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prints id unquoted and name in single quotes, e.g. id "7" and name "North" give
         * Groups{id=7, name='North'}.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Groups{");
            sb.append("id=").append(id);
            sb.append(", name='").append(name).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
