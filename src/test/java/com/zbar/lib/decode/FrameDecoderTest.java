package com.zbar.lib.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

public class FrameDecoderTest {

    /**
     * A landscape preview frame (NV21) whose luminance shows a QR code in its left part; the scan
     * screen sees it turned a quarter clockwise, so that part is the top of the turned frame.
     */
    @Test
    public void decodesQrCodeInCameraFrame() throws Exception {
        int width = 400;
        int height = 240;
        BitMatrix qr = new QRCodeWriter().encode("IMEI:868120123456789", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= 20 && x < 220 && y >= 20 && y < 220 && qr.get(x - 20, y - 20);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }

        assertEquals("IMEI:868120123456789", FrameDecoder.decode(frame, width, height, 0, 0, 0, 0, true));
        // Turned frame is 240 wide and 400 high; the code lies in its top 240 rows.
        assertEquals("IMEI:868120123456789", FrameDecoder.decode(frame, width, height, 0, 0, 240, 240, false));
        // A crop over the empty bottom part finds nothing.
        assertNull(FrameDecoder.decode(frame, width, height, 0, 250, 240, 150, false));
    }
}
