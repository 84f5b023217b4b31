package lib.motion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class AddressLookupTest {

    @Test
    public void speedHasTwoDecimalsAndHeadingTheNearestCompassPoint() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("85.46km/h N", AddressLookup.formatSpeedDirection(null, 85.456, 0f));
            assertEquals("6.00km/h N", AddressLookup.formatSpeedDirection(null, 6, 22.4f));
            assertEquals("6.00km/h NE", AddressLookup.formatSpeedDirection(null, 6, 22.5f));
            assertEquals("6.00km/h S", AddressLookup.formatSpeedDirection(null, 6, 180f));
            assertEquals("6.00km/h NW", AddressLookup.formatSpeedDirection(null, 6, 337.4f));
            assertEquals("6.00km/h N", AddressLookup.formatSpeedDirection(null, 6, 337.5f));
            assertEquals("6.00km/h W", AddressLookup.formatSpeedDirection(null, 6, -90f));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
