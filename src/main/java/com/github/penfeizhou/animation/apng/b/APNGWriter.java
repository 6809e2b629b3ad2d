package com.github.penfeizhou.animation.apng.b;

import java.nio.ByteOrder;

public class APNGWriter extends com.github.penfeizhou.animation.io.ByteBufferWriter {

    @Override
    public void reset(int capacity) {
        super.reset(capacity);
        // The buffer order is set to big-endian after every reset(capacity). writeFourCC() writes single bytes,
        // so its output stays little-endian anyway.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    // 按小端写入 int
    public void writeFourCC(int v) {
        putByte((byte) (v & 0x000000FF));
        putByte((byte) ((v >> 8) & 0x000000FF));
        putByte((byte) ((v >> 16) & 0x000000FF));
        putByte((byte) ((v >> 24) & 0x000000FF));
    }

    // 按大端写入 int
    public void writeInt(int v) {
        putByte((byte) ((v >> 24) & 0x000000FF));
        putByte((byte) ((v >> 16) & 0x000000FF));
        putByte((byte) ((v >> 8) & 0x000000FF));
        putByte((byte) (v & 0x000000FF));
    }
}
