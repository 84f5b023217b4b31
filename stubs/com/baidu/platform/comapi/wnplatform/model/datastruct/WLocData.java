// Stand-in for the Baidu walk-navigation SDK's location fix.
package com.baidu.platform.comapi.wnplatform.model.datastruct;

public class WLocData {
    public double longitude;
    public double latitude;
    public float speed;
    public float direction;
    public float accuracy;
    public double altitude;
    public String buildingId;
    public String floorId;
    public int coordType;
    public int locType;

    public int getLocType() {
        return locType;
    }
}
