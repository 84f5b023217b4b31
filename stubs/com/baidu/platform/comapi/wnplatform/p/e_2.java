// Stand-in for the Baidu walk-navigation SDK's (hidden name) indoor floor switch: keeps the floor
// the user picked in which building.
package com.baidu.platform.comapi.wnplatform.p;

public class e_2 {
    public static String floor;
    public static String building;
    public static boolean byUser;

    public static void a(String floorName, String buildingId, boolean fromUser) {
        floor = floorName;
        building = buildingId;
        byUser = fromUser;
    }
}
