package widget.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in pixels and icon.
 */
public class ActionMenuItem {
	public final Context context;
	public Drawable background;
	public Drawable icon;
	public int width;

	public ActionMenuItem(Context context) {
		this.context = context;
	}

	public void setIcon(int resId) {
		this.icon = context.getResources().getDrawable(resId);
	}
}
