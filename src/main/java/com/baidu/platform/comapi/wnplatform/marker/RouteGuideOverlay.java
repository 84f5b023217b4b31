/*
 * Places route guide markers on one shared overlay, each drawn from a layout holding an upper and
 * a lower image. addMarkers clears the overlay and maps each kind value through RouteGuideKind and
 * c_2.a to a pair of drawable ids. addMarker then renders those images into a bitmap and adds it
 * at LatLng(y, x). The view fields keep only the views from the last render.
 */
package com.baidu.platform.comapi.wnplatform.marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.calrolix.ffb.common.R;

public class RouteGuideOverlay extends ItemizedOverlay {
	public Context context;
	public View markerView;
	public ImageView downIcon;
	public ImageView upIcon;
	
	public static RouteGuideOverlay getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static class InstanceHolder {
		public static final RouteGuideOverlay INSTANCE = new RouteGuideOverlay();
	}

	public void addMarkers(Context context, int[] x, int[] y, int[] kind) {
		this.context = context;
		Bundle bundle = new Bundle();
		removeAll();
		for (int i = 0; i < x.length; i++) {
			bundle.putDouble("x", x[i]);
			bundle.putDouble("y", y[i]);
			// Kinds at or above the enum size are skipped; the check covers only the upper bound,
			// so kind values must not be negative.
			if (kind[i] < RouteGuideKind.values().length) {
				int[] resIds = com.baidu.platform.comapi.walknavi.g.b.c_2.a(RouteGuideKind
						.values()[kind[i]]);
				// Element 0 of the returned array fills the upper image and element 1 the lower
				// one, so c_2.a must return at least two ids.
				bundle.putInt("upResId", resIds[0]);
				bundle.putInt("downResId", resIds[1]);
				addMarker(context, bundle);
			}
		}
	}
	

	public RouteGuideOverlay() {
		super(null, com.baidu.platform.comapi.walknavi.b_2.a_2.a.I().a());
	}

	/**
	 * This is public, so callers can pass their own Bundle; a key that is missing reads as 0 from
	 * getDouble or getInt.
	 */
	public void addMarker(Context context, Bundle bundle) {
		double x = bundle.getDouble("x");
		double y = bundle.getDouble("y");
		int upResId = bundle.getInt("upResId");
		int downResId = bundle.getInt("downResId");

		LatLng p = new LatLng(y, x);
		MarkerOptions options = new MarkerOptions();
		BitmapDescriptor bd = createMarkerIcon(context, upResId, downResId);
		if (null == bd) {
			return;
		}
		options.icon(bd);
		options.position(p);
		addItem(options);
	}

	private BitmapDescriptor createMarkerIcon(Context context, int upResId,
			int downResId) {
		try {
			// A new view is inflated on each call, so the fields are overwritten for every marker.
			markerView = ((Activity) context).getLayoutInflater().inflate(
					R.array.sensor_type_all_options, null);
			upIcon = (ImageView) markerView
					.findViewById(com.sqlite.R.dimen.design_snackbar_min_width);
			upIcon.setImageResource(upResId);
			downIcon = (ImageView) markerView
					.findViewById(com.sqlite.R.dimen.design_snackbar_padding_horizontal);
			downIcon.setImageResource(downResId);
			markerView.setDrawingCacheEnabled(true);
			// The view is measured with no size limit, then laid out at that size, so the cached
			// bitmap matches the two images as they are laid out.
			markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
			markerView.layout(0, 0, markerView.getMeasuredWidth(),  
					markerView.getMeasuredHeight()); 
			markerView.buildDrawingCache(); 
			Bitmap bitmap =  markerView.getDrawingCache(); 
			return BitmapDescriptorFactory.fromBitmap(bitmap);
		} catch (Exception e) {
			return null;
		}
	}

}
