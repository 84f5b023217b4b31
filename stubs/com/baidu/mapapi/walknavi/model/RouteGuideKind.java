// Stand-in for the Baidu walk-navigation SDK's route guide kinds (the turn a guide point shows);
// the engine sends them by ordinal.
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind {
    NONE, FRONT, RIGHT_FRONT, RIGHT, RIGHT_BACK, BACK, LEFT_BACK, LEFT, LEFT_FRONT, START, DEST
}
