/*
 * Map-source item that passes its content string to the BaseContent constructor and adds a public
 * mapType field, the only value its toString prints.
 */
package com.calrolix.ffb.libbasemap.entity;

import com.calrolix.ffb.loopview.loopview.BaseContent;

/**
 * 地图源实体.
 */

public class MapSource extends BaseContent {

    public String mapType;

    public MapSource(String content) {
        super(content);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MapSource{");
        sb.append("mapType='").append(mapType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
