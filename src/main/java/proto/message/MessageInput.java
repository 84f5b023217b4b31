package proto.message;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.io.IOException;

/**
 * Reads a protobuf-encoded byte range for MessageBase: tags, and skipping of fields a message does
 * not know. Wire types: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 group start, 4 group end,
 * 5 fixed 32-bit.
 */
public class MessageInput {
    public final byte[] buffer;
    public int position;
    public final int limit;
    public int lastTag;

    public MessageInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /** The next tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        if (position == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new InvalidProtocolBufferMicroException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws InvalidProtocolBufferMicroException {
        if (lastTag != value) {
            throw new InvalidProtocolBufferMicroException("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips the field of this tag; false when the tag ends a group. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint32();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                int t;
                do {
                    t = readTag();
                } while (t != 0 && skipField(t));
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new InvalidProtocolBufferMicroException("Protocol message tag had invalid wire type.");
        }
    }

    private void skip(int size) throws InvalidProtocolBufferMicroException {
        if (size < 0 || size > limit - position) {
            throw new InvalidProtocolBufferMicroException("While parsing a protocol message, the input ended unexpectedly.");
        }
        position += size;
    }

    private int readRawVarint32() throws InvalidProtocolBufferMicroException {
        int result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw new InvalidProtocolBufferMicroException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = buffer[position++];
            if (shift < 32) {
                result |= (b & 0x7f) << shift;
            }
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferMicroException("CodedInputStream encountered a malformed varint.");
    }
}
