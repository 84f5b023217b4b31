package core.util.cache.time.expiry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AddressLookupTest {

    private static String stamped(long savedAt, int seconds, String value) {
        String time = String.valueOf(savedAt);
        while (time.length() < 13) {
            time = "0" + time;
        }
        return time + "-" + seconds + " " + value;
    }

    @Test
    public void valueExpiresOnlyAfterItsLifetime() {
        long now = System.currentTimeMillis();
        assertFalse(AddressLookup.isExpired(stamped(now, 60, "v")));
        assertTrue(AddressLookup.isExpired(stamped(now - 61000, 60, "v")));
        // Without a header a value never expires.
        assertFalse(AddressLookup.isExpired("plain value"));
    }

    @Test
    public void headerNeedsThirteenDigitsADashAndASpace() {
        assertTrue(AddressLookup.hasDatePrefix("0001700000000-5 x".getBytes()));
        assertFalse(AddressLookup.hasDatePrefix("0001700000000 5 x".getBytes()));
        assertFalse(AddressLookup.hasDatePrefix("0001700000000-5x".getBytes()));
        assertFalse(AddressLookup.hasDatePrefix("short".getBytes()));
    }
}
