package f.e.b.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	
    /**
     * Gets items count
     */
    int getItemCount();
    
    /**
     * Gets maximum item length.
     * 
     * @return the maximum item length
     */
    int getMaxLength();
    
    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);
}
