package widget.swipe;

/**
 * Fills the swipe menu of a list row with its items.
 */
public interface ActionMenuCreator {
	void create(ActionMenu menu);
}
