/*
 * Marks a BaseItemData item as stored in the StatisticalReport table, adding no fields.
 */
package com.calrolix.ffb.common.entity;

import com.calrolix.ffb.libcomentity.BaseItemData;

import app.db.annotation.Table;

@Table("StatisticalReport")
public class StatisticalReport extends BaseItemData {

}
