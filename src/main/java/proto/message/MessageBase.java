/*
 * Abstract base for protobuf-micro messages: subclasses supply size, field writing and field
 * reading, and this class wraps them into whole-array serialization and parsing. toByteArray sizes
 * a buffer with getSerializedSize, writes through a CodedOutputStreamMicro bounded to that range
 * and checks the range was filled exactly. mergeFrom parses a byte range through MessageInput and
 * then requires that parsing stopped at the end of input.
 */
package proto.message;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.io.IOException;

public abstract class MessageBase {
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException;

    public abstract MessageBase mergeFrom(MessageInput messageInput) throws IOException;

    public abstract int getCachedSize();

    public byte[] toByteArray()
    {
        byte[] b = new byte[getSerializedSize()];
        // The buffer is exactly getSerializedSize bytes long, so the exact-fill check passes only
        // if writeTo writes precisely that many bytes, e.g. a size of 10 needs 10 written.
        toByteArray(b, 0, b.length);
        return b;
    }

    public MessageBase mergeFrom(byte[] b) throws InvalidProtocolBufferMicroException {
        return mergeFrom(b, 0, b.length);
    }

    public void toByteArray(byte[] data, int offset, int maxLen) {
        try {
            CodedOutputStreamMicro codedOutput = new CodedOutputStreamMicro(data, offset, maxLen);
            writeTo(codedOutput);
            // The output must be a flat array and be filled exactly
            if (codedOutput.output != null) {
                throw new UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array.");
            }
            // Bytes left unwritten between position and limit mean writeTo produced less than the
            // declared size.
            if (codedOutput.limit - codedOutput.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public boolean parseUnknownField(MessageInput input, int tag) throws IOException {
        // Unrecognized tags have their data skipped so parsing can continue; subclasses can
        // override this to keep such fields.
        return input.skipField(tag);
    }

    public MessageBase mergeFrom(byte[] data, int i, int i2) throws InvalidProtocolBufferMicroException {
        try {
            MessageInput input = new MessageInput(data, i, i2);
            mergeFrom(input);
            // Requires the last tag read to be 0, meaning parsing stopped at the end of the range
            // rather than on some other tag.
            input.checkLastTagWas(0);
            return this;
        } catch (InvalidProtocolBufferMicroException e) {
            // Protocol errors propagate unchanged; only other IOExceptions, not expected from an
            // in-memory array, are rewrapped as unchecked.
            throw e;
        } catch (IOException e2) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }
}
