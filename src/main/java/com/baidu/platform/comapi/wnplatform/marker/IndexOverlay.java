/*
 * Draws index-labelled markers on one shared overlay from parallel coordinate arrays. addMarkers
 * clears the overlay, then packs each x, y and index into a reused Bundle for addMarker. addMarker
 * renders a bitmap from an inflated layout and adds it at LatLng(y, x). The view fields keep only
 * the view from the last call.
 */
package com.baidu.platform.comapi.wnplatform.marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sqlite.R;

public class IndexOverlay extends ItemizedOverlay {
	public Context context;
	public View view;
	public ImageView icon;
	public TextView indexText;

	public static IndexOverlay getInstance() {
		// The holder class is initialised on the first getInstance call, so the instance is built
		// lazily, and the JVM runs class initialisation only once.
		return InstanceHolder.INSTANCE;
	}

	public static class InstanceHolder {
		public static final IndexOverlay INSTANCE = new IndexOverlay();
	}

	/**
	 * The loop runs to x.length, so y and index must be at least as long or an
	 * ArrayIndexOutOfBoundsException is thrown after the overlay has already been cleared.
	 */
	public void addMarkers(Context context, int[] x, int[] y, int[] index) {
		this.context = context;
		// One Bundle serves every point; each pass overwrites all three keys before addMarker
		// reads them, so no value carries over from an earlier point.
		Bundle bundle = new Bundle();
		removeAll();
		for (int i = 0; i < x.length; i++) {
			bundle.putDouble("x", x[i]);
			bundle.putDouble("y", y[i]);
			bundle.putInt("index", index[i]);
			addMarker(context, bundle);
		}
	}

	public IndexOverlay() {
		super(null, com.baidu.platform.comapi.walknavi.b_2.a_2.a.I().a());
	}

	private void addMarker(Context context, Bundle bundle) {
		double x = bundle.getDouble("x");
		double y = bundle.getDouble("y");
		int index = bundle.getInt("index");
		String n = "addItem:lng:" + x + "lat:" + y + "index:" + index;
		// LatLng takes latitude first, so y is used as latitude and x as longitude.
		LatLng p = new LatLng(y, x);
		MarkerOptions options = new MarkerOptions();
		BitmapDescriptor bd = createMarkerIcon(context, index);
		// When the icon cannot be built, this point is skipped and the loop goes on with the next
		// one.
		if (null == bd) {
			return;
		}
		options.icon(bd);
		options.position(p);
		addItem(options);
	}

	private BitmapDescriptor createMarkerIcon(Context context, int index) {
		try {
			view = ((Activity) context).getLayoutInflater().inflate(
					R.array.send_webpage_item, null);
			indexText = (TextView) view
					.findViewById(R.dimen.design_snackbar_max_width);
			icon = (ImageView) view
					.findViewById(R.dimen.design_snackbar_extra_spacing_horizontal);
			// The index number is shown only when h() returns 2; any other value shows the fixed
			// character instead.
			if (com.baidu.platform.comapi.wnplatform.a_2.a_3.a.h() == 2) {
				indexText.setText(index + "");
			} else {
				indexText.setText("途");
			}
			view.setDrawingCacheEnabled(true);
			// Measuring with UNSPECIFIED lets the view size itself to its content, and the layout
			// call gives it those bounds so the drawing cache has non-zero size.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
			view.layout(0, 0, view.getMeasuredWidth(),  
					view.getMeasuredHeight()); 
			view.buildDrawingCache(); 
			Bitmap bitmap =  view.getDrawingCache(); 
			return BitmapDescriptorFactory.fromBitmap(bitmap);
		} catch (Exception e) {
			return null;
		}
	}

}
