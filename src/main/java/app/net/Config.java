/*
 * Holds mutable connection and device settings next to a shared Settings2 instance. The three
 * alphabet getters fall back to the sixteen hex characters when their field is null or empty. The
 * id alphabet also falls back when it contains "0000". getVersion returns "None" instead of a null
 * version.
 */
package app.net;

import android.text.TextUtils;

public final class Config {
    public String secret;

    public String label;

    public String appKey;

    public String deviceId;

    public int pollLimit;

    public String appId;

    public String channel;

    public String idAlphabet;

    public String tokenAlphabet;

    public String keyAlphabet;

    public final Settings2 settings;

    public long startTime;

    public int width;
    public int height;

    /**
     * These three timestamps are volatile, so a write on one thread is seen by readers on other
     * threads without locking.
     */
    public volatile long lastSyncTime = 0;
    public volatile long lastWriteTime = 0;
    public volatile long lastReadTime = 0;

    public String version = "6.1.2";

    public String buildDate = "170627";

    public String sdkVersion = "6.1.2";

    /**
     * Constructor
     *
     * @param settings
     */
    public Config(Settings2 settings) {
        super();
        this.settings = settings;
    }

    // ------------------------------------------

    /**
     * get key alphabet
     */
    public final String getKeyAlphabet() {
        if (TextUtils.isEmpty(this.keyAlphabet)) {
            return "0123456789ABCDEF";
        }

        return this.keyAlphabet;
    }

    /**
     * get token alphabet
     */
    public final String getTokenAlphabet() {
        if (TextUtils.isEmpty(this.tokenAlphabet)) {
            return "0123456789ABCDEF";
        }

        return this.tokenAlphabet;
    }

    /**
     * get id alphabet
     */
    public final String getIdAlphabet() {
        if (TextUtils.isEmpty(this.idAlphabet)) {
            return "0123456789ABCDEF";
        } else if (this.idAlphabet.contains("0000")) {
            return "0123456789ABCDEF";
        }

        return this.idAlphabet;
    }

    /**
     * get version
     *
     * @return version
     */
    public final String getVersion() {
        return version == null ? "None" : version;
    }

}
