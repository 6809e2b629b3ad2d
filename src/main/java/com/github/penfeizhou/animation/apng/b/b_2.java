package com.github.penfeizhou.animation.apng.b;

import java.nio.ByteOrder;

public class b_2 extends a.f.a.a.c.b_2 {

    @Override
    public void a(int capacity) {
        super.a(capacity);
        // The buffer order is set to big-endian after every a(capacity). c() writes single bytes,
        // so its output stays little-endian anyway.
        a.order(ByteOrder.BIG_ENDIAN);
    }

    // 按小端写入 int
    public void c(int v) {
        a((byte) (v & 0x000000FF));
        a((byte) ((v >> 8) & 0x000000FF));
        a((byte) ((v >> 16) & 0x000000FF));
        a((byte) ((v >> 24) & 0x000000FF));
    }

    // 按大端写入 int
    public void d(int v) {
        a((byte) ((v >> 24) & 0x000000FF));
        a((byte) ((v >> 16) & 0x000000FF));
        a((byte) ((v >> 8) & 0x000000FF));
        a((byte) (v & 0x000000FF));
    }
}
