package core.util.cache.time.expiry;

/**
 * Reads the header of a cached value with a lifetime: "SSSSSSSSSSSSS-N value", the save time in
 * milliseconds padded to 13 digits, a '-', the lifetime N in seconds, and a space.
 */
public class AddressLookup {

    /**
     * True when the value has a header and its lifetime has passed; values without one never expire.
     */
    public static boolean isExpired(String value) {
        byte[] data = value.getBytes();
        if (!hasDatePrefix(data)) {
            return false;
        }
        int space = indexOf(data, (byte) ' ');
        try {
            long savedAt = Long.parseLong(new String(data, 0, 13));
            long lifetimeSeconds = Long.parseLong(new String(data, 14, space - 14));
            return System.currentTimeMillis() > savedAt + lifetimeSeconds * 1000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True when the data starts with a save time and lifetime header.
     */
    public static boolean hasDatePrefix(byte[] data) {
        return data != null && data.length > 15 && data[13] == '-' && indexOf(data, (byte) ' ') > 14;
    }

    private static int indexOf(byte[] data, byte c) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
