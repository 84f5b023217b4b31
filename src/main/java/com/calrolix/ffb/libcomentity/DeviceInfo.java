/*
 * Holds one device's state as a flat record of public fields: position (lat, lng, hangxiang),
 * several long timestamps, status and motion text, battery readings, ownership, permission and
 * lamp values. @Table names "DeviceInfo", and every instance field carries a @Column giving a
 * column name and a type string. Fields are public and also reachable through plain getters and
 * setters, so callers may use either route, and no method validates or converts a value. String
 * fields start as empty strings and numbers as zero, so a fresh instance yields no null until a
 * caller stores one.
 */
package com.calrolix.ffb.libcomentity;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable with no custom hooks, so Java serialization writes every instance field; it fails
 * only if describeMap is replaced by a map type that is not itself serializable.
 */
@Table("DeviceInfo")
public class DeviceInfo implements Serializable {
	/**
	 * Static and not final, so one value is shared by all instances and any caller can reassign
	 * it; its text equals the columnName on sim_id below, and renaming that column without
	 * changing this string would leave the two out of step.
	 */
	public static String keyOnly = "sim_id";

	/**
	 * Like the other long fields it reads 0 until set; the annotation's type string is independent
	 * of the Java type, so lat, lng and hangxiang use "text" while the booleans and longs use
	 * "varchar".
	 */
	@Column(columnName = "sys_time", type = "varchar")
	public long sys_time;

	@Column(columnName = "user_name", type = "varchar")
	public String user_name = "";

	@Column(columnName = "lat", type = "text")
	public double lat;

	@Column(columnName = "lng", type = "text")
	public double lng;

	@Column(columnName = "datetime", type = "varchar")
	public long datetime;

	@Column(columnName = "heart_time", type = "varchar")
	public long heart_time;

	@Column(columnName = "su", type = "varchar")
	public String su = "";

	@Column(columnName = "statusStr", type = "varchar")
	public String statusStr = "";

	@Column(columnName = "status", type = "varchar")
	public String status = "";

	/**
	 * A float, unlike lat and lng which are doubles, so a double value must be cast before it is
	 * passed to setHangxiang.
	 */
	@Column(columnName = "hangxiang", type = "text")
	public float hangxiang;

	/**
	 * Its column name matches keyOnly; like the other String fields it defaults to an empty
	 * string, not null.
	 */
	@Column(columnName = "sim_id", type = "text")
	public String sim_id = "";

	@Column(columnName = "user_id", type = "varchar")
	public String user_id = "";

	@Column(columnName = "sale_type", type = "varchar")
	public String sale_type = "";

	@Column(columnName = "iconType", type = "varchar")
	public String iconType = "";// 设备类型

	@Column(columnName = "server_time", type = "varchar")
	public long server_time;

	@Column(columnName = "product_type", type = "varchar")
	public String product_type = "";

	@Column(columnName = "expire_date", type = "varchar")
	public String expire_date = "";// 到期时间

	@Column(columnName = "group_id", type = "varchar")
	public String group_id = "";

	@Column(columnName = "setSignalType", type = "varchar")
	public String setSignalType = "";

	@Column(columnName = "electric", type = "varchar")
	public String electric = "";

	@Column(columnName = "rawElectric", type = "varchar")
	public String rawElectric = "";

	@Column(columnName = "sortLetters", type = "varchar")
	public String sortLetters = "";

	@Column(columnName = "statuses", type = "varchar")
	public String statuses = "";

	@Column(columnName = "addr", type = "varchar")
	public String addr = "";

	@Column(columnName = "Statenumber", type = "varchar")
	public String Statenumber = "";

	@Column(columnName = "describe", type = "varchar")
	public String describe = "";

	/**
	 * isMore, isChoose and isShowAddr start true and isMyLoc starts false, while isEnable and
	 * isExpire below take Java's default of false, so a new instance has three flags already set.
	 */
	@Column(columnName = "isMore", type = "varchar")
	public boolean isMore = true;

	@Column(columnName = "isMyLoc", type = "varchar")
	public boolean isMyLoc = false;

	@Column(columnName = "isChoose", type = "varchar")
	public boolean isChoose = true;

	@Column(columnName = "isShowAddr", type = "varchar")
	public boolean isShowAddr = true;

	@Column(columnName = "motionState", type = "varchar")
	public String motionState = "";

	@Column(columnName = "motionDescription", type = "varchar")
	public String motionDescription = "";

	@Column(columnName = "totleTime", type = "varchar")
	public long totleTime;

	@Column(columnName = "totleTimeDescription", type = "varchar")
	public String totleTimeDescription = "";

	/**
	 * No method derives isEnable or isExpire from expire_date or any other field; each flag holds
	 * only what its setter last stored.
	 */
	@Column(columnName = "isEnable", type = "varchar")
	public boolean isEnable;

	@Column(columnName = "isExpire", type = "varchar")
	public boolean isExpire;

	@Column(columnName = "left", type = "varchar")
	public String left = "";

	@Column(columnName = "sim", type = "varchar")
	public String sim = "";

	@Column(columnName = "precision", type = "varchar")
	public String precision = "";

	// 是否关注
	@Column(columnName = "isFollow", type = "varchar")
	public String isFollow = "";

	/**
	 * Marked toBytes = 1, unlike the scalar fields. Each instance gets its own HashMap, so entries
	 * added on one device are not seen by another.
	 */
	@Column(columnName = "describeMap", type = "text", toBytes = 1)
	public Map<String, String> describeMap = new HashMap<String, String>(); //用于保存其他描述信息

	@Column(columnName = "historyOtherMsg", type = "text")
	public String historyOtherMsg = "";

	@Column(columnName = "plateNumber", type = "text")
	public String plateNumber = "";

	@Column(columnName = "auth", type = "text")
	public String auth = ""; //设备当前的权限

	@Column(columnName = "authList", type = "text")
	public String authList = ""; //设备被分享的权限

	/**
	 * Both lamp fields start as the string "-10" rather than empty, so an unset lamp value reads
	 * back as "-10" and toString prints lampStatus='-10'.
	 */
	@Column(columnName = "lampStatus", type = "text")
	public String lampStatus = "-10";

	@Column(columnName = "lampFrequency", type = "text")
	public String lampFrequency = "-10";

	/**
	 * Getters return the field as stored, with no copy and no default put in place of null.
	 */
	public String getAddr() {
		return addr;
	}

	public String getAuth() {
		return auth;
	}

	public String getAuthList() {
		return authList;
	}

	public long getDatetime() {
		return datetime;
	}

	public String getDescribe() {
		return describe;
	}

	/**
	 * Returns the map this object holds, so edits through the result change this device and what
	 * toString prints.
	 */
	public Map<String, String> getDescribeMap() {
		return describeMap;
	}

	public String getElectric() {
		return electric;
	}

	public String getExpire_date() {
		return expire_date;
	}

	public String getGroup_id() {
		return group_id;
	}

	public float getHangxiang() {
		return hangxiang;
	}

	public long getHeart_time() {
		return heart_time;
	}

	public String getHistoryOtherMsg() {
		return historyOtherMsg;
	}

	public String getIconType() {
		return iconType;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public String getLampFrequency() {
		return lampFrequency;
	}

	public String getLampStatus() {
		return lampStatus;
	}

	public double getLat() {
		return lat;
	}

	public String getLeft() {
		return left;
	}

	public double getLng() {
		return lng;
	}

	public String getMotionDescription() {
		return motionDescription;
	}

	public String getMotionState() {
		return motionState;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPrecision() {
		return precision;
	}

	public String getProduct_type() {
		return product_type;
	}

	public String getRawElectric() {
		return rawElectric;
	}

	public String getSale_type() {
		return sale_type;
	}

	public long getServer_time() {
		return server_time;
	}

	public String getSetSignalType() {
		return setSignalType;
	}

	public String getSim() {
		return sim;
	}

	public String getSim_id() {
		return sim_id;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getStatenumber() {
		return Statenumber;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public String getStatuses() {
		return statuses;
	}

	public String getSu() {
		return su;
	}

	public long getSys_time() {
		return sys_time;
	}

	public long getTotleTime() {
		return totleTime;
	}

	public String getTotleTimeDescription() {
		return totleTimeDescription;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	/**
	 * Boolean accessors drop the is prefix: isChoose() reads the isChoose field and setChoose
	 * writes it, and the same holds for Enable, Expire, More, MyLoc and ShowAddr.
	 */
	public boolean isChoose() {
		return isChoose;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public boolean isExpire() {
		return isExpire;
	}

	public boolean isMore() {
		return isMore;
	}

	public boolean isMyLoc() {
		return isMyLoc;
	}

	public boolean isShowAddr() {
		return isShowAddr;
	}

	/**
	 * Setters store the argument as given, null included, so after setAddr(null) getAddr returns
	 * null and toString prints addr='null'.
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setAuthList(String authList) {
		this.authList = authList;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * Stores the caller's reference, not a copy; later changes to that map show through
	 * getDescribeMap, and passing null makes toString print describeMap=null.
	 */
	public void setDescribeMap(Map<String, String> describeMap) {
		this.describeMap = describeMap;
	}

	public void setElectric(String electric) {
		this.electric = electric;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setExpire(boolean isExpire) {
		this.isExpire = isExpire;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setHangxiang(float hangxiang) {
		this.hangxiang = hangxiang;
	}

	public void setHeart_time(long heart_time) {
		this.heart_time = heart_time;
	}

	public void setHistoryOtherMsg(String historyOtherMsg) {
		this.historyOtherMsg = historyOtherMsg;
	}

	public void setIconType(String iconType) {
		this.iconType = iconType;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}

	public void setLampFrequency(String lampFrequency) {
		this.lampFrequency = lampFrequency;
	}

	public void setLampStatus(String lampStatus) {
		this.lampStatus = lampStatus;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}

	public void setMotionDescription(String motionDescription) {
		this.motionDescription = motionDescription;
	}

	public void setMotionState(String motionState) {
		this.motionState = motionState;
	}

	public void setMyLoc(boolean isMyLoc) {
		this.isMyLoc = isMyLoc;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setRawElectric(String rawElectric) {
		this.rawElectric = rawElectric;
	}

	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	public void setSetSignalType(String setSignalType) {
		this.setSignalType = setSignalType;
	}

	public void setShowAddr(boolean isShowAddr) {
		this.isShowAddr = isShowAddr;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public void setSim_id(String sim_id) {
		this.sim_id = sim_id;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * The field name starts with a capital S while the parameter is lower case, so the plain
	 * assignment already targets the field without this.
	 */
	public void setStatenumber(String statenumber) {
		Statenumber = statenumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public void setStatuses(String statuses) {
		this.statuses = statuses;
	}

	public void setSu(String su) {
		this.su = su;
	}

	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}

	public void setTotleTime(long totleTime) {
		this.totleTime = totleTime;
	}

	public void setTotleTimeDescription(String totleTimeDescription) {
		this.totleTimeDescription = totleTimeDescription;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	@Override
	public String toString() {
		// Lists every instance field except the static keyOnly, in declaration order; String
		// values sit in single quotes while numbers, booleans and the map do not. A fresh instance
		// begins DeviceInfo{sys_time=0, user_name='', lat=0.0 and ends lampFrequency='-10'}.
		// describeMap prints through HashMap.toString, so its entry order is not fixed.
		return "DeviceInfo{" + "sys_time=" + sys_time + ", user_name='"
				+ user_name + '\'' + ", lat=" + lat + ", lng=" + lng
				+ ", datetime=" + datetime + ", heart_time=" + heart_time
				+ ", su='" + su + '\'' + ", statusStr='" + statusStr + '\''
				+ ", status='" + status + '\'' + ", hangxiang=" + hangxiang
				+ ", sim_id='" + sim_id + '\'' + ", user_id='" + user_id + '\''
				+ ", sale_type='" + sale_type + '\'' + ", iconType='"
				+ iconType + '\'' + ", server_time=" + server_time
				+ ", product_type='" + product_type + '\''
				+ ", expire_date='" + expire_date + '\'' + ", group_id='"
				+ group_id + '\'' + ", setSignalType='" + setSignalType + '\''
				+ ", electric='" + electric + '\'' + ", rawElectric='"
				+ rawElectric + '\'' + ", sortLetters='" + sortLetters + '\''
				+ ", statuses='" + statuses + '\'' + ", addr='" + addr + '\''
				+ ", Statenumber='" + Statenumber + '\'' + ", describe='"
				+ describe + '\'' + ", isMore=" + isMore + ", isMyLoc="
				+ isMyLoc + ", isChoose=" + isChoose + ", isShowAddr="
				+ isShowAddr + ", motionState='" + motionState + '\''
				+ ", motionDescription='" + motionDescription + '\''
				+ ", totleTime=" + totleTime + ", totleTimeDescription='"
				+ totleTimeDescription + '\'' + ", isEnable=" + isEnable
				+ ", isExpire=" + isExpire + ", left='" + left + '\''
				+ ", sim='" + sim + '\'' + ", precision='" + precision + '\''
				+ ", isFollow='" +isFollow + '\'' +
				", describeMap=" + describeMap + ", historyOtherMsg='"
				+ historyOtherMsg + '\'' + ", plateNumber='" + plateNumber
				+ '\'' + ", auth='" + auth + '\'' + ", authList='" + authList
				+ '\'' + ", lampStatus='" + lampStatus + '\''
				+ ", lampFrequency='" + lampFrequency + '\'' + '}';
	}
}
