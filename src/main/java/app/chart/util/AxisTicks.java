/*
 * Computes evenly spaced axis tick values between two bounds, using a step of 1, 2 or 5 times a
 * power of ten. Each tick is then rounded to at most five fraction digits by formatting it with
 * the shared NumberFormat and parsing it back.
 */
package app.chart.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AxisTicks {
    /**
     * All calls share this instance. computeTicks sets its maximum fraction digits to 5 on every
     * call, and it formats and parses in the default locale.
     */
    public static final NumberFormat format = NumberFormat.getNumberInstance();

    public static List<Double> computeTicks(double minValue, double maxValue, int ticks) {
        double tickMin;
        double tickMax;
        double tickUnit;
        double[] stepRange = new double[3];
        format.setMaximumFractionDigits(5);
        List<Double> list = new ArrayList<>();
        // Bounds closer than about 1e-7 give a step of zero. The count below then becomes (int)
        // NaN + 1 = 1, so the result is just minValue.
        if (Math.abs(minValue - maxValue) < 0.0000001f) {
            stepRange[0] = minValue;
            stepRange[1] = minValue;
            stepRange[2] = 0.0d;
        } else {
            double a;
            double b;
            boolean reverse = false;
            if (minValue > maxValue) {
                a = maxValue;
                b = minValue;
                reverse = true;
            } else {
                a = minValue;
                b = maxValue;
            }
            // ticks must be positive. Example: bounds 0 and 10 with ticks 5 give r = 2, pow10 = 0
            // and k = 2. Since k is not above 2, m = 2, and the ticks are 0, 2, 4, 6, 8, 10.
            double r = Math.abs(a - b) / ((double) ticks);
            double pow10 = Math.floor(Math.log10(r));
            double k = r * Math.pow(10.0d, -pow10);
            double m = k > 5.0d ? 10.0d : k > 2.0d ? 5.0d : k > 1.0d ? 2.0d : k;
            m *= Math.pow(10.0d, pow10);
            tickMin = Math.ceil(a / m) * m;
            tickMax = Math.floor(b / m) * m;
            tickUnit = m;
            // Reversed bounds start at tickMax and step by -m, so the count below stays positive
            // and the ticks come out descending.
            if (reverse) {
                stepRange[0] = tickMax;
                stepRange[1] = tickMin;
                stepRange[2] = -1.0d * tickUnit;
            } else {
                stepRange[0] = tickMin;
                stepRange[1] = tickMax;
                stepRange[2] = tickUnit;
            }
        }
        int countX = ((int) ((stepRange[1] - stepRange[0]) / stepRange[2])) + 1;
        for (int i = 0; i < countX; i++) {
            double one = ((double) i) * stepRange[2] + stepRange[0];
            try {
                // The round trip strips binary noise, so 0.30000000000000004 comes back as 0.3. On
                // a ParseException the unrounded value is kept.
                one = format.parse(format.format(one)).doubleValue();
            } catch (ParseException e) {
            }
            list.add(Double.valueOf(one));
        }
        return list;
    }
}
