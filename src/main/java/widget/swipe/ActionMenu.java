package widget.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, in the order they are shown (index 0 first).
 */
public class ActionMenu {
	public final Context context;
	public final List<ActionMenuItem> items = new ArrayList<ActionMenuItem>();
	/** The adapter view type of the row this menu belongs to. */
	public int viewType;

	public ActionMenu(Context context) {
		this.context = context;
	}
}
