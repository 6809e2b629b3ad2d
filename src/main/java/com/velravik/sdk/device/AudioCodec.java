package com.velravik.sdk.device;

import com.velravik.sdk.device.constant.DataCode;

/**
 * Decodes the device's audio to 16-bit little-endian PCM. G.711 A-law and mu-law are decoded;
 * other codecs are refused (-1).
 */
class AudioCodec {

    private int codec = -1;

    boolean isDecoderInited(int dataCode) {
        return codec == dataCode;
    }

    void openDecoder(int dataCode) {
        codec = dataCode;
    }

    /**
     * @return the number of PCM bytes written to out, or -1
     */
    int decode(byte[] in, int size, byte[] out) {
        boolean aLaw = codec == DataCode.G711A.intVal();
        if (!aLaw && codec != DataCode.G711U.intVal() || out.length < size * 2) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            int sample = aLaw ? alaw(in[i]) : ulaw(in[i]);
            out[2 * i] = (byte) sample;
            out[2 * i + 1] = (byte) (sample >> 8);
        }
        return size * 2;
    }

    private static int alaw(byte b) {
        int v = (b ^ 0x55) & 0xff;
        int exponent = (v & 0x70) >> 4;
        int mantissa = v & 0x0f;
        int sample = exponent == 0 ? (mantissa << 4) + 8 : ((mantissa << 4) + 0x108) << (exponent - 1);
        return (v & 0x80) != 0 ? sample : -sample;
    }

    private static int ulaw(byte b) {
        int v = ~b & 0xff;
        int sample = (((v & 0x0f) << 3) + 0x84) << ((v & 0x70) >> 4);
        return (v & 0x80) != 0 ? 0x84 - sample : sample - 0x84;
    }
}
