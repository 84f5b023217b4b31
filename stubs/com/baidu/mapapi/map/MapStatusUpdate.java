// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to a map status, given the
// map's size in pixels.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current, int width, int height);
}
