/*
 * A list adapter for recorded videos: each row shows the device id, an address geocoded from the
 * video's position and an embedded video player. Addresses follow the tag, check and cache scheme
 * with VideoGeocodeCallback. Thumbnails come from a shared VideoThumbCache, which shows a default
 * bitmap first. A cached thumbnail file is then loaded with Picasso. Otherwise a VideoThumbTask,
 * registered in runningTasks, generates the thumbnail on the cache's executor.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;
import com.squareup.picasso.Picasso;

import app.device.poll.MapSelector;
import app.map.geocode.AddressLookup;
import app.video.thumb.VideoThumbCache;
import app.video.thumb.VideoThumbTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VideoListAdapter extends BaseAdapter {
    public LruCache<String, String> addressCache;
    public Context context;
    public LayoutInflater inflater;
    public List<AllVideo.Video> videos;

    public int getCount() {
        return this.videos.size();
    }

    public Object getItem(int position) {
        return this.videos.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public VideoListAdapter(Context context) {
        this.context = context;
        this.videos = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        // The cache size counts address characters, following VideoAddressCache.sizeOf.
        this.addressCache = new VideoAddressCache(this, 5242880);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            holder = new VideoViewHolder();
            convertView = this.inflater.inflate(R.layout.act_videos_play, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_publish_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_publish_time);
            holder.player = (JZVideoPlayerStandard) convertView.findViewById(R.id.jz_video);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        AllVideo.Video video = this.videos.get(position);
        String videoUrl = video.getVideoName();
        holder.titleText.setText(video.getMacid());
        // timeText holds the address here, and its tag is the lookup key that VideoGeocodeCallback
        // compares against.
        holder.timeText.setTag(video.getLat() + "_" + video.getLon());
        String cacheAddress = this.addressCache.get(video.getLat() + "_" + video.getLon());
        if (cacheAddress != null) {
            holder.timeText.setText(cacheAddress);
        } else {
            holder.timeText.setText("");
            AddressLookup.loadAddress(this.context, false, video.getLat(), video.getLon(), MapSelector.mapType, new VideoGeocodeCallback(this, holder, video));
        }
        // Tags the thumbnail view with the video name, the same string handed to the thumbnail
        // task below.
        holder.player.thumbImageView.setTag(video.getVideoName());
        holder.player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 缩略图：先显示默认图，有缓存文件则直接加载，否则异步生成
        if (VideoThumbCache.instance == null) {
            VideoThumbCache.instance = new VideoThumbCache(this.context);
        }
        VideoThumbCache thumbCache = VideoThumbCache.instance;
        ImageView thumbView = holder.player.thumbImageView;
        String thumbName = video.getVideoName();
        // The default bitmap is set first when available, so a recycled row does not keep the
        // previous video's thumbnail while loading.
        if (thumbView != null) {
            Bitmap defaultThumb = thumbCache.defaultThumb;
            if (defaultThumb != null) {
                thumbView.setImageBitmap(defaultThumb);
            }
        }
        File thumbFile = thumbCache.getThumbFile(thumbName);
        // An existing thumbnail file is loaded by Picasso with no callback; otherwise a task
        // generates the file.
        if (thumbFile != null && thumbFile.exists()) {
            if (thumbView != null) {
                Picasso.with(thumbView.getContext()).load(thumbFile).into(thumbView, null);
            }
        } else {
            // The task is added to runningTasks before it starts. It runs on the cache's executor
            // rather than AsyncTask's default serial one.
            AsyncTask<String, Void, File> task = new VideoThumbTask(VideoThumbCache.instance, thumbView);
            ((Set) thumbCache.runningTasks).add(task);
            task.executeOnExecutor(thumbCache.executor, new String[]{thumbName});
        }
        // The player gets the video URL and addtime, and positionInList records which row it
        // belongs to.
        holder.player.setUp(videoUrl, 1, video.getAddtime());
        holder.player.positionInList = position;
        return convertView;
    }

    class VideoViewHolder {
        public JZVideoPlayerStandard player;
        public TextView timeText;
        public TextView titleText;
    }
}
