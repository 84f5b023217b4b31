package app.util;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

/**
 * Decodes pictures that a device uploaded without the JPEG end-of-image marker: the marker
 * (FF D9) is appended to every image stream, which leaves complete images unchanged.
 */
public class EoiAppendingDecoder extends BaseImageDecoder {

    private static final byte[] EOI = {(byte) 0xFF, (byte) 0xD9};

    public EoiAppendingDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }

    @Override
    protected InputStream getImageStream(ImageDecodingInfo decodingInfo) throws IOException {
        return new SequenceInputStream(super.getImageStream(decodingInfo), new ByteArrayInputStream(EOI));
    }
}
