// Stand-in for the Baidu map SDK's MapViewLayoutParams: where a child view sits on the map (at a
// map point or a screen point, with offsets). Frame layout params, so the map stand-ins (FrameLayouts)
// take them in addView and updateViewLayout.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public enum ELayoutMode {mapMode, absoluteMode}

    public final ELayoutMode layoutMode;
    public final LatLng position;
    public final Point point;
    public final int xOffset;
    public final int yOffset;

    MapViewLayoutParams(Builder b) {
        super(b.width, b.height);
        layoutMode = b.layoutMode;
        position = b.position;
        point = b.point;
        xOffset = b.xOffset;
        yOffset = b.yOffset;
    }

    public static class Builder {
        ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        LatLng position;
        Point point;
        int width = WRAP_CONTENT;
        int height = WRAP_CONTENT;
        int xOffset;
        int yOffset;

        public Builder layoutMode(ELayoutMode mode) {
            layoutMode = mode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder xOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(this);
        }
    }
}
