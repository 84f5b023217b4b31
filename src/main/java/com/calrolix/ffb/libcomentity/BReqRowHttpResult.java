/*
 * Abstract result that adds a generic rows payload, null until set, to BaseRequestResult;
 * subclasses choose its type.
 */
package com.calrolix.ffb.libcomentity;

/**
 * 自定义结果Http请求数据.
 */
public abstract class BReqRowHttpResult<Entity> extends BaseRequestResult {

    public static final long serialVersionUID = -3629339585317026074L;

    public Entity rows = null;

    public Entity getRows() {
        return rows;
    }

    public void setRows(Entity rows) {
        this.rows = rows;
    }

    /**
     * Prints only rows; the inherited success and error fields are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BReqRowHttpResult{");
        sb.append("rows=").append(rows);
        sb.append('}');
        return sb.toString();
    }
}
