/*
 * Serializable picker entry holding a display name, an id that starts empty, and any attached
 * object.
 */
package com.calrolix.ffb.loopview.loopview;

import java.io.Serializable;

public class BaseContent implements Serializable {
    public String id = "";
    public String name = "";
    /**
     * Java serialization of a BaseContent fails unless this object is also serializable.
     */
    public Object object;

    public BaseContent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BaseContent{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", object=" + object +
                '}';
    }
}
