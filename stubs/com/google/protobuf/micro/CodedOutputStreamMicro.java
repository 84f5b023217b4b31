// Stand-in for protobuf-micro's output stream: only the flat-array form the app builds, with the
// state it checks (output is null for a flat array; limit - position is the space left).
package com.google.protobuf.micro;

import java.io.OutputStream;

public class CodedOutputStreamMicro {
    public final byte[] buffer;
    public final OutputStream output;
    public final int limit;
    public int position;

    public CodedOutputStreamMicro(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.output = null;
        this.position = offset;
        this.limit = offset + length;
    }
}
