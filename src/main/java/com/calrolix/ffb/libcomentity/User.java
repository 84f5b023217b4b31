/*
 * Holds a login account: credentials, the service URL, name and prefix, login flags, a grade
 * string and a generic expansion payload of type T, with @Table and @Column naming the table and
 * columns. The constructors fill the ten account fields, while field initializers give every
 * instance grade "8" and a loginTime read from the clock when the object is built. Two helpers
 * URL-encode and URL-decode strings as UTF-8 and return the result without touching any field.
 */
package com.calrolix.ffb.libcomentity;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

@Table("user")
public class User<T> implements Serializable {
	@Column(columnName = "accountType", type = "varchar")
	public String              accountType; //帐号类型
	@Column(columnName = "grade", type = "varchar")
	public String              grade = "8"; //权限值
	/**
	 * Set by the initializer, so every constructor, the copy constructor included, stamps the
	 * creation time rather than carrying one over.
	 */
	@Column(columnName = "loginTime", type = "varchar")
	public long                loginTime = System.currentTimeMillis(); //登陆时间

	/**
	 * Java serialization of a User succeeds only if the object held here is serializable or null.
	 */
	@Column(toBytes = 1, columnName = "expansion", type = "text")
	public T                   expansion = null;
	@Column(columnName = "userName", type = "varchar")
	public String              userName; //用户名
	@Column(columnName = "psw", type = "varchar")
	public String              psw; //密码
	@Column(columnName = "userId", type = "text")
	public String              userId; //用户id
	@Column(columnName = "serviceUrl", type = "varchar")
	public String              serviceUrl; //服务url
	@Column(columnName = "serviceName", type = "varchar")
	public String              serviceName; //服务名
	@Column(columnName = "mds", type = "varchar")
	public String              mds;
	@Column(columnName = "serverPrefix", type = "varchar")
	public String              serverPrefix; //服务 url 前缀
	@Column(columnName = "loginType", type = "varchar")
	public String              loginType; //登陆类型
	@Column(columnName = "isAuto", type = "varchar")
	public boolean             isAuto; //是否自动登陆
	@Column(columnName = "isSaved", type = "varchar")
	public boolean             isSaved; //是否保存
	/**
	 * Leaves every field without an initializer at null or false; grade is "8" and loginTime is
	 * the creation time.
	 */
	public User() {
	}
	/**
	 * Copies only the ten fields the full constructor takes: accountType and expansion stay null,
	 * loginTime is the copy's own creation time and grade is reset, so copying a user with grade
	 * "3" yields grade "8". A null argument throws NullPointerException on the first field read.
	 */
	public User(User user) {
		this(user.userId, user.userName, user.psw, user.serviceUrl, user.serviceName, user.mds, user.serverPrefix, user.loginType, user.isAuto,
				user.isSaved);
	}
	public User(String userId, String userName, String psw, String serviceUrl, String serviceName, String mds, String serverPrefix, String loginType,
			boolean isAuto, boolean isSaved) {
		this.userName = userName;
		this.psw = psw;
		this.userId = userId;
		this.serviceUrl = serviceUrl;
		this.serviceName = serviceName;
		this.mds = mds;
		this.serverPrefix = serverPrefix;
		this.loginType = loginType;
		this.isAuto = isAuto;
		this.isSaved = isSaved;
		// Repeats the initializer's value, so this constructor always ends with grade "8".
		this.grade= "8";
	}
	public String getAccountType() {
		return accountType;
	}
	public T getExpansion() {
		return expansion;
	}
	public String getGrade() {
		return grade;
	}
	public String getLoginType() {
		return loginType;
	}
	public String getMds() {
		return mds;
	}
	public String getPsw() {
		return psw;
	}
	public String getServerPrefix() {
		return serverPrefix;
	}
	public String getServiceName() {
		return serviceName;
	}
	public String getServiceUrl() {
		return serviceUrl;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public boolean isAuto() {
		return isAuto;
	}
	public boolean isSaved() {
		return isSaved;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public void setAuto(boolean auto) {
		this.isAuto = auto;
	}
	/**
	 * Any Exception is printed and the input returned unchanged, and the outer catch silently
	 * drops any other Throwable. For example "a%20b" and "a+b" both give "a b", while "%zz" fails
	 * and comes back as "%zz".
	 */
	public String setCharDecoderToUtf8(String value) {
		try {
			try {
				value = URLDecoder.decode(value, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return value;
	}
	// 以utf-8进行URL编码
	public String setCharEncoderToUtf8(String value) {
		try {
			try {
				// Spaces become "+" and other unsafe characters become %XX bytes, so "a b" gives
				// "a+b"; on failure the input is returned unchanged, and setCharDecoderToUtf8
				// reverses the mapping.
				value = URLEncoder.encode(value, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return value;
	}
	public void setExpansion(T expansion) {
		this.expansion = expansion;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public void setMds(String mds) {
		this.mds = mds;
	}
	public void setPsw(String psw) {
		this.psw = psw;
	}
	public void setSaved(boolean saved) {
		this.isSaved = saved;
	}
	public void setServerPrefix(String serverPrefix) {
		this.serverPrefix = serverPrefix;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	@Override
	public String toString() {
		// Prints every instance field, psw included, with strings in single quotes and null fields
		// as null; expansion prints through its own toString.
		return "User{" +
				"userName='" + userName + '\'' +
				", psw='" + psw + '\'' +
				", userId='" + userId + '\'' +
				", serviceName='" + serviceName + '\'' +
				", serviceUrl='" + serviceUrl + '\'' +
				", mds='" + mds + '\'' +
				", serverPrefix='" + serverPrefix + '\'' +
				", loginType='" + loginType + '\'' +
				", isSaved=" + isSaved +
				", isAuto=" + isAuto +
				", accountType='" + accountType + '\'' +
				", grade='" + grade + '\'' +
				", loginTime=" + loginTime +
				", expansion=" + expansion +
				'}';
	}
}
