package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.common.R;

import f.i.a.a.c.a_2;
import f.i.a.a.c.c_2;
import f.i.a.a.c.d_2;

/**
 * 视频列表滑动菜单创建器
 */
public class VideoSwipeMenuCreator implements c_2 {
    public final VideoAct videoAct;

    public VideoSwipeMenuCreator(VideoAct videoAct) {
        this.videoAct = videoAct;
    }

    /**
     * Adds a single delete item, so it sits at menu index 0. VideoSwipeItemClickListener checks
     * for that index.
     */
    @Override
    public void a(a_2 menu) {
        d_2 deleteItem = new d_2(videoAct.getActivity());
        deleteItem.d = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        // The width of 90 dp is converted to pixels.
        deleteItem.g = VideoAct.dpToPx(videoAct, 90);
        deleteItem.a(R.drawable.ic_delete);
        menu.b.add(deleteItem);
    }
}
