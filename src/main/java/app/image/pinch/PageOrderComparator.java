package app.image.pinch;

import com.calrolix.ffb.common.view.view.PinchImageViewPager;

import java.util.Comparator;

/**
 * Just compares the ordering of {@link PinchImageViewPager.ItemInfo}'s, according to their {@code position} field.
 *
 */
public final class PageOrderComparator implements Comparator<PinchImageViewPager.ItemInfo> {
    @Override
    public int compare(PinchImageViewPager.ItemInfo lhs, PinchImageViewPager.ItemInfo rhs) {
        // Sorts pages in ascending position order; for example, positions 2 and 5 give -3.
        return (lhs.position - rhs.position);
    }
}
