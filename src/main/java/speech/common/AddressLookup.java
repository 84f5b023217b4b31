package speech.common;

/**
 * Text for the error codes of the speech engine, sent to the app with the error message.
 */
public class AddressLookup {

    /** The speech server address, ip:port. */
    public String server;

    public void setServer(String address) {
        server = address;
    }

    public static String errorMessage(int code) {
        switch (code) {
            case -91103:
                return code + ": speech engine not loaded";
            case -91104:
                return code + ": speaker model not found";
            case -91105:
                return code + ": speaker model could not be loaded";
            default:
                return code + ": speech engine error";
        }
    }
}
