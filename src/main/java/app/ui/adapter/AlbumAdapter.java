/*
 * Shows a list of pictures whose getPicName values are loaded as image URIs by Universal Image
 * Loader. The constructor configures the shared ImageLoader instance with MD5-named disk cache
 * files, first-in-first-out loading, a weak-reference memory cache and the project's own decoder
 * and downloader. It then builds one set of display options with loading, empty and error
 * placeholders. getView hands each row's image view and URI to the loader, which fills it
 * asynchronously.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.util.AuthImageDownloader;
import app.util.EoiAppendingDecoder;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    public Context context = null;

    /**
     * Backing rows; each picture's name is passed to the loader as the image URI.
     */
    public List<AllPicture.Picture> pictures = new ArrayList<>();

    public DisplayImageOptions displayOptions = null;
    public ImageLoader imageLoader = null;

    public LayoutInflater inflater = null;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public AlbumAdapter(Context context) {
        new RefreshHandler(this);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // getInstance returns one process-wide loader, so the configuration set here is seen by
        // every other user of it.
        imageLoader = ImageLoader.getInstance();

        // Md5FileNameGenerator names each disk cache file after the hash of its URI, and
        // WeakMemoryCache lets cached bitmaps be collected under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context)
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCache(new WeakMemoryCache()).imageDecoder(new EoiAppendingDecoder(true)).writeDebugLogs()
                .imageDownloader(new AuthImageDownloader(this.context))
                .build();
        imageLoader.init(config);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // One options object is shared by all rows; RGB_565 stores 2 bytes per pixel instead of 4,
        // at the cost of transparency.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_stub)    //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ic_empty)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ic_error)            //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                        //是否缓存到内存
                .cacheOnDisk(true)                            //是否缓存到sd卡
                .considerExifParams(true)                    //是否考虑图片方向
                .decodingOptions(options)                            //图片的解码配置
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)                    //拉伸
                .bitmapConfig(Bitmap.Config.RGB_565)            //图片色彩模式
                .build();                                    //构建完成
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder = null;

        if (null == convertView) {
            holder = new AlbumHolder();
            // Inflated without attaching to a parent; the holder keeps the image view so recycled
            // rows skip the lookup.
            convertView = inflater.inflate(R.layout.item_album, null, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }

        AllPicture.Picture picture = pictures.get(position);
        // The loader tracks which URI each ImageView currently expects, so a recycled row shows
        // the image for its new position rather than a late result from its old one.
        imageLoader.displayImage(picture.getPicName(), holder.image, displayOptions);
        return convertView;
    }

    class AlbumHolder {
        public ImageView image;
    }
}
