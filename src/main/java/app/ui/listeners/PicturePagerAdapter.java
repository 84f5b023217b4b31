/*
 * Pages through the activity's picture list using PinchImageView pages that are recycled through
 * the activity's pool of loaded views. destroyItem returns a removed page to the pool, and
 * instantiateItem takes one back before loading its picture with displayOptions. setPrimaryItem
 * loads the current page again with previewOptions and hands it to the pager. Returning
 * POSITION_NONE makes every page rebuild after notifyDataSetChanged, which ShowActResetTask calls
 * after removing a picture.
 */
package app.ui.listeners;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.ffb.baseview.view.act.ShowAct;
import com.calrolix.ffb.common.view.view.PinchImageView;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;

public class PicturePagerAdapter extends PagerAdapter{
	/**
	 * activity The parent activity;
	 */
	public final ShowAct activity;

	public PicturePagerAdapter(ShowAct activity){
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		PinchImageView pinchImageView = (PinchImageView)object;
		container.removeView(pinchImageView);
		// This pool is what instantiateItem draws from, so views are reused instead of created for
		// each page.
		ShowAct.getLoadedViews(activity).add(pinchImageView);
	}

	@Override
	public int getCount(){
		return ShowAct.getPictures(activity).size();
	}

	@Override
	public int getItemPosition(Object object){
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		PinchImageView pinchImageView;
		if(ShowAct.getLoadedViews(activity).size() > 0){
			// reset is called on a reused view before it is given the new picture.
			pinchImageView = (PinchImageView)ShowAct.getLoadedViews(activity).remove();
			pinchImageView.reset();

		} else{
			pinchImageView = new PinchImageView(activity);
		}

		activity.getImageLoader(activity.getApplicationContext())
				.displayImage(((AllPicture.Picture)ShowAct.getPictures(activity).get(position)).getPicName(),
						pinchImageView,
						activity.displayOptions
				);
		container.addView(pinchImageView);
		return pinchImageView;
	}

	/** The pager ends each update here, also the one that removed the last page; then the activity closes. */
	@Override
	public void finishUpdate(ViewGroup container){
		if(ShowAct.getPictures(activity).size() == 0){
			activity.finish();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object){
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object){
		PinchImageView imageView = (PinchImageView)object;
		// Checked before get(position), which would otherwise index an empty list once the last
		// picture is removed.
		if(ShowAct.getPictures(activity).size() == 0){
			activity.finish();
			return;
		}
		activity.getImageLoader(activity.getApplicationContext())
				.displayImage(((AllPicture.Picture)ShowAct.getPictures(activity).get(position)).getPicName(),
						imageView,
						activity.previewOptions
				);
		ShowAct.getPager(activity).setMainPinchImageView(imageView);
	}
}
