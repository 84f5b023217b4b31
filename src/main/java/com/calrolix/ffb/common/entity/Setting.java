/*
 * Marks a BaseItemData item as stored in the Setting table, adding no fields.
 */
package com.calrolix.ffb.common.entity;

import com.calrolix.ffb.libcomentity.BaseItemData;

import app.db.annotation.Table;

@Table("Setting")
public class Setting extends BaseItemData {

}
