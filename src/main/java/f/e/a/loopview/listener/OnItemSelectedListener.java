/*
 * Callback that receives the selected index, as SelectedItemNotifier passes it from
 * getSelectedItem().
 */
package f.e.a.loopview.listener;

public interface OnItemSelectedListener {
	
    void onItemSelected(int index);
}
