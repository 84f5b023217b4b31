package com.calrolix.ffb.libcomentity;

/**
 * 自定义结果Http请求数据.
 */
public abstract class BReqDataHttpResult<Entity> extends BaseRequestResult {

    public static final long serialVersionUID = -3629339585317026075L;

    /**
     * Stays null until set.
     */
    public Entity data = null;

    public Entity getData() {
        return data;
    }

    public void setData(Entity data) {
        this.data = data;
    }

    /**
     * Prints data only; the inherited success and error fields are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BReqDataHttpResult{");
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
