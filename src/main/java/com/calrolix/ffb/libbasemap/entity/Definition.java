package com.calrolix.ffb.libbasemap.entity;

import com.calrolix.ffb.loopview.loopview.BaseContent;

/**
 * One picture definition offered in the street-view picker; the name is shown, object carries the
 * panorama level it stands for.
 */
public class Definition extends BaseContent {

    public Definition(String name) {
        super(name);
    }
}
