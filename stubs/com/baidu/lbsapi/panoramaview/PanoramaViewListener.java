// Stand-in for the Baidu panorama SDK's listener of panorama loading and movement.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String panoId);

    void onLoadPanoramaError(String error);

    void onDescriptionLoadEnd(String description);

    void onCustomMarkerClick(String key);

    void onMessage(String message, int code);

    void onMoveStart();

    void onMoveEnd();
}
