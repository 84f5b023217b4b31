/*
 * Mutable latitude and longitude pair with a toString that lists both values.
 */
package app.model;

public class MyLatlng {
    public double lat;
    public double lng;

    @Override
    public String toString() {
        return "MyLatlng{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
