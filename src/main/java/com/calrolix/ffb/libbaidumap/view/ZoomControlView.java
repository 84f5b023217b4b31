/*
 * A compound control with zoom-in and zoom-out buttons. Once bound to a Baidu MapView or
 * TextureMapView, each tap steps the map's zoom and greys out whichever button has reached a zoom
 * limit. setMapView caches the map, its current status and its min and max zoom levels. onClick
 * then applies the zoom step, reads the status back from the stored view and compares it with
 * those cached limits. Before a map is bound, taps only reach the optional ZoomOperation callback.
 */
package com.calrolix.ffb.libbaidumap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.calrolix.ffb.libbaidumap.R;

public class ZoomControlView extends LinearLayout implements View.OnClickListener{
    /**
     * Held as a plain View so either map type fits; onClick checks its runtime class to read the
     * status back.
     */
    public View mapView;
    public View zoomInButton,zoomOutButton;

    public BaiduMap baiduMap;
    /**
     * Captured once in setMapView; they are not refreshed if the map's limits change later.
     */
    public float minZoom, maxZoom;
    public MapStatus mapStatus;

    public ZoomOperation zoomOperation;

    public ZoomControlView(Context context) {
        super(context);
        initView(context);
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public final void initView(Context context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zoom_control_layout, this);
        zoomInButton = view.findViewById(R.id.zoomin);
        zoomOutButton = view.findViewById(R.id.zoomout);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // baiduMap is set by setMapView, so this branch is the one that moves the map.
        if (null != baiduMap) {
            if (id == R.id.zoomin) {
                if (null != zoomOperation) {
                    // The callback runs before the zoom step is applied to the map.
                    zoomOperation.zoomIn();
                }
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
            } else if (id == R.id.zoomout) {
                if (null != zoomOperation) {
                    zoomOperation.zoomOut();
                }
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
            }
            if (mapView instanceof TextureMapView) {
                mapStatus = ((TextureMapView) mapView).getMap().getMapStatus();
            } else if (mapView instanceof MapView){
                mapStatus = ((MapView) mapView).getMap().getMapStatus();
            }
            // Inside the limits, both buttons are enabled. Exactly at minZoom, only zoom-out is
            // disabled. Any other value, at or above maxZoom or below minZoom, disables zoom-in.
            // Example with minZoom 4 and maxZoom 21: zoom 12 enables both, 4 disables zoom-out and
            // 21 disables zoom-in.
            if (mapStatus.zoom > minZoom && mapStatus.zoom < maxZoom) {
                if (!zoomInButton.isEnabled()) {
                    zoomInButton.setEnabled(true);
                }
                if (!zoomOutButton.isEnabled()) {
                    zoomOutButton.setEnabled(true);
                }
            } else if (mapStatus.zoom == minZoom) {
                zoomOutButton.setEnabled(false);
                zoomInButton.setEnabled(true);
            } else {
                zoomInButton.setEnabled(false);
                zoomOutButton.setEnabled(true);
            }
        } else {
            // Without a bound map only the callback is told, and the buttons keep their enabled
            // state.
            if (id == R.id.zoomin) {
                if (null != zoomOperation) {
                    zoomOperation.zoomIn();
                }
            } else if (id == R.id.zoomout) {
                if (null != zoomOperation) {
                    zoomOperation.zoomOut();
                }
            }
        }

    }

    /**
     * 设置地图カ控件
     *
     * @param mapView
     */
    public void setMapView(MapView mapView) {
        // A null view throws at once rather than leaving the control half bound.
        if (null == mapView)
            throw new NullPointerException("you should call setMapView(MapView mapView) at first");
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        mapStatus = baiduMap.getMapStatus();
        maxZoom = baiduMap.getMaxZoomLevel();
        minZoom = baiduMap.getMinZoomLevel();
    }

    /**
     * 设置地图カ控件
     *
     * @param mapView
     */
    public void setMapView(TextureMapView mapView) {
        // Same binding as the MapView overload, for a TextureMapView.
        if (null == mapView)
            throw new NullPointerException("you should call setMapView(MapView mapView) at first");
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        mapStatus = baiduMap.getMapStatus();
        maxZoom = baiduMap.getMaxZoomLevel();
        minZoom = baiduMap.getMinZoomLevel();
    }

    /**
     * 设置监听
     *
     * @param zoomOperation
     */
    public void setOnZoomOperation(ZoomOperation zoomOperation) {
        // Null is accepted; taps then change only the map.
        this.zoomOperation = zoomOperation;
    }

    public interface ZoomOperation{
        void zoomIn();
        void zoomOut();
    }


}
