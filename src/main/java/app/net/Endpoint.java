package app.net;

/**
 * 配置端点类
 */
public final class Endpoint {

    public int index = -1;

    public String host = "";  /** host of endpoint */

    public int port = -1;   /** port of endpoint */

    // -------------------------------------------

    /**
     * Constructor
     */
    public Endpoint() {
        super();
    }

    /**
     * Constructor
     *
     * @param host
     * @param port
     */
    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * get endpoint address
     *
     * @return endpoint address
     */
    public final String address() {
        // Host "h" with port 80 gives "h:80"; a default-constructed instance gives ":-1".
        return this.host + ":" + this.port;
    }

    /**
     * @param source endpoint to compare with
     * @return whether host and port are equal
     */
    public final boolean matches(Endpoint source) {
        // Returns false for null; this host must be non-null, or equals throws.
        return source != null && this.host.equals(source.host)
                && this.port == source.port;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return address();
    }
}
