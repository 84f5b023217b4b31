/*
 * Delivers a picture list, or signals failure or an empty result through separate methods.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;

import java.util.List;

public interface PictureCallback {
    void onPictures(List<AllPicture.Picture> pictures);

    void onFail();

    void onPictureEmpty();
}
