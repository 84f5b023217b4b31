/*
 * Draws tracked devices on a Baidu map. It shows a single live device as a marker with a growing
 * polyline and an info bubble view, replays a history track with start, end and stay-point
 * markers, and places groups of LBS/WiFi or multi-device markers, a fence circle and a two-point
 * line. bindMap must run before any drawing method, because most paths use the map, layoutBuilder
 * and bubbleLayout it sets; mapContainer must also be assigned for bubble placement, off-screen
 * checks and bounds fitting. View work is posted to the main looper or a view queue, and some jobs
 * run on new threads through helper tasks that are given this manager.
 */
package app.map.device;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.calrolix.ffb.libbaidumap.R;
import com.calrolix.ffb.libbasemap.view.BubbleLinearLayout;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.UserTypeConfig;

import app.cache.store.DeviceInfoKeyBuilder;
import app.callback2.ActionMarker;
import app.callback2.ProgressListener;
import app.common.DebugLog;
import app.common.thread.PriorityThreadPool;
import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.db.cache.CacheManager;
import app.db.dao.BaseDao;
import app.device.poll.DeviceRequestManager;
import app.device.poll.MapSelector;
import app.location.AddressLookup;
import f.e.b.timepicker.util.DateUtils2;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Acts as the map-loaded callback so that projection is filled once the map has rendered, and is
 * passed as the owner to every helper task and listener it creates.
 */
public class DeviceOverlayManager implements OverlayCallback,
		BaiduMap.OnMapLoadedCallback {
	/**
	 * Static, so every instance shares it. Each constructor call rebuilds it from the file names
	 * found under the img_product_type assets folder, with each name mapped to itself.
	 * loadIconBitmap uses it to fall back to 01.png for names that are not listed.
	 */
	public static Map<String, String> iconNames = new HashMap<>();
	/**
	 * Static write lock used by addTrackPoint when it appends. It is shared by all instances, so
	 * appends from different managers also exclude each other.
	 */
	public static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	public BaiduMap map;
	/**
	 * Stays null until onMapLoaded runs or until updateDevice or drawTrack fetch it lazily. It
	 * converts a LatLng to screen pixels for the off-screen check.
	 */
	public Projection projection;
	/**
	 * A value of 0 means the size is not known yet. The first bounds fit or off-screen check
	 * copies the size from mapContainer, and it is never refreshed after a non-zero value is
	 * stored.
	 */
	public int mapWidth;
	public int mapHeight;
	/**
	 * Hosts the bubble view and supplies the map size. While it is null, bubble placement posts
	 * and bounds fitting are skipped and isOffScreen always answers false.
	 */
	public ViewGroup mapContainer;
	/**
	 * Read only by refreshMultiDevices, where it must be true for the map to fit the multi-device
	 * bounds.
	 */
	public boolean fitBounds;
	public float currentZoom;

	/**
	 * Created in bindMap in map layout mode, so the bubble is pinned to a geographic point. The
	 * same builder is reused, and every placement sets a new yOffset and position before build.
	 */
	public MapViewLayoutParams.Builder layoutBuilder;
	/**
	 * DeviceInfo store for the current screen. showDevice and showSelectedDevice delete all of its
	 * rows and insert only the shown device, while showHistoryTrack keeps just the start and end
	 * points.
	 */
	public CrudDao deviceCache;

	/**
	 * Points of the live track. The same list object is handed to the polyline, so a clear
	 * followed by new appends restarts the line once two points exist again.
	 */
	public List<LatLng> trackPoints;
	public List<DeviceInfo> devices;
	public int deviceCount;
	public Marker startMarker, endMarker;
	public Marker deviceMarker;

	public Polyline trackLine;
	/**
	 * Position of the last appended track point. The start values 100 and 365 lie outside the
	 * valid latitude and longitude ranges, so the first real fix never matches and is always
	 * appended.
	 */
	public double lastLat, lastLng;
	public ActionMarker markerAdapter;
	public DisplayMetrics dm;
	public Context context;
	public LinearLayout bubbleLayout;
	public LinearLayout innerLayout;
	public RelativeLayout outerLayout;
	public UserTypeConfig.ShowParameterConfig showParameterConfig;
	public ProgressListener bubbleHelper;
	/**
	 * Set from the display in the constructor. bubbleWidth is the width given to the bubble layout
	 * params, and iconWidth and bubbleHeight size the battery and GSM icons in the bubble footer.
	 */
	public int bubbleWidth;
	public int iconWidth;
	public int bubbleHeight;
	public int textColor;
	/**
	 * Stay points of the last history track, with their markers below. Both are keyed by the sim
	 * id that showHistoryTrack overwrites with the previous sample's timestamp.
	 */
	public TreeMap<String, DeviceInfo> stayPoints;
	public TreeMap<String, Marker> stayMarkers;
	/**
	 * Created lazily by showHistoryTrack and stopped by clearOverlays and clearTrack.
	 */
	public DeviceRequestManager trackPlayer;
	public boolean following;
	public int iconMaxSize;

	/**
	 * LBS/WiFi points and their markers from showLbsDevices, keyed by sim id. A later device with
	 * the same sim id replaces the map entry.
	 */
	public TreeMap<String, DeviceInfo> lbsDevices;
	public TreeMap<String, Marker> lbsMarkers;

	/**
	 * When false, updateBubble hides an existing bubble instead of rebuilding its rows.
	 */
	public boolean showBubble;

	// bubbleContent
	public DeviceInfo lastInfo;
	/**
	 * Created once on first use with tag 0 and added again as the last row each time the bubble is
	 * rebuilt.
	 */
	public TextView footerView;

	// 多设备
	public TreeMap<String, DeviceInfo> multiDevices;
	/**
	 * Markers from refreshMultiDevices keyed by sim id. multiSimIds keeps the sims in insertion
	 * order so getAdjacentDevice can step to the previous or next device.
	 */
	public TreeMap<String, Marker> multiMarkers;
	public List<String> multiSimIds;

	/**
	 * Icon used for history playback. showHistoryTrack sets it from the first sample's icon type
	 * when MapSelector.isOffline is set, and from the type argument otherwise.
	 */
	public Object iconType;

	//电子围栏
	public Overlay circleOverlay;

	/**
	 * Built once on the first showCircle call and reused, with only its center and radius changed
	 * on later calls.
	 */
	public CircleOptions circleOptions;
	public int circleRadius;

	/**
	 * Uses the same RGB as circleStrokeColor with a lower alpha byte, so the fill is translucent
	 * and the outline is opaque.
	 */
	public int circleFillColor;

	public int circleStrokeColor;

	/**
	 * The literal sizes assigned first are replaced further down with values scaled from the
	 * display metrics. The only exception is bubbleWidth, which is first set to zero and then to
	 * three quarters of the screen width, so a 1080 px wide screen gives 810.
	 */
	public DeviceOverlayManager(Context context) {
		bubbleWidth = 0;
		iconWidth = 53;
		bubbleHeight = 40;
		iconMaxSize = 52;
		layoutBuilder = null;
		trackPoints = new ArrayList<>();
		lastLat = 100;
		lastLng = 365;
		showBubble = true;
		mapWidth = 0;
		mapHeight = 0;
		devices = new ArrayList<>();
		deviceCount = 0;
		stayPoints = new TreeMap<>();
		stayMarkers = new TreeMap<>();
		lbsDevices = new TreeMap<>();
		lbsMarkers = new TreeMap<>();
		multiDevices = new TreeMap<>();
		multiSimIds = new ArrayList<>();
		multiMarkers = new TreeMap<>();

		following = false;
		fitBounds = true;

		bubbleLayout = null;
		lastInfo = null;
		showParameterConfig = new UserTypeConfig.ShowParameterConfig();
		circleOptions = null;
		circleFillColor = 0x50DE180F;
		circleStrokeColor = 0xFFDE180F;

		textColor = 0xFF000000;

		this.context = context;

		dm = new DisplayMetrics();
		WindowManager service = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		service.getDefaultDisplay().getMetrics(dm);
		bubbleWidth = dm.widthPixels * 3 / 4;
		// The static context is assigned before the singleton is read. The DAO name is suffixed
		// with the simple class name of the given context, so each host class gets its own
		// DeviceInfo store.
		CacheManager.context = context;
		CacheManager cacheManager = CacheManager.Holder.INSTANCE;
		deviceCache = cacheManager.getDao(
				DeviceInfoKeyBuilder.class,
				DeviceInfo.class,
				"_" + context.getClass().getSimpleName());

		int height = dm.heightPixels;
		int width = dm.widthPixels;
		// "#" + 0 builds the pattern "#0", which formats to a whole number so that
		// Integer.parseInt accepts the result. For example, 1080 px width gives iconWidth 1080 *
		// 35 / 540 = 70, and 1920 px height gives bubbleHeight 1920 * 30 / 960 = 60.
		DecimalFormat df = new DecimalFormat("#" + 0);
		double w = width * 35.0 / 540;
		iconWidth = Integer.parseInt(df.format(w));
		double h = height * 30.0 / 960;
		bubbleHeight = Integer.parseInt(df.format(h));
		int dpi = dm.densityDpi;
		// Scales 45 px by dpi / 160. 480 dpi gives 45 * 3 = 135, and 240 dpi gives 67.5, which is
		// rounded to 68.
		double d = (45 * (dpi / 160.0));
		iconMaxSize = Integer.parseInt(df.format(d));
		double iconh = height / 1280.0 * 60.0;
		Integer.parseInt(df.format(iconh));

		AssetManager assets = this.context.getAssets();

		// If listing the assets fails, the exception is only printed and iconNames keeps its
		// previous contents. If those are empty, every icon lookup falls back to 01.png.
		try {
			String[] res = assets.list("img_product_type");
			iconNames.clear();
			for (int i = 0; i < res.length; i++) {
				String name = res[i].trim();
				iconNames.put(name, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static getters and setters for helper classes that are handed this manager. Each setter
	 * returns the value it stored.
	 */
	public static LinearLayout getBubbleLayout(DeviceOverlayManager manager) {
		return manager.bubbleLayout;
	}

	public static BaiduMap getMap(DeviceOverlayManager manager) {
		return manager.map;
	}

	public static int getBubbleWidth(DeviceOverlayManager manager) {
		return manager.bubbleWidth;
	}

	public static ActionMarker getMarkerAdapter(DeviceOverlayManager manager) {
		return manager.markerAdapter;
	}

	public static ViewGroup getMapContainer(DeviceOverlayManager manager) {
		return manager.mapContainer;
	}

	public static ProgressListener getBubbleHelper(DeviceOverlayManager manager) {
		return manager.bubbleHelper;
	}

	public static List getTrackPoints(DeviceOverlayManager manager) {
		return manager.trackPoints;
	}

	public static Object getIconType(DeviceOverlayManager manager) {
		return manager.iconType;
	}

	public static CrudDao getDeviceCache(DeviceOverlayManager manager) {
		return manager.deviceCache;
	}

	@Override
	public void onMapLoaded() {
		// The map becomes usable after loading. From here on, updateDevice and drawTrack can test
		// whether a point is off screen without fetching the projection themselves.
		projection = map.getProjection();
	}

	public static boolean setFollowing(DeviceOverlayManager manager, boolean following) {
		manager.following = following;
		return following;
	}

	public static double setLastLat(DeviceOverlayManager manager, double lat) {
		manager.lastLat = lat;
		return lat;
	}

	public static double setLastLng(DeviceOverlayManager manager, double lng) {
		manager.lastLng = lng;
		return lng;
	}

	/**
	 * Removes every drawing. The bubble removal is posted to the bubble's own message queue so
	 * that the view change runs on its UI thread. map.clear() drops all overlays, including start,
	 * end, stay, LBS and multi markers and the circle, but only trackLine, deviceMarker and
	 * straightLine are reset to null here. map must already be bound.
	 */
	public void clearOverlays() {
		if (bubbleLayout != null) {
			bubbleLayout.post(new RemoveViewTask(this));
		}

		if (trackLine != null) {
			trackLine.remove();
		}
		trackLine = null;

		if (deviceMarker != null) {
			deviceMarker.remove();
		}
		deviceMarker = null;
		map.clear();
		straightLine = null;

		// Resets the history and live-track collections so the next showHistoryTrack or
		// updateDevice starts from empty lists. lastLat and lastLng are not reset.
		stayPoints.clear();
		stayMarkers.clear();
		trackPoints.clear();
		devices.clear();

		if (trackPlayer != null)
			trackPlayer.stop();
	}

	/**
	 * Must be the first call. It stores the map, prepares layoutBuilder, registers the load,
	 * zoom-change and marker-click listeners and creates the bubble view. zoomMap only zooms in,
	 * so a map that is already closer keeps its zoom.
	 */
	public void bindMap(BaiduMap map, float zoom) {
		this.map = map;
		layoutBuilder = new MapViewLayoutParams.Builder()
				.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
		map.setOnMapLoadedCallback(this);
		map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		map.setTrafficEnabled(false);
		zoomMap(zoom);
		map.setOnMapStatusChangeListener(new ZoomLevelListener(this));
		this.map.setOnMarkerClickListener(new MarkerClickListener(this));

		// The bubble is created with the application context, not the host context, so it does not
		// hold the host that created this manager.
		Context context = this.context.getApplicationContext();
		bubbleLayout = new BubbleLinearLayout(context);
		bubbleLayout.setOnClickListener(new RemoveViewClickListener(this));
	}

	/**
	 * Lighter than clearOverlays: it removes only the device marker and the track points and stops
	 * playback. trackLine stays on the map until the next update replaces its points, and lastLat
	 * and lastLng are kept.
	 */
	public void clearTrack() {
		if (deviceMarker != null) {
			deviceMarker.remove();
			deviceMarker = null;
		}

		trackPoints.clear();

		if (trackPlayer != null) {
			trackPlayer.stop();
		}
	}

	/**
	 * Clears the children of the previous outer, inner and bubble layouts, then nests a new
	 * RelativeLayout that holds a vertical LinearLayout inside bubbleLayout. It returns that inner
	 * column for the rows. bubbleLayout must be non-null. Clearing the old layouts first also
	 * detaches the reused footerView, so it can be added again.
	 */
	public final LinearLayout createBubbleContent() {
		if (outerLayout != null) {
			outerLayout.removeAllViews();
		}

		if (innerLayout != null) {
			innerLayout.removeAllViews();
		}

		if (bubbleLayout != null) {
			bubbleLayout.removeAllViews();
		}

		outerLayout = new RelativeLayout(context);
		innerLayout = new LinearLayout(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT;
		params.setMargins(5, 0, 5, 0);
		innerLayout.setLayoutParams(params);
		outerLayout.setLayoutParams(params);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		outerLayout.addView(innerLayout);
		bubbleLayout.addView(outerLayout);

		return innerLayout;
	}

	/**
	 * The first call creates the marker through addMarker, which pans when adjust is true, and
	 * then lowers its z-index from 30 to 2. Later calls only move the marker and pan when adjust
	 * is true, without changing its icon.
	 */
	public void updateDeviceMarker(double latitude, double longitude,
								   boolean adjust, Object type) {
		if (deviceMarker == null) {
			deviceMarker = addMarker(latitude, longitude, adjust, type);
			deviceMarker.setZIndex(2);
		} else {
			LatLng latlng = new LatLng(latitude, longitude);
			deviceMarker.setPosition(latlng);
			if (adjust) {
				animateTo(latlng);
			}
		}
	}

	/**
	 * Does nothing without a map or when the current zoom is already at or above the request. A
	 * request outside 0 to 20 becomes 17. For example, current 12 with request 25 sets 17, and
	 * current 14 with request 10 keeps 14.
	 */
	public void zoomMap(float zoom) {
		if (map == null) {
			return;
		} else if (map.getMapStatus().zoom >= zoom) {
			return;
		}

		MapStatusUpdate statusUpdate = zoom < 0
				|| zoom > 20 ? MapStatusUpdateFactory
				.zoomTo(17) : MapStatusUpdateFactory
				.zoomTo(zoom);
		map.setMapStatus(statusUpdate);
	}

	/**
	 * Pans with animation to the point and keeps the current zoom.
	 */
	public void animateTo(LatLng location) {

		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.newLatLng(location);
		map.animateMapStatus(statusUpdate);
	}

	/**
	 * 更新设备位置
	 */
	public Overlay updateDevice(DeviceInfo info, Object type, int trackColor,
								boolean animate, boolean highlight) {
		// Moves the single live device, keeps its bubble above the marker and extends the live
		// polyline. The first call creates the marker and bubble, and later calls only move and
		// re-icon it. Repeated identical coordinates stop before the track is touched. The method
		// always returns null.
		double latitude = info.getLat();
		double longitude = info.getLng();
		if (bubbleLayout != null
				&& (ViewGroup) bubbleLayout.getParent() != null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new DeviceSelectTask(this, info));
		}
		LatLng location = new LatLng(latitude, longitude);

		if (deviceMarker == null) {
			updateDeviceMarker(latitude, longitude, true, type);
			updateBubbleLayout(info);
		} else {
			deviceMarker.setPosition(location);
			// The motion state must parse as a number, otherwise NumberFormatException is thrown.
			// The value is truncated, so "0.4" counts as stopped and gets the yellow colour, and
			// "2" gets green.
			int speed = (int) Double.parseDouble(info.getMotionState());
			int normalStatusColor = Color.parseColor("#E9CC2D");
			normalStatusColor = speed != 0 ? Color.parseColor("#62D962")
					: normalStatusColor;
			BitmapDescriptor icon = createIcon(type, true,
					normalStatusColor, -1);
			if (icon != null) {
				deviceMarker.setIcon(icon);
			}
		}
		deviceMarker.setToTop();
		// The bubble is lifted by the icon height. With a 60 px icon, yOffset is -60, or -(60 / 2
		// - 5) = -25 while MapSelector.isShowing, when the marker is drawn centred.
		int top = deviceMarker.getIcon().getBitmap().getHeight();

		if (MapSelector.isShowing) {
			top = top / 2 - 5;
		}
		MapViewLayoutParams params = layoutBuilder.yOffset(-top)
				.position(location).build();
		params.width = bubbleWidth;

		if (bubbleLayout != null) {
			final ViewGroup parent = (ViewGroup) bubbleLayout.getParent();
			if (parent != null) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new ViewLayoutUpdaterAlt(this, parent, params));
			}
		}

		// The same fix reported twice leaves the track alone, but the marker and bubble have
		// already been moved above.
		if (latitude == lastLat && longitude == lastLng) {
			return null;
		}
		// addTrackPoint returns the live list itself. The polyline is created once the list holds
		// two points and afterwards only receives the same list through setPoints.
		List<LatLng> pp = this.addTrackPoint(location);
		lastLat = latitude;
		lastLng = longitude;
		int count = pp.size();
		if (trackLine == null && count > 1) {
			PolylineOptions polylineOptions = new PolylineOptions().width(10)
					.color(trackColor).zIndex(0).points(pp);
			trackLine = (Polyline) map.addOverlay(polylineOptions);
		} else if (null != trackLine && count > 1) {
			trackLine.setPoints(pp);
		}

		// The call that first obtains the projection skips the off-screen test, and later calls
		// pan the map when the point has left the visible area.
		if (projection == null) {
			projection = map.getProjection();
		} else {
			Point screenLocation = projection
					.toScreenLocation(location);
			if (screenLocation != null && isOffScreen(screenLocation)) {
				animateTo(location);
			}
		}
		return null;
	}

	/**
	 * Adds a marker with z-index 30 and the icon from createIcon at its default size. The casts
	 * truncate toward zero, so any point with both values inside (-1, 1), such as (0.4, -0.7),
	 * also zooms the map out to level 5. imBaidu pans to the point.
	 */
	public Marker addMarker(double lat, double lng, boolean imBaidu,
							Object obj) {
		LatLng location = new LatLng(lat, lng);

		int x = (int) lat;
		int y = (int) lng;
		if (x == 0 && y == 0) {
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory
					.zoomTo(5);
			map.setMapStatus(statusUpdate);
		}

		if (imBaidu) {
			animateTo(location);
		}

		MarkerOptions markerOptions = (new MarkerOptions()).position(location)
				.icon(createIcon(obj, false, 0, -1));
		Marker marker = (Marker) map.addOverlay(markerOptions);
		marker.setZIndex(30);

		return marker;
	}

	/**
	 * Renders an ImageView into a map bitmap. A negative size caps the view at iconMaxSize,
	 * otherwise size is scaled by the whole-number dpi / 160, so 20 at 480 dpi gives 60. An
	 * Integer type is a drawable resource id, and anything else becomes a file name in the assets
	 * folder.
	 */
	public BitmapDescriptor createIcon(Object type, boolean highlight,
									   int color, int size) {
		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);

		if (size < 0) {
			imageView.setMaxWidth(iconMaxSize);
			imageView.setMaxHeight(iconMaxSize);
		} else {
			int dpi = dm.densityDpi;
			int numSize = size * (dpi / 160);

			DecimalFormat df = new DecimalFormat("#" + 0);

			numSize = Integer.parseInt(df.format(numSize));

			imageView.setMaxWidth(numSize);
			imageView.setMaxHeight(numSize);
		}

		if (type instanceof Integer) {
			imageView.setImageResource(((Integer) type).intValue());
		} else {

			// An empty string type is replaced by "01". A null type becomes "null.png", which is
			// not listed in iconNames and so loads 01.png.
			if (type instanceof String && TextUtils.isEmpty((CharSequence) type)) {
				type = "01";
			}

			String fileName = type + ".png";
			Bitmap iconBitmap = loadIconBitmap(context, fileName, highlight, color);
			imageView.setImageBitmap(iconBitmap);
		}

		return BitmapDescriptorFactory.fromView(imageView);
	}

	/**
	 * Decodes an icon from the img_product_type assets folder. Any file name not in the asset
	 * listing is replaced with 01.png before opening, and an exception while opening or decoding
	 * retries with 01.png.
	 */
	public static Bitmap loadIconBitmap(Context context, String fileName, boolean highlight, int color) {
		Resources rs = context.getResources();
		AssetManager assetManager = rs.getAssets();
		Bitmap bmImg = null;
		try {
			String filePath = null;
			if (!iconNames.containsKey(fileName)) {
				fileName = "01.png";
			}
			filePath = "img_product_type" + "/" + fileName;
			InputStream is = assetManager.open(filePath);
			bmImg = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			bmImg = loadIconBitmap(context, "01.png", highlight, color);
		}
		return bmImg;
	}


	/**
	 * Shows a single device without drawing a track. The marker is created or moved, the store is
	 * reduced to this device only, and the bubble is placed over the marker.
	 */
	public void showDevice(DeviceInfo info, Object type, boolean animate) {

		updateDeviceMarker(info.getLat(), info.getLng(), animate, type);


		CrudDao deviceCache = this.deviceCache;
		((BaseDao) deviceCache).deleteAll();
		((BaseDao) deviceCache).insert(info);

		updateBubbleLayout(info);
	}

	/**
	 * Does nothing until the device marker exists. The bubble placement is posted to the main
	 * looper only when mapContainer is set, but the marker is always tagged with the device's sim
	 * id under "macid", the key used by every marker type in this class.
	 */
	public final void updateBubbleLayout(DeviceInfo info) {
		if (deviceMarker != null) {

			if (bubbleLayout != null) {
				int mh = deviceMarker.getIcon().getBitmap().getHeight();

				if (MapSelector.isShowing) {
					mh = mh / 2 - 5;
				}
				MapViewLayoutParams params = layoutBuilder.yOffset(-mh)
						.position(deviceMarker.getPosition()).build();
				params.width = bubbleWidth;

				if (mapContainer != null) {
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new ViewLayoutDeviceAltTask(this, params, info));
				}
			}

			Bundle bundle = new Bundle();
			bundle.putString("macid", "" + info.getSim_id());
			deviceMarker.setExtraInfo(bundle);
		}
	}


	/**
	 * Starts a new thread for MarkerVisibilityTask with the given flag and returns at once.
	 */
	public void loadHistory(boolean z) {
		new Thread(new MarkerVisibilityTask(this, z)).start();
	}


	public void animateToPoint(double targetLat, double targetLng) {

		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(targetLat, targetLng));
		map.animateMapStatus(statusUpdate);
	}

	/**
	 * Appends under the static write lock and returns the live list, not a copy, so callers see
	 * appends made after the call.
	 */
	public List<LatLng> addTrackPoint(LatLng pointInfo) {
		synchronized (lock.writeLock()) {
			try {
				lock.writeLock().lock();
				trackPoints.add(pointInfo);
			} finally {
				lock.writeLock().unlock();
			}
		}
		return trackPoints;
	}


	/**
	 * Device from the last showSelectedDevice call. A change of sim id resets the live track
	 * before the new device is drawn.
	 */
	public DeviceInfo selectedDevice;

	/**
	 * 显示被选中的车辆
	 */
	public Overlay showSelectedDevice(DeviceInfo deviceInfo, int iconColor,
									  int wanSend, boolean adjust, boolean motion, boolean autoSelect) {
		// On a switch to a different sim id, the old track points and line are dropped, the marker
		// and bubble move to the new device, and the map pans there before the new point is drawn.
		// lastLat and lastLng are kept, so a new device at the exact old coordinates draws no
		// point.
		if (selectedDevice != null) {
			if (!deviceInfo.getSim_id().equals(selectedDevice.getSim_id())) {
				trackPoints.clear();

				LatLng latLng = new LatLng(deviceInfo.getLat(),
						deviceInfo.getLng());

				if (deviceMarker != null) {
					deviceMarker.setPosition(latLng);
				}

				if (trackLine != null) {
					trackLine.remove();
					trackLine = null;
				}

				if (bubbleLayout != null) {
					if (deviceMarker != null) {
						if (deviceMarker.getIcon() != null) {
							ViewGroup parent = (ViewGroup) bubbleLayout
									.getParent();
							int top = deviceMarker.getIcon().getBitmap()
									.getHeight();
							if (MapSelector.isShowing) {
								top = top / 2 - 5;
							}

							MapViewLayoutParams params = layoutBuilder
									.yOffset(-top).position(latLng).build();
							params.width = bubbleWidth;

							if (parent != null) {
								Handler handler = new Handler(
										Looper.getMainLooper());
								handler.post(new ViewUpdateDeviceTask(this, parent,
										params, deviceInfo));
							}

						}
					}
				}

				animateTo(latLng);
			}


		}
		selectedDevice = deviceInfo;
		// -1 means default and is replaced by 0xAAFF0000. Only the autoSelect path passes
		// iconColor on, where drawTrack uses it as the line colour; updateDevice always gets
		// 0xAAFF0000.
		if (iconColor == -1) {
			iconColor = 0xAAFF0000;
		}
		// autoSelect chooses drawTrack, which leaves a dot at each new point, over updateDevice.
		// Moving devices use wanSend as the icon resource. Stopped devices use their own icon type
		// when MapSelector.isOffline is set, and wanSend otherwise.
		if (autoSelect) {
			if (motion) {
				drawTrack(deviceInfo, Integer.valueOf(wanSend), iconColor,
						adjust, false);
			} else
				drawTrack(deviceInfo, (MapSelector.isOffline ? deviceInfo
						.getIconType() : Integer.valueOf(wanSend)), iconColor,
						adjust, false);
		} else if (motion) {
			updateDevice(deviceInfo, Integer.valueOf(wanSend), 0xAAFF0000,
					adjust, false);
		} else
			updateDevice(deviceInfo, (MapSelector.isOffline ? deviceInfo.getIconType()
							: Integer.valueOf(wanSend)), 0xAAFF0000,
					adjust, false);
		CrudDao tempDao = deviceCache;
		((BaseDao) tempDao).deleteAll();
		((BaseDao) tempDao).insert(deviceInfo);
		if (deviceMarker != null) {

			// In this mode the marker is centred and rotated by 360 minus the heading, so a
			// heading of 90 rotates it by 270.
			if (MapSelector.isShowing) {
				deviceMarker.setAnchor(0.5f, 0.5f);
				deviceMarker.setRotate(360f - deviceInfo.getHangxiang());
			}

			Bundle bundle = new Bundle();
			bundle.putString("macid", "" + deviceInfo.getSim_id());
			deviceMarker.setExtraInfo(bundle);
		}

		return null;
	}

	/**
	 * 绘制车辆运动轨迹
	 */
	public Overlay drawTrack(DeviceInfo deviceInfo, final Object type,
							 int groupId, boolean adjust, boolean motion) {
		// Works like updateDevice with these differences: an existing marker keeps its icon,
		// points are appended without the lock, each new point also gets a small dot marker, the
		// line is 6 px wide in the groupId colour, and errors from the off-screen check are
		// swallowed. It always returns null.
		double latitude = 0;
		double longitude = 0;
		LatLng latLng = null;

		latitude = deviceInfo.getLat();
		longitude = deviceInfo.getLng();

		if (bubbleLayout != null
				&& (ViewGroup) bubbleLayout.getParent() != null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new DeviceSelectTaskAlt(this, deviceInfo));
		}
		latLng = new LatLng(latitude, longitude);
		if (deviceMarker == null) {
			updateDeviceMarker(latitude, longitude, true, type);

		} else {
			deviceMarker.setPosition(latLng);
		}

		deviceMarker.setToTop();
		int iconHeight = deviceMarker.getIcon().getBitmap().getHeight();

		if (MapSelector.isShowing) {
			iconHeight = iconHeight / 2 - 5;
		}

		MapViewLayoutParams params = layoutBuilder.yOffset(-iconHeight)
				.position(latLng).build();
		params.width = bubbleWidth;

		if (bubbleLayout != null) {
			final ViewGroup parent = (ViewGroup) bubbleLayout.getParent();
			if (parent != null) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new ViewLayoutUpdater(this, parent, params));

			}
		}

		// Identical coordinates return before the point, the dot and the pan, so a stationary
		// device leaves only one dot.
		if (latitude == lastLat && longitude == lastLng) {
			return null;
		}
		lastLat = latitude;
		lastLng = longitude;

		trackPoints.add(latLng);

		int pointSize = trackPoints.size();

		if (trackLine == null && pointSize > 1) {
			PolylineOptions option = (new PolylineOptions()).width(6)
					.color(groupId).points(trackPoints);
			trackLine = (Polyline) map.addOverlay(option);
		} else if (null != trackLine && pointSize > 1) {
			trackLine.setPoints(trackPoints);
		}

		// The dot is added without panning and anchored at its centre so that it sits on the line.
		// Like any addMarker call, a point near (0, 0) still zooms the map out.
		Marker dotView = addMarker(latitude, longitude, false,
				Integer.valueOf(R.mipmap.im_track_point));
		dotView.setAnchor(0.5f, 0.5f);

		try {
			// The projection is fetched here if missing and used in the same call, unlike
			// updateDevice, which waits for the next fix.
			if (projection == null) {
				projection = map.getProjection();
			}
			if (isOffScreen(projection.toScreenLocation(latLng))) {
				animateTo(latLng);
			}
		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * Converts the location's GPS coordinates to Baidu map coordinates with the SDK converter. It
	 * writes the result back into the same Location object and returns that object.
	 */
	public Location toBaiduLocation(Location srcLocation) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(new LatLng(srcLocation.getLatitude(), srcLocation
				.getLongitude()));
		LatLng temp = converter.convert();

		srcLocation.setLatitude(temp.latitude);
		srcLocation.setLongitude(temp.longitude);

		return srcLocation;
	}

	/**
	 * Any point on or beyond an edge counts as off screen, because the comparisons are strict.
	 * With a 1080 × 1920 container, x = 0 or x = 1080 is off and (540, 10) is on. A container that
	 * has not been laid out yet reports 0 × 0, so every point is off.
	 */
	public final boolean isOffScreen(Point screenPoint) {
		if (mapContainer == null) {
			return false;
		}

		if (mapWidth == 0 || mapHeight == 0) {
			mapWidth = mapContainer.getWidth();
			mapHeight = mapContainer.getHeight();
		}

		int x = screenPoint.x;
		int y = screenPoint.y;
		return !(x > 0 && y > 0 && x < mapWidth && y < mapHeight);
	}

	/**
	 * Replays a history list. Everything is cleared first, so a list with fewer than two samples
	 * leaves an empty map and returns null. Each sample extends the bounds, the dotted line and
	 * the playback queue. The optional start and end markers are drawn only when their resource id
	 * is non-zero, and the map fits the bounds through a post on mapContainer. The method always
	 * returns null.
	 */
	public Marker showHistoryTrack(List<DeviceInfo> deviceInfos, int mapColor,
								   int startMarker, int endMarker, Object type,
								   boolean stays) {
		List<LatLng> points = new ArrayList<>();
		clearOverlays();

		deviceCount = deviceInfos.size();
		if (deviceCount < 2) {
			return null;
		}

		this.iconType = MapSelector.isOffline ? deviceInfos.get(0)
				.getIconType() : type;

		// addAll copies references, so the stay-point changes made in the loop below are visible
		// through devices.
		devices.addAll(deviceInfos);

		following = false;

		if (trackPlayer == null) {
			trackPlayer = new DeviceRequestManager();
			trackPlayer.sender = new PanoCallbackAdapter(this);
			trackPlayer.callback = new DeviceInfoCallback(this);
		}

		((BaseDao) deviceCache).deleteAll();

		// The list is handed to ListUpdateTask on a new thread while this thread keeps drawing.
		Thread thread = new Thread(new ListUpdateTask(this, deviceInfos));
		thread.start();

		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

		if (trackPlayer.queue == null) {
			trackPlayer.queue = PriorityThreadPool
					.getInstance();
			trackPlayer.queue.setActive(true);
		}

		long lastTimestamp = 0;
		for (DeviceInfo deviceInfo : deviceInfos) {
			LatLng pointInfo = new LatLng(deviceInfo.getLat(),
					deviceInfo.getLng());

			boundsBuilder = boundsBuilder.include(pointInfo);
			points.add(pointInfo);
			trackPlayer.addDevice(deviceInfo);
			// A sample is a stay point when at least five whole minutes passed since the previous
			// one; the first sample is skipped because lastTimestamp is still 0. For example,
			// 10:00:00 then 10:07:30 gives 450000 ms, which is 7 minutes, so it counts, while a
			// gap of 4 min 59 s truncates to 4 and does not.
			if (stays) {
				long timestamp = deviceInfo.getDatetime();
				long duration = timestamp - lastTimestamp;
				long minutes = duration / 1000 / 60;

				if (lastTimestamp != 0 && minutes >= 5) {
					// The sample itself is rewritten into a stay point. myLoc makes the bubble
					// show user_name as is, and user_name becomes three lines with the duration,
					// start and end. The sim id becomes the previous timestamp, so stay keys are
					// unique as long as timestamps differ.
					deviceInfo.setMyLoc(true);
					deviceInfo.setEnable(true);
					deviceInfo.setExpire(false);
					deviceInfo.setHangxiang(0);

					deviceInfo.setUser_name(String.format(context
							.getString(R.string.str_stay_point),
							DateUtils2.getInstance().formatDuration(context, duration))
							+ "\n"
							+ String.format(
							context.getString(R.string.str_stay_start),
							formatTime(lastTimestamp))
							+ "\n"
							+ String.format(
							context.getString(R.string.str_stay_end),
							formatTime(timestamp)));
					deviceInfo.setSim_id("" + lastTimestamp);

					stayPoints.put(deviceInfo.getSim_id(), deviceInfo);

					Marker marker = addMarker(deviceInfo.getLat(), deviceInfo.getLng(), false,
							R.mipmap.im_parking);

					Bundle bundle = new Bundle();
					bundle.putString("macid", "" + deviceInfo.getSim_id());
					bundle.putString("markerType", "parking");
					marker.setExtraInfo(bundle);

					stayMarkers.put(deviceInfo.getSim_id(), marker);

				}
				lastTimestamp = timestamp;
			}
		}

		// -1 means default and is replaced by red.
		if (mapColor == -1) {
			mapColor = Color.RED;
		}
		PolylineOptions polyline = new PolylineOptions().dottedLine(true)
				.width(5).zIndex(0).color(mapColor).points(points);

		map.addOverlay(polyline);

		if (startMarker != 0) {
			DeviceInfo start = deviceInfos.get(0);
			this.startMarker = addMarker(start.getLat(), start.getLng(), false, startMarker);
			Bundle startBundle = new Bundle();
			startBundle.putString("macid", "" + start.getSim_id());
			this.startMarker.setExtraInfo(startBundle);

			CrudDao tempDao = deviceCache;
			((BaseDao) tempDao).insert(start);
		}

		if (endMarker != 0) {
			DeviceInfo end = deviceInfos.get(deviceInfos.size() - 1);
			this.endMarker = addMarker(end.getLat(), end.getLng(), false, endMarker);

			Bundle endBundle = new Bundle();
			endBundle.putString("macid", "" + end.getSim_id());
			this.endMarker.setExtraInfo(endBundle);

			CrudDao tempDao = deviceCache;
			((BaseDao) tempDao).insert(end);
		}

		// Without a container, the bounds fit is skipped after all markers are drawn.
		if (mapContainer == null) {
			return null;
		} else if (mapWidth == 0 || mapHeight == 0) {
			mapWidth = mapContainer.getWidth();
			mapHeight = mapContainer.getHeight();
		}

		MapStatusUpdate bounds = MapStatusUpdateFactory.newLatLngBounds(
				boundsBuilder.build(), mapWidth, mapHeight);
		mapContainer.post(new MapStatusAnimator(this, bounds));
		return null;
	}

	/**
	 * Formats epoch milliseconds in the device's default time zone, for example a timestamp of 0
	 * gives 1970-01-01 00:00:00 in UTC. A new formatter is built for each call.
	 */
	public final String formatTime(long timestamp) {
		Date parking = new Date(timestamp);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(parking);
	}

	/**
	 * Adds one marker per device: signal type "16" uses icon_lbs, "1" uses icon_wifi, and any
	 * other value uses the default LBS icon. getSetSignalType must not return null. Markers are
	 * tagged "lbsWifi" and kept by sim id. Only when adjust is true are points gathered and the
	 * map fitted to them.
	 */
	public void showLbsDevices(List<DeviceInfo> deviceInfos, int icon_lbs, int icon_wifi, boolean adjust) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		for (DeviceInfo deviceInfo : deviceInfos) {
			Marker marker;
			if (deviceInfo.getSetSignalType().equals("16")) {
				marker = addMarker(deviceInfo.getLat(), deviceInfo.getLng(), false, icon_lbs);
			} else if (deviceInfo.getSetSignalType().equals("1")) {
				marker = addMarker(deviceInfo.getLat(), deviceInfo.getLng(), false, icon_wifi);
			} else {
				marker = addMarker(deviceInfo.getLat(), deviceInfo.getLng(), false, R.mipmap.im_lbs);
			}

			marker.setZIndex(30);

			Bundle bundle = new Bundle();
			bundle.putString("macid", "" + deviceInfo.getSim_id());
			bundle.putString("markerType", "lbsWifi");
			marker.setExtraInfo(bundle);

			lbsMarkers.put(deviceInfo.getSim_id(), marker);
			lbsDevices.put(deviceInfo.getSim_id(), deviceInfo);

			if (adjust) {
				builder = builder.include(marker.getPosition());
			}
		}

		if (!adjust) {
			return;
		} else if (mapContainer == null) {
			return;
		} else if (mapWidth == 0 || mapHeight == 0) {
			mapWidth = mapContainer.getWidth();
			mapHeight = mapContainer.getHeight();
		}

		MapStatusUpdate bounds = MapStatusUpdateFactory.newLatLngBounds(
				builder.build(), mapWidth, mapHeight);
		mapContainer.post(new MapStatusAnimatorAlt(this, bounds));
	}

	/**
	 * Steps through multiSimIds by "+1" or "-1"; any other offset keeps the current index. An
	 * index outside the list returns the given device, so with [A, B, C], "+1" from C returns C. A
	 * sim not in the list has index -1, so "+1" selects A.
	 */
	public DeviceInfo getAdjacentDevice(String offset, DeviceInfo deviceInfo) {
		if (multiDevices == null || multiSimIds == null
				|| multiDevices.size() <= 0 || multiSimIds.size() <= 0) {
			return deviceInfo;
		}

		String macId = deviceInfo.getSim_id();

		int multiMarkerSize = multiSimIds.indexOf(macId);

		if (offset.equals("+1")) {
			multiMarkerSize = multiSimIds.indexOf(macId) + 1;
		} else if (offset.equals("-1")) {
			multiMarkerSize = multiSimIds.indexOf(macId) - 1;
		}

		if (!(multiMarkerSize >= 0
				&& multiMarkerSize <= multiSimIds.size() - 1)) {
			return deviceInfo;
		}

		macId = multiSimIds.get(multiMarkerSize);
		DeviceInfo adjacent = multiDevices.get(macId);

		if (adjacent == null) {
			return deviceInfo;
		}

		// The bubble views are changed directly here, not posted, so this path must run on the UI
		// thread. If the marker's icon or bitmap is missing, the adjacent device is returned
		// before the bubble is moved.
		if (bubbleLayout != null) {
			Marker multiMarker = multiMarkers.get(macId);

			animateTo(multiMarker.getPosition());
			multiMarker.setToTop();

			if (multiMarker.getIcon() == null) {
				return adjacent;
			}

			Bitmap iconBitmap = multiMarker.getIcon().getBitmap();
			if (iconBitmap == null) {
				return adjacent;
			}

			int top = iconBitmap.getHeight();

			if (MapSelector.isShowing) {
				top = top / 2 - 5;
			}

			MapViewLayoutParams params = layoutBuilder.yOffset(-top)
					.position(multiMarker.getPosition()).build();
			params.width = bubbleWidth;

			if (mapContainer != null) {
				ViewGroup parent = (ViewGroup) bubbleLayout.getParent();
				if (parent != null) {
					parent.updateViewLayout(bubbleLayout, params);
				} else {
					mapContainer.addView(bubbleLayout, params);
				}
				updateBubble(context, adjacent);
			}
		}
		return adjacent;
	}

	/**
	 * The lock is held only while the thread starts; the marker rebuild itself runs in
	 * MarkerRefreshTask.
	 */
	public synchronized void showMultiDevices(
			final List<DeviceInfo> deviceInfos, final DeviceInfo deviceInfo,
			boolean adjust) {
		Thread thread = new Thread(new MarkerRefreshTask(this, deviceInfos, deviceInfo, adjust));
		thread.start();
	}

	/**
	 * Rebuilds the multi-device collections from the list. Each device gets a marker coloured by
	 * motion state and tagged "moreDevices", and the three collections are refilled in list order.
	 * Then the visible bubble moves to the selected device's marker, and the map fits the bounds
	 * when adjust, fitBounds and a container all allow it.
	 */
	public static void refreshMultiDevices(DeviceOverlayManager manager, List deviceInfos,
										   DeviceInfo deviceInfo, boolean adjust,
										   LatLngBounds.Builder builder) {
		manager.multiDevices.clear();
		manager.multiSimIds.clear();
		manager.multiMarkers.clear();

		for (DeviceInfo info : (List<DeviceInfo>) deviceInfos) {
			String macId = info.getSim_id();

			int normal = Color.parseColor("#E9CC2D");
			// Same rule as updateDevice: a non-numeric motion state throws, and a truncated value
			// of 0 means stopped and gets yellow.
			int motionStatus = (int) Double.parseDouble(info
					.getMotionState());
			if (motionStatus != 0) {
				normal = Color.parseColor("#62D962");
			}

			double latitude = info.getLat();
			double longitude = info.getLng();
			String iconUrl = info.getIconType();

			LatLng position = new LatLng(latitude, longitude);

			int vertical = (int) latitude;
			int horizontal = (int) longitude;
			if (vertical == 0 && horizontal == 0) {
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory
						.zoomTo(5);
				manager.map.setMapStatus(statusUpdate);
			}

			MarkerOptions markerOptions = (new MarkerOptions())
					.position(position).icon(
							manager.createIcon(iconUrl, true, normal, -1));
			Marker marker = (Marker) manager.map
					.addOverlay(markerOptions);

			Bundle bundle = new Bundle();
			bundle.putString("macid", "" + macId);
			bundle.putString("markerType", "moreDevices");
			marker.setExtraInfo(bundle);

			manager.multiDevices.put(macId, info);
			// Duplicate sim ids are added to the order list again, while the two maps keep only
			// the latest entry.
			manager.multiSimIds.add(macId);
			manager.multiMarkers.put(macId, marker);

			if (adjust) {
				builder = builder.include(marker.getPosition());
			}
		}

		LinearLayout bubbleLayout = manager.bubbleLayout;
		if (bubbleLayout != null && bubbleLayout.getVisibility() == View.VISIBLE) {
			// The bubble follows the selected device only if that device's sim id got a marker in
			// this pass.
			Marker marker = manager.multiMarkers.get(deviceInfo.getSim_id());

			if (marker != null) {
				marker.setToTop();

				int markerHeight = marker.getIcon().getBitmap().getHeight();

				if (MapSelector.isShowing) {
					markerHeight = markerHeight / 2 - 5;
				}

				MapViewLayoutParams params = manager.layoutBuilder.yOffset(-markerHeight)
						.position(marker.getPosition()).build();
				params.width = manager.bubbleWidth;

				if (manager.mapContainer != null) {
					Handler handler = new Handler(Looper.getMainLooper());
					handler.postDelayed(
							new ViewLayoutDeviceTask(manager, params, deviceInfo), 0);
				}
			}
		}

		if (adjust && manager.fitBounds && manager.mapContainer != null) {
			if (manager.mapWidth == 0 || manager.mapHeight == 0) {
				manager.mapWidth = manager.mapContainer.getWidth();
				manager.mapHeight = manager.mapContainer.getHeight();
			}

			MapStatusUpdate bounds = MapStatusUpdateFactory
					.newLatLngBounds(builder.build(), manager.mapWidth,
							manager.mapHeight);
			manager.mapContainer.post(new MapStatusResetTask(manager, bounds));
		}
	}

	public void refreshDevices(boolean adjust) {
		new Thread(new PolylineVisibilityTask(this, adjust)).start();

	}

	/**
	 * Pans to the centre and draws a single fence circle. The shared options get the new centre
	 * and radius, and the earlier circle overlay is removed before the new one is added, so at
	 * most one circle from this method stays on the map.
	 */
	public void showCircle(double latitude, double longitude, int circleSize) {
		LatLng center = new LatLng(latitude, longitude);
		animateTo(center);

		if (circleOptions == null) {
			circleOptions = new CircleOptions().fillColor(circleFillColor)
					.center(center).zIndex(0).stroke(new Stroke(2, circleStrokeColor));
		}

		circleOptions.center(center);
		circleOptions.radius(circleSize);

		if (circleOverlay != null) {
			circleOverlay.remove();
			circleOverlay = null;
		}

		circleOverlay = map.addOverlay(circleOptions);
		circleRadius = circleSize;
	}

	/**
	 * Rebuilds every bubble row for one device, holding the monitor on this. If showBubble is
	 * false and the bubble exists, it is only hidden. Rows are added in a fixed order: name,
	 * status, description, configured parameters, extra light fields, times, footer text, then the
	 * address lookup.
	 */
	public void updateBubble(Context context, final DeviceInfo deviceInfo) {
		synchronized (this) {
			if (!showBubble && bubbleLayout != null) {
				bubbleLayout.setVisibility(View.GONE);
			} else {
				context = context.getApplicationContext();
				LinearLayout bubbleLayout = createBubbleContent();

				// && binds tighter than ||, so the config is queried again when there is no
				// previous device, when no config is cached, or when the new product type is
				// non-empty and differs. The query can return null, in which case the fallback
				// rows below apply.
				if (lastInfo == null || showParameterConfig == null
						|| !TextUtils.isEmpty(deviceInfo.getProduct_type())
						&& !deviceInfo.getProduct_type().equals(
						lastInfo.getProduct_type())) {
					CrudDao dao = StorageManager.getInstance(context).getShowParameterStore();
					UserTypeConfig.ShowParameterConfig config = new UserTypeConfig.ShowParameterConfig();

					String[] fields = { "name" };
					String[] values = { deviceInfo.getProduct_type() };
					showParameterConfig = (UserTypeConfig.ShowParameterConfig) ((BaseDao) dao)
							.queryFirstByFields(config, fields, values,
									null, null, null);
				}

				lastInfo = deviceInfo;

				// For motion state "2", the speed and heading text in brackets is appended to the
				// description. The "[" check keeps repeated renders of the same object from
				// appending it twice. The deviceInfo object is changed in place.
				if (!TextUtils.isEmpty(deviceInfo.getMotionState())
						&& deviceInfo.getMotionState().equals("2")) {
					String suffix = deviceInfo.getMotionDescription()
							+ "["
							+ AddressLookup.formatMotion(context,
							Double.parseDouble(deviceInfo.getSu()),
							deviceInfo.getHangxiang()) + "]";

					if (!deviceInfo.getMotionDescription().contains("[")) {
						deviceInfo.setMotionDescription(suffix);
					}
				}

				// Stay points built by showHistoryTrack have myLoc set, so their prepared
				// multi-line text is shown without the name label.
				if (!TextUtils.isEmpty(deviceInfo.getUser_name())) {
					TextView nameView = new TextView(context);
					if (deviceInfo.isMyLoc()) {
						nameView.setText(deviceInfo.getUser_name());
					} else {
						String label = context
								.getString(R.string.com_name);
						nameView.setText(String.format(label + ":%s",
								deviceInfo.getUser_name()));
					}
					nameView.setTextColor(textColor);
					bubbleLayout.addView(nameView);
				}

				// statenumber is comma-separated with fixed positions read below (others[0]
				// through others[20]); empty trailing fields keep their positions. A config flag
				// for a position the device does not send throws ArrayIndexOutOfBounds.
				String statenumber = deviceInfo.getStatenumber();
				String[] others = new String[0];
				if (statenumber != null) {
					others = deviceInfo.getStatenumber().split(",", -1);
				}

				// The status row appears for normal devices unless the config's ExtData holds a
				// showStatus value other than empty or "1". The view is kept so the extra
				// light-mode text can be appended to it later.
				TextView statusView = null;
				if (showParameterConfig != null) {
					HashMap extData = showParameterConfig.ExtData;
					if (extData != null && !extData.isEmpty()) {
						String showStatus = (String) extData.get("showStatus");
						if ((TextUtils.isEmpty(showStatus) || showStatus.equals("1"))
								&& !deviceInfo.isMyLoc()) {
							statusView = new TextView(context);
							statusView.setText(String.format(
									context.getString(R.string.str_statue_map),
									deviceInfo.getMotionDescription()));
							statusView.setTextColor(textColor);
							bubbleLayout.addView(statusView);
						}
					} else if (!deviceInfo.isMyLoc()) {
						statusView = new TextView(context);
						statusView.setText(String.format(
								context.getString(R.string.str_statue_map),
								deviceInfo.getMotionDescription()));
						statusView.setTextColor(textColor);
						bubbleLayout.addView(statusView);
					}
				} else if (!deviceInfo.isMyLoc()) {
					statusView = new TextView(context);
					statusView.setText(String.format(
							context.getString(R.string.str_statue_map),
							deviceInfo.getMotionDescription()));
					statusView.setTextColor(textColor);
					bubbleLayout.addView(statusView);
				}

				// When the describe map has a ChargingState entry, the row shows charging or
				// uncharged depending on whether the value contains "Charging". Otherwise the raw
				// describe text is shown.
				if (!TextUtils.isEmpty(deviceInfo.getDescribe())) {
					TextView statusView2 = new TextView(context);
					Map<String, String> pool = deviceInfo.getDescribeMap();
					if (pool != null && pool.size() > 0) {
						String temp = pool.get("ChargingState");
						if (!TextUtils.isEmpty(temp)) {
							int descId = temp.contains("Charging") ? R.string.com_charging
									: R.string.com_uncharged;
							String description = context.getString(descId);
							statusView2.setText(String.format(
									context.getString(R.string.str_charger),
									description));
						} else {
							statusView2.setText(deviceInfo.getDescribe());
						}
					} else {
						statusView2.setText(deviceInfo.getDescribe());
					}
					statusView2.setTextColor(textColor);
					bubbleLayout.addView(statusView2);
				}

				if (showParameterConfig != null) {
					// "ACC:{0},"+
					// "布防状态:{1},"+
					// "经纬度:{2},"+
					// "里程:{3}\t"+
					// "电量:{4}\t"+
					// "电压:{5}\t"+
					// "信号:{6}\t"+
					// "转向:{7}\t"+
					// "车辆状态:{8}\t"+
					// "锁车:{9}\t"+
					// "温度:{10},{11},{12},{13}";

					DebugLog.logWithTag(showParameterConfig.toString(),
							"showParameterConfig");
					// status is read as positional flag characters: 0 ACC, 1 or 7 guard, 2 oil, 3
					// charger, 4 door and 6 main power. Only position 7 is length-checked, so any
					// enabled flag from positions 0 to 6 needs status to be long enough.
					String status = deviceInfo.getStatus();
					if (showParameterConfig.acc != 0) {
						TextView accView = new TextView(context);
						String accText = status.substring(0, 1).equals("1") ? context
								.getString(R.string.str_on) : context
								.getString(R.string.str_off);
						// ACC is always shown as off when the motion state is "0", whatever its
						// flag says.
						String accRemote = !deviceInfo.getMotionState().equals(
								"0") ? accText
								: context.getString(R.string.str_off);
						accView.setText(String.format(
								context.getString(R.string.str_acc), accRemote));
						accView.setTextColor(textColor);
						bubbleLayout.addView(accView);
					}

					// With MapSelector.isLoaded, the guard row follows ExtData's Defend value
					// instead of the guard flag. A missing key gives "" + null, which is "null"
					// and not "0", so the row is still shown.
					if (MapSelector.isLoaded) {
						String fortify = "1";
						HashMap extData = showParameterConfig.ExtData;
						if (extData != null && !extData.isEmpty()) {
							fortify = "" + extData.get("Defend");
						}

						if (TextUtils.isEmpty(fortify) || !fortify.equals("0")) {
							String localStatus = status.length() >= 8
									? status.substring(7, 8) : "0";

							TextView guardView = new TextView(context);
							String guardText = localStatus.equals("1") ? context
									.getString(R.string.str_fortification)
									: context.getString(R.string.str_disarm);
							guardView.setText(String.format(context
									.getString(R.string.str_guard), guardText));
							guardView.setTextColor(textColor);
							bubbleLayout.addView(guardView);
						}
					} else {
						if (showParameterConfig.guard != 0) {
							TextView guardView = new TextView(context);
							String guardText = status
									.substring(1, 2).equals("1") ? context
									.getString(R.string.str_fortification)
									: context.getString(R.string.str_disarm);
							guardView.setText(String.format(context
									.getString(R.string.str_guard), guardText));
							guardView.setTextColor(textColor);
							bubbleLayout.addView(guardView);
						}
					}

					if (showParameterConfig.latlngNumber != 0) {
						TextView levelView = new TextView(context);
						levelView
								.setText(String.format(
										context.getString(R.string.basemapdesn_lat_lon),
										"" + deviceInfo.getLng(),
										"" + deviceInfo.getLat()));
						levelView.setTextColor(textColor);
						bubbleLayout.addView(levelView);
					}

					if (showParameterConfig.oilElec != 0) {
						TextView oilView = new TextView(context);
						String oilspinner = context
								.getString(R.string.str_oil_way);

						String oilboxed = status.substring(2, 3).equals("1") ? context
								.getString(R.string.str_connect) : context
								.getString(R.string.str_to_break_off);
						oilboxed = String.format(oilboxed);
						oilboxed = String.format(oilspinner, oilboxed);

						String mtotheboxed = status.substring(6, 7).equals("1") ? context
								.getString(R.string.str_connect) : context
								.getString(R.string.str_to_break_off);
						mtotheboxed = String.format(mtotheboxed);
						mtotheboxed = String.format(context
								.getString(R.string.str_the_main_power),
								mtotheboxed);

						// The oil and main power texts are joined with a comma into a single row.
						String boxed = oilboxed + "," + mtotheboxed;
						boxed = String.format(context
								.getString(R.string.str_oilElec), boxed);
						oilView.setText(boxed);
						oilView.setTextColor(textColor);
						bubbleLayout.addView(oilView);
					}

					if (showParameterConfig.charger != 0) {
						TextView chargeView = new TextView(context);
						chargeView
								.setText(String.format(context
																.getString(R.string.str_charger),
														status.substring(3, 4)
																.equals("1") ? context
																.getString(R.string.str_on)
																: context
																.getString(R.string.str_off)));
						chargeView.setTextColor(textColor);
						bubbleLayout.addView(chargeView);
					}

					if (showParameterConfig.door != 0) {
						TextView doorView = new TextView(context);
						doorView
								.setText(String.format(context
																.getString(R.string.str_door),
														status.substring(4, 5)
																.equals("1") ? context
																.getString(R.string.str_on)
																: context
																.getString(R.string.str_off)));
						doorView.setTextColor(textColor);
						bubbleLayout.addView(doorView);
					}

					if (showParameterConfig.milNumber != 0) {
						TextView milView = new TextView(context);
						milView
								.setText(String
										.format(context
														.getString(R.string.str_milNumber),
												others[0]));
						milView.setTextColor(textColor);
						bubbleLayout.addView(milView);
					}

					if (showParameterConfig.oilNumber != 0) {
						TextView oilView = new TextView(context);
						oilView
								.setText(String
										.format(context
														.getString(R.string.str_oilNumber),
												others[1]));
						oilView.setTextColor(textColor);
						bubbleLayout.addView(oilView);
					}

					if (showParameterConfig.weightNumber != 0) {
						TextView weightView = new TextView(context);
						weightView
								.setText(String
										.format(context
														.getString(R.string.str_weightNumber),
												others[2]));
						weightView.setTextColor(textColor);
						bubbleLayout.addView(weightView);
					}

					if (showParameterConfig.tempcNumber != 0) {
						TextView tempView = new TextView(context);
						tempView.setText(String.format(context
										.getString(R.string.str_tempcNumber),
								others[3] + "," + others[11] + ","
										+ others[12] + "," + others[13]));
						tempView.setTextColor(textColor);
						bubbleLayout.addView(tempView);
					}

					// Right-aligned row inside outerLayout for the battery and GSM icons. The
					// first of the two that is enabled creates it, and both icons use a fixed
					// iconWidth × bubbleHeight box.
					LinearLayout footer = null;
					if (showParameterConfig.betteryVNumber != 0) {
						footer = new LinearLayout(context);
						RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						footerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						footer.setLayoutParams(footerParams);

						outerLayout.addView(footer);

						TextView betteryView = new TextView(context);
						String battery = others[4];
						String unit = "%";

						// Values above 100 are read as volts offset by 100, so "112.5" shows
						// 12.5V, and values up to 100 are shown as a whole percentage, so "87"
						// shows 87%. Unparsable text is shown unchanged with "%".
						try {
							double temp = Double.parseDouble(battery);
							DecimalFormat df = new DecimalFormat("#" + 0);
							if (temp > 100) {
								df = new DecimalFormat("#" + 0.0);
								battery = df.format(temp - 100);
								unit = "V";
							} else {
								battery = df.format(temp);
								unit = "%";
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						batteryParams.width = iconWidth;
						batteryParams.height = bubbleHeight;
						batteryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						betteryView.setLayoutParams(batteryParams);
						betteryView.setPadding(5, 5, 5, 5);
						betteryView.setGravity(Gravity.CENTER);
						betteryView.setText(battery + unit);
						betteryView.setTextColor(textColor);
						betteryView.setTextSize(7);
						betteryView
								.setBackgroundResource(R.mipmap.im_electric);

						footer.addView(betteryView);
					}

					if (showParameterConfig.powerVNumber != 0) {
						TextView powerView = new TextView(context);
						powerView.setText(String.format(context
										.getString(R.string.str_powerVNumber),
								others[5]));
						powerView.setTextColor(textColor);
						bubbleLayout.addView(powerView);
					}

					if (showParameterConfig.gpscountNumber != 0) {
						TextView gpsView = new TextView(context);
						gpsView.setText(String.format(context
										.getString(R.string.str_gpscountNumber),
								others[6]));
						gpsView.setTextColor(textColor);
						bubbleLayout.addView(gpsView);
					}

					if (showParameterConfig.gsmlevelNumber != 0) {
						if (footer == null) {
							footer = new LinearLayout(context);
							RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
							footerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							footer.setLayoutParams(footerParams);
							outerLayout.addView(footer);
						}

						// Signal image by value: (0, 40) gives s2, [40, 60) s3, [60, 80) s4 and 80
						// or more s5. Zero, negatives and unparsable text keep s1, so 55 gives s3.
						int gsmImgRes = R.mipmap.im_gsm_s1;

						try {
							double temp = Double.parseDouble(others[7]);
							if (temp > 0 && temp < 40) {
								gsmImgRes = R.mipmap.im_gsm_s2;
							} else if (temp >= 40 && temp < 60) {
								gsmImgRes = R.mipmap.im_gsm_s3;
							} else if (temp >= 60 && temp < 80) {
								gsmImgRes = R.mipmap.im_gsm_s4;
							} else if (temp >= 80) {
								gsmImgRes = R.mipmap.im_gsm_s5;
							} else {
								gsmImgRes = R.mipmap.im_gsm_s1;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						RelativeLayout.LayoutParams gsmParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						gsmParams.width = iconWidth;
						gsmParams.height = bubbleHeight;
						gsmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

						ImageView gsmImg = new ImageView(context);
						gsmImg.setPadding(5, 5, 5, 5);
						gsmImg.setLayoutParams(gsmParams);
						gsmImg.setImageResource(gsmImgRes);

						footer.addView(gsmImg);
					}

					if (showParameterConfig.Clockwise != 0) {
						TextView forwardView = new TextView(context);
						forwardView
								.setText(String
										.format(context
														.getString(R.string.str_clockwise),
												others[8]
														.equals("1") ? context
														.getString(R.string.com_forward)
														: context
														.getString(R.string.com_reverse)));
						forwardView.setTextColor(textColor);
						bubbleLayout.addView(forwardView);
					}

					if (showParameterConfig.vehicle != 0) {
						TextView vehicleView = new TextView(context);
						vehicleView
								.setText(String.format(
										context.getString(R.string.str_vehicle_status),
										others[9]));
						vehicleView.setTextColor(textColor);
						bubbleLayout.addView(vehicleView);
					}

					if (showParameterConfig.lockcnt != 0) {
						TextView lockView = new TextView(context);
						lockView.setText(String.format(
								context.getString(R.string.str_lockcnt),
								others[10]));
						lockView.setTextColor(textColor);
						bubbleLayout.addView(lockView);
					}
					if (showParameterConfig.heightNumber != 0) {
						TextView heightView = new TextView(context);
						heightView
								.setText(String.format(context
																.getString(R.string.str_heightNumber),
														others[14]));
						heightView.setTextColor(textColor);
						bubbleLayout.addView(heightView);
					}

					// The row starts as "Unknown" and is replaced for codes "0", "1" and "16".
					if (showParameterConfig.SignalType != 0) {
						TextView signalView = new TextView(context);
						signalView.setText(String.format(
								context.getString(R.string.str_signalType),
								"Unknown"));

						if (others[15].equals("0")) {
							signalView.setText(String.format(
									context.getString(R.string.str_signalType),
									context.getString(R.string.com_loc_type_beidou)));
						} else if (others[15].equals("1")) {
							signalView.setText(String.format(
									context.getString(R.string.str_signalType),
									"WIFI"));

						} else if (others[15].equals("16")) {
							signalView.setText(String.format(
									context.getString(R.string.str_signalType),
									"LBS"));
						}
						signalView.setTextColor(textColor);
						bubbleLayout.addView(signalView);
					}
				}

				// Runs only when the status row exists, MapSelector.isEnabled is set and at least
				// 21 fields were sent. Field 19 picks the label appended to the status row. Field
				// 20 picks the rate: "3" gives 120f/m, "2" gives 60f/m, and anything else gives
				// 20f/m.
				if (statusView != null && MapSelector.isEnabled) {

					if (others.length >= 21) {
						String war = others[19];
						String warStr = "自动";
						if (war.equals("0")) {
							warStr = "常灭";
						} else if (war.equals("1")) {
							warStr = "常亮";
						}
						String originalText = statusView.getText().toString()
								.trim();
						statusView.setText(originalText + "," + warStr);

						String freq = others[20];
						String freqStr = "20f/m";
						if (freq.equals("3")) {
							freqStr = "120f/m";
						} else if (freq.equals("2")) {
							freqStr = "60f/m";
						}
						TextView freqView = new TextView(context);
						freqView.setText(String.format("频率:%s", freqStr));
						freqView.setTextColor(textColor);
						bubbleLayout.addView(freqView);
					}

				}

				// With a config, two rows are shown, the heart time and then the system time.
				// Without one, only the heart time is shown under a different label.
				if (!deviceInfo.isMyLoc()) {
					TextView bottomView = new TextView(context);
					bottomView.setTextColor(textColor);
					bubbleLayout.addView(bottomView);
					if (showParameterConfig != null) {
						bottomView.setText(String.format(context
										.getString(R.string.str_map_signal_time),
								formatTime(deviceInfo.getHeart_time())));
						TextView timeView = new TextView(context);
						timeView
								.setText(String.format(
										context.getString(R.string.str_loc_map),
										formatTime(deviceInfo.getSys_time())));
						timeView.setTextColor(textColor);
						bubbleLayout.addView(timeView);
					} else
						bottomView.setText(String.format(
								context.getString(R.string.str_map_time),
								formatTime(deviceInfo.getHeart_time())));
				}

				// The same TextView is added again on every rebuild. This works because
				// createBubbleContent has already removed it from the previous inner layout, and
				// Android refuses to add a view that still has a parent.
				if (this.footerView == null) {
					this.footerView = new TextView(context);
					this.footerView.setTextColor(textColor);
					this.footerView.setTag(Integer.valueOf(0));
				}
				bubbleLayout.addView(this.footerView);

				// The address lookup for the device's coordinates starts last, with a callback
				// that is given this manager.
				AddressLookup.lookup(context, false,
						deviceInfo.getLat(), deviceInfo.getLng(), "BAIDU",
						new TextResultCallback(this));
			}
		}
	}

	/**
	 * Keeps a single straight line between two points. It is created on the map that is passed in,
	 * and later calls only move its ends. With adjust, the map fits both ends once the container
	 * size is known.
	 */
	public void showLine(double baseLat, double baseLng, double endLat,
						 double endLng, BaiduMap map, int lineColor, boolean adjust) {
		LatLng start = new LatLng(baseLat, baseLng);
		LatLng end = new LatLng(endLat, endLng);

		List<LatLng> location = new ArrayList<>();
		location.add(start);
		location.add(end);

		if (straightLine == null) {
			PolylineOptions polylineOptions = new PolylineOptions().width(4)
					.color(lineColor).points(location);
			straightLine = (Polyline) map.addOverlay(polylineOptions);
		} else {
			straightLine.setPoints(location);
		}

		if (!adjust) {
			return;
		} else if (mapContainer == null) {
			return;
		} else if (mapWidth == 0 || mapHeight == 0) {
			mapWidth = mapContainer.getWidth();
			mapHeight = mapContainer.getHeight();
		}

		MapStatusUpdate bounds = MapStatusUpdateFactory.newLatLngBounds(
				new LatLngBounds.Builder().include(start).include(end).build(),
				mapWidth, mapHeight);
		mapContainer.post(new MapStatusAnimTask(this, map, bounds));
	}

	/**
	 * Reset to null by clearLine after removal and by clearOverlays after map.clear().
	 */
	public Polyline straightLine;

	public void clearLine() {
		if (straightLine != null) {
			straightLine.remove();
			straightLine = null;
		}
	}

	/**
	 * Returns its value argument unchanged and does not read the manager.
	 */
	public static double echoValue(DeviceOverlayManager manager, double value) {
		return value;
	}
}
