package com.calrolix.ffb.common.entity;

import com.calrolix.ffb.libcomentity.BaseItemData;

import app.db.annotation.Table;

/**
 * 
 *         设备信息
 * 
 */
@Table("DeviceDetail")
public class DeviceDetail extends BaseItemData {

}
