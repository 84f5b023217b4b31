package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.Map;

/**
 * Reply to the GPS-user lookup by device mac id. Data is one flat map of field name to value, not
 * a list.
 */
public class AllGpsUserByMacId extends BReqDataHttpResult<Map<String, String>> implements Serializable {
}
