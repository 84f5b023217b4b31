/*
 * Marks a BaseItemData item as stored in the MainMenu table, adding no fields.
 */
package com.calrolix.ffb.common.entity;

import com.calrolix.ffb.libcomentity.BaseItemData;

import app.db.annotation.Table;

@Table("MainMenu")
public class MainMenu extends BaseItemData {
}
