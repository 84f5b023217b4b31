// Stand-in for the Baidu panorama SDK's view: a plain FrameLayout that shows no imagery. Asking
// for a panorama reports begin and then an error to the listener (no panorama data here).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    public enum ImageDefinition {ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh}

    public PanoramaViewListener listener;
    public ImageDefinition imageLevel = ImageDefinition.ImageDefinitionMiddle;
    public boolean showTopoLink;
    public int heading;
    public int pitch;
    public int zoomLevel;
    public Bitmap arrowTexture;
    public boolean paused;
    public double longitude;
    public double latitude;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        if (listener != null) {
            listener.onLoadPanoramaBegin();
            listener.onLoadPanoramaError("no panorama data");
        }
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        imageLevel = level;
    }

    public void setShowTopoLink(boolean show) {
        showTopoLink = show;
    }

    public void setPanoramaHeading(int heading) {
        this.heading = heading;
    }

    public void setPanoramaPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setPanoramaZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setArrowTextureByBitmap(Bitmap bitmap) {
        arrowTexture = bitmap;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void destroy() {
        listener = null;
    }
}
