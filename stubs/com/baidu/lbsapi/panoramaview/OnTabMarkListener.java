// Stand-in for the Baidu panorama SDK's listener of a tapped panorama marker.
package com.baidu.lbsapi.panoramaview;

public interface OnTabMarkListener {
    void onTab();
}
