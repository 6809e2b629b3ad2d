/*
 * Adds fixed-size binary reads to a seekable stream. Four-byte tags are read little-endian, so the
 * first byte ends up in the low bits; ints and shorts are read big-endian. A tag check compares
 * the next four bytes with a four-character string. All reads share one 4-byte buffer per thread.
 */
package com.github.penfeizhou.animation.apng.b;

import app.io.stream.DelegatingStream;
import app.io.stream.SeekableStream;

import android.text.TextUtils;

import java.io.IOException;

public class APNGReader extends DelegatingStream {

    public APNGReader(SeekableStream stream) {
        super(stream);
    }

    // 每个线程复用的 4 字节缓冲
    private static ThreadLocal<byte[]> intBytes = new ThreadLocal<>();

    /**
     * Returns the calling thread's 4-byte buffer, created on first use. readFourCC(), readInt() and readShort() share it,
     * so each value is taken out before the next read on that thread.
     */
    protected static byte[] ensureBytes() {
        byte[] buffer = intBytes.get();
        if (buffer == null) {
            buffer = new byte[4];
            intBytes.set(buffer);
        }
        return buffer;
    }

    // 读取 4 字节并与 tag 逐字符比较
    public boolean matchFourCC(String tag) throws IOException {
        // A tag that is not exactly four characters returns false before reading, so the stream
        // position is unchanged.
        if (TextUtils.isEmpty(tag) || tag.length() != 4) {
            return false;
        }
        int bytes = readFourCC();
        for (int i = 0; i < 4; i++) {
            char a = tag.charAt(i);
            // Stream byte i is compared with character i. Example: bytes 'I','H','D','R' match the
            // tag "IHDR". On a mismatch the four bytes have still been consumed.
            if (((bytes >> (i * 8)) & 0xFF) != a) {
                return false;
            }
        }
        return true;
    }

    // 读取小端 int
    public int readFourCC() throws IOException {
        byte[] buffer = ensureBytes();
        read(buffer, 0, 4);
        int valueLittle =
                (buffer[0] & 0xFF) |
                        (buffer[1] & 0xFF) << 8 |
                        (buffer[2] & 0xFF) << 16 |
                        (buffer[3] & 0xFF) << 24;
        return valueLittle;
    }

    // 读取大端 int
    public int readInt() throws IOException {
        byte[] buffer = ensureBytes();
        read(buffer, 0, 4);
        // Example: bytes 00 00 00 0D give 13.
        int valueBig =
                (buffer[3] & 0xFF) |
                        (buffer[2] & 0xFF) << 8 |
                        (buffer[1] & 0xFF) << 16 |
                        (buffer[0] & 0xFF) << 24;
        return valueBig;
    }

    // 读取大端 short
    public short readShort() throws IOException {
        byte[] buffer = ensureBytes();
        read(buffer, 0, 2);
        int valueBig =
                (buffer[1] & 0xFF) |
                        (buffer[0] & 0xFF) << 8;
        // The cast keeps the low 16 bits, so 0x8000 and above come out negative; example: bytes FF
        // FE give -2.
        return (short) valueBig;
    }
}
