package lib.motion;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * Speed and heading of a moving device as text, e.g. "85.46km/h NE".
 */
public class AddressLookup {

    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * The speed with two decimals in km/h, then the compass point nearest to the heading (degrees
     * clockwise from north; 22.5 and up is NE, 337.5 and up is N again).
     */
    public static String formatSpeedDirection(Context context, double speed, float heading) {
        double degrees = heading % 360;
        if (degrees < 0) {
            degrees += 360;
        }
        int index = (int) Math.floor((degrees + 22.5) / 45) % 8;
        return new DecimalFormat("#0.00").format(speed) + "km/h " + DIRECTIONS[index];
    }
}
