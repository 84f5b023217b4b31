/*
 * Push category item stored in the PushType table. It adds two varchar columns to BaseItemData,
 * with defaults pushType "0" and isOBD "1". BaseApplication loads these items from PushTip.xml and
 * uses their explain text as notification tips.
 */
package com.calrolix.ffb.common.entity;

import com.calrolix.ffb.libcomentity.BaseItemData;

import app.db.annotation.Column;
import app.db.annotation.Table;

@Table("PushType")
public class PushType extends BaseItemData {

	@Column(columnName = "pushType", type = "varchar")
	public String pushType = "0";

 @Column(columnName = "isOBD", type = "varchar")
 public String isOBD = "1";

 public String getIsOBD() {
     return isOBD;
 }

 public void setIsOBD(String isOBD) {
     this.isOBD = isOBD;
 }

 public String getPushType() {
  return pushType;
 }

 public void setPushType(String pushType) {
  this.pushType = pushType;
 }

 @Override
	public String toString() {
		// Prints only this class's two fields; the defaults give PushType{pushType=0, isOBD=1}.
		final StringBuilder sb = new StringBuilder("PushType{");
		sb.append("pushType=").append(pushType);
  sb.append(", isOBD=").append(isOBD);
		sb.append('}');
		return sb.toString();
	}
}
