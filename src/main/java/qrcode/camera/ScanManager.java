package qrcode.camera;

/**
 * The scan screen's side of the scanner.
 */
public class ScanManager {

    /** Marks the object that the scan screen registers with the light manager. */
    public interface ScanResultListener {
    }
}
