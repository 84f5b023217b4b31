/*
 * On click, decodes the street_arrow drawable into a bitmap and sets it as the arrow texture of
 * the activity's panorama view. The drawable is decoded again on every click.
 */
package app.pano;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbaidumap.R;

public class ArrowTextureClickListener implements View.OnClickListener {

    public final PanoDemoMainAct activity;

    public ArrowTextureClickListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.street_arrow);
        PanoDemoMainAct.getPanoView(activity).setArrowTextureByBitmap(bitmap);
    }

}
