/*
 * Deletes the picture currently shown in ShowAct's pager by sending a DeletePicture GET request. A
 * DeleteCallback tied to the screen's PictureListPresenter handles the reply. When the list is
 * empty the screen is closed instead.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.http.request.HttpClientManager;
import app.net.callback.StringCallback2;
import app.presenter.DeleteCallback;
import app.presenter.PictureListPresenter;
import com.calrolix.ffb.baseview.view.act.ShowAct;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;
import util.StringUtils;

import java.util.Map;

/**
 * Click listener for deleting a picture
 */
public class DeletePictureClickListener implements View.OnClickListener {
    public final ShowAct showAct;

    public DeletePictureClickListener(final ShowAct showAct) {
        this.showAct = showAct;
    }

    @Override
    public void onClick(View view) {
        // With no pictures there is nothing to delete, so the screen just finishes.
        if (ShowAct.getPictures(showAct).size() == 0) {
            showAct.finish();
            return;
        }
        // Guards against a pager position past the end of the list, e.g. 3 pictures and current
        // item 3, where get() would throw.
        if (ShowAct.getPictures(showAct).size() <= ShowAct.getPager(showAct).getCurrentItem()) {
            return;
        }
        PictureListPresenter presenter = ShowAct.getPresenter(showAct);
        String id = ((AllPicture.Picture) ShowAct.getPictures(showAct)
                .get(ShowAct.getPager(showAct).getCurrentItem())).getId();

        Context context = presenter.context;
        DeleteCallback callback = new DeleteCallback(presenter);

        // The method name and the picture Id go as query parameters of a GET to the shared GetDate
        // endpoint, using the presenter's context.
        Map<String, Object> query = StringUtils.newMap("method", "DeletePicture");
        query.put("Id", id + "");
        HttpClientManager.getInstance().sendRequest(context,
                "/GetDateServices.asmx/GetDate",
                true, RequestMethod.GET, Priorities.NORMAL, query, true, false,
                new StringCallback2(callback, context));
    }
}
