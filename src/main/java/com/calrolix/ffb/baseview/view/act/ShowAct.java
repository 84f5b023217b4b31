/*
 * Full-screen picture preview with paging, built on Activity rather than BaseAct. onCreate reads
 * the tapped picture and the full list from the intent, fills a PinchImageViewPager through
 * PicturePagerAdapter, opens on the picture whose id matches, and wires the delete and close
 * buttons. When PictureListPresenter reports that no pictures remain, onPictureEmpty resets the
 * screen and returns the current list to the caller with result code 2.
 */
package com.calrolix.ffb.baseview.view.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.view.PinchImageView;
import com.calrolix.ffb.common.view.view.PinchImageViewPager;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.listeners.DeletePictureClickListener;
import app.ui.listeners.CloseClickListener;
import app.ui.listeners.ShowActResetTask;
import app.ui.listeners.PicturePagerAdapter;
import app.presenter.PictureListPresenter;
import app.callbacks.PictureCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 大图预览
 */
public class ShowAct extends Activity implements PictureCallback{
	
	public AllPicture.Picture picture = new AllPicture.Picture();
	public List<AllPicture.Picture> pictures = new ArrayList<>();
	
	public PinchImageViewPager pager;
	public PagerAdapter pagerAdapter = new PicturePagerAdapter(this);
	public RelativeLayout photoLayout;
	public DisplayImageOptions displayOptions;
	public DisplayImageOptions previewOptions;
	public LinkedList<PinchImageView> loadedViews;
	public PictureListPresenter presenter;

	public static List getPictures(ShowAct act) {
		return act.pictures;
	}

	public static PinchImageViewPager getPager(ShowAct act) {
		return act.pager;
	}

	public static PictureListPresenter getPresenter(ShowAct act) {
		return act.presenter;
	}

	public static LinkedList getLoadedViews(ShowAct act) {
		return act.loadedViews;
	}

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.act_show_image);
        
        // getExtras must not be null here, because both the "picture" and "pictures" extras are
        // read from the intent.
        Bundle bundle = getIntent().getExtras();
        bundle.getBoolean("isNet");
        picture = (AllPicture.Picture) getIntent().getSerializableExtra("picture");
        pictures = (List<AllPicture.Picture>) bundle.getSerializable("pictures");
        
        
        loadedViews = new LinkedList<PinchImageView>();
        
        // Full-size display clears the view before each load and caches bitmaps in memory;
        // previewOptions keeps the library defaults.
        displayOptions = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(true)
			.cacheInMemory(true)
			.build();
		previewOptions = new DisplayImageOptions.Builder()
			.build();
	
        pager = (PinchImageViewPager) findViewById(R.id.pager);
        photoLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        // ARGB colour with alpha 0x70 over black, which gives a dimmed backdrop the content behind
        // shows through.
        photoLayout.setBackgroundColor(0x70000000);
        pager.setAdapter(pagerAdapter);
        
        // Opens on the first picture whose id equals the passed picture's id; with no match the
        // pager stays on its first page.
        for (int i = 0; i < pictures.size(); i++) {
        	if(pictures.get(i).getId().equals(picture.getId())) {
        		pager.setCurrentItem(i);
        		break;
        	}
		}
        
        presenter = new PictureListPresenter(this, this);
        
        ((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new DeletePictureClickListener(this));
        ((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new CloseClickListener(this));
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
	@Override
	public void onPictureEmpty() {
		runOnUiThread(new ShowActResetTask(this));
		Intent data = getIntent();
		// The list goes back through the launching intent so the caller sees which pictures are
		// left, and it must be Serializable at run time.
		data.putExtra("pictures", (Serializable) pictures);
		setResult(2, data);
	}
	
	/** 图片加载器 */
	public ImageLoader getImageLoader(Context context) {
		// ImageLoader is a process-wide singleton; it is initialised with the default
		// configuration only on first use and reused afterwards.
		ImageLoader loader = ImageLoader.getInstance();
		if(!loader.isInited()) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			loader.init(config);
		}
		return loader;
	}

	@Override
	public void onPictures(List<AllPicture.Picture> allPicture) {
		
	}

	@Override
	public void onFail() {
		
	}
}
