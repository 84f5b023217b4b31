// Part of the working replacement of zbar's decoder: reads the QR code in one camera preview
// frame (NV21; its first width*height bytes are the luminance) with zxing core. The frame is
// turned a quarter clockwise first, as the portrait scan screen sees it, then cut to the crop.
package com.zbar.lib.decode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class FrameDecoder {

    /**
     * The text of the code, or null when none is read. left/top/cropWidth/cropHeight are in the
     * turned frame (height wide, width high); fullScreen ignores them.
     */
    public static String decode(byte[] frame, int width, int height, int left, int top,
                                int cropWidth, int cropHeight, boolean fullScreen) {
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + height - 1 - y] = frame[y * width + x];
            }
        }
        int turnedWidth = height;
        int turnedHeight = width;
        if (fullScreen) {
            left = 0;
            top = 0;
            cropWidth = turnedWidth;
            cropHeight = turnedHeight;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(turned, turnedWidth, turnedHeight,
                left, top, cropWidth, cropHeight, false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
