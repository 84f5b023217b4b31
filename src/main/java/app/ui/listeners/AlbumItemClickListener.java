/*
 * Opens the full-size viewer when an album grid cell is tapped. It reads the tapped picture from
 * the adapter, packs it into an Intent with an isNet flag and the whole picture list, and starts
 * ShowAct for a result.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.act.AlbumAct;
import com.calrolix.ffb.baseview.view.act.ShowAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;

import java.io.Serializable;

/**
 * 图片查看页面的ListItemClick监听回调
 * 职责：
 * - 处理相册GridView项被点击的事件
 * - 启动ShowAct查看大图
 * - 传递图片数据和相册图片列表到查看页面
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final AlbumAct albumAct;

    public AlbumItemClickListener(AlbumAct albumAct) {
        this.albumAct = albumAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AllPicture.Picture picture = albumAct.albumAdapter.pictures.get(position);
        Intent intent = new Intent();
        intent.putExtra("picture", picture);
        intent.putExtra("isNet", true);
        // The cast requires the adapter's list object to implement Serializable, as ArrayList
        // does; otherwise a ClassCastException is thrown here.
        intent.putExtra("pictures", (Serializable) albumAct.albumAdapter.pictures);
        intent.setClass(albumAct.getActivity(), ShowAct.class);
        // The viewer's result comes back to AlbumAct under request code 2.
        albumAct.startActivityForResult(intent, 2);
    }
}
