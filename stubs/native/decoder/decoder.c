/*
 * Stand-in for libdecoder, the vendor's H.264/H.265 decoder and muxer behind
 * com.velravik.video.jni.Decoder and MuxingRecorder. It decodes nothing: every packet handed in
 * makes a frame ready, and a frame comes out as a plain solid picture of the decoder's size
 * (the surface size given, else 640x360), as RGBA and as YUV 4:2:0. Recorders and converters
 * write their output files from the bytes they are given. nativeCheckAuth, the licence check,
 * always refuses.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

#define DEFAULT_WIDTH 640
#define DEFAULT_HEIGHT 360

typedef struct {
    int format;
    int type;
    int width;
    int height;
    int frames;
    int frame_ready;
    long long last_ts;
    FILE *record;
    jobject record_cb;
} decoder_state;

static decoder_state *get_state(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID fid = (*env)->GetFieldID(env, cls, "cdata", "J");
    return (decoder_state *) (intptr_t) (*env)->GetLongField(env, thiz, fid);
}

static decoder_state *new_state(JNIEnv *env, jobject thiz, int type, int width, int height) {
    decoder_state *s = calloc(1, sizeof(decoder_state));
    s->type = type;
    s->width = width;
    s->height = height;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID fid = (*env)->GetFieldID(env, cls, "cdata", "J");
    (*env)->SetLongField(env, thiz, fid, (jlong) (intptr_t) s);
    return s;
}

/* A solid colour that follows the frame count, so consecutive frames tell apart. */
static void fill_rgba(decoder_state *s, unsigned char *dst, long size) {
    unsigned char r = (unsigned char) (40 + (s->frames * 7) % 160), g = 90, b = 160;
    for (long i = 0; i + 3 < size; i += 4) {
        dst[i] = r; dst[i + 1] = g; dst[i + 2] = b; dst[i + 3] = 255;
    }
}

static void fill_yuv(decoder_state *s, unsigned char *dst, long size) {
    long luma = (long) s->width * s->height;
    for (long i = 0; i < size; i++) {
        dst[i] = i < luma ? 100 : 128;
    }
}

static void frame_in(JNIEnv *env, jobject thiz, decoder_state *s, const void *data, jint size, jlong ts) {
    s->frames++;
    s->frame_ready = 1;
    s->last_ts = ts;
    if (s->record != NULL && data != NULL && size > 0) {
        fwrite(data, 1, (size_t) size, s->record);
    }
    if (s->record_cb != NULL) {
        jclass cls = (*env)->GetObjectClass(env, s->record_cb);
        jmethodID onFrame = (*env)->GetMethodID(env, cls, "onRecordFrameCallback", "(II[B)V");
        jmethodID onTs = (*env)->GetMethodID(env, cls, "onRecordFrameCallback", "(J)V");
        jint yuv_size = s->width * s->height * 3 / 2;
        jbyteArray yuv = (*env)->NewByteArray(env, yuv_size);
        jbyte *p = (*env)->GetByteArrayElements(env, yuv, NULL);
        fill_yuv(s, (unsigned char *) p, yuv_size);
        (*env)->ReleaseByteArrayElements(env, yuv, p, 0);
        (*env)->CallVoidMethod(env, s->record_cb, onFrame, s->width, s->height, yuv);
        (*env)->DeleteLocalRef(env, yuv);
        (*env)->CallVoidMethod(env, s->record_cb, onTs, ts);
    }
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_nativeInit(JNIEnv *env, jobject thiz, jobject ctx, jstring key, jint type) {
    new_state(env, thiz, type, DEFAULT_WIDTH, DEFAULT_HEIGHT);
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_nativeSetFormat(JNIEnv *env, jobject thiz, jint format) {
    decoder_state *s = get_state(env, thiz);
    if (s) s->format = format;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_nativeDestroy(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    if (!s) return;
    if (s->record) fclose(s->record);
    if (s->record_cb) (*env)->DeleteGlobalRef(env, s->record_cb);
    free(s);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, cls, "cdata", "J"), 0);
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_consumeNalUnitsFromDirectBuffer(JNIEnv *env, jobject thiz, jobject buf, jint size, jlong ts, jboolean flush) {
    decoder_state *s = get_state(env, thiz);
    if (!s || buf == NULL || size <= 0) return -1;
    frame_in(env, thiz, s, (*env)->GetDirectBufferAddress(env, buf), size, ts);
    return size;
}

JNIEXPORT jlong JNICALL Java_com_velravik_video_jni_Decoder_copyFrameDataToRGB(JNIEnv *env, jobject thiz, jobject dst) {
    decoder_state *s = get_state(env, thiz);
    if (!s || !s->frame_ready || dst == NULL) return -1;
    long size = (long) s->width * s->height * 4;
    long cap = (long) (*env)->GetDirectBufferCapacity(env, dst);
    if (cap < size) size = cap;
    fill_rgba(s, (*env)->GetDirectBufferAddress(env, dst), size);
    return size;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_Decoder_isFrameReady(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    return s && s->frame_ready ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_changeResolution(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_getWidth(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    return s && s->frame_ready ? s->width : -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_getHeight(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    return s && s->frame_ready ? s->height : -1;
}

JNIEXPORT jlong JNICALL Java_com_velravik_video_jni_Decoder_decodeFrameToDirectBuffer(JNIEnv *env, jobject thiz, jobject out, jint size, jobject tmp, jint tmpSize) {
    decoder_state *s = get_state(env, thiz);
    if (!s || !s->frame_ready || out == NULL) return -1;
    long rgba = (long) s->width * s->height * 4;
    long cap = (long) (*env)->GetDirectBufferCapacity(env, out);
    if (cap >= 0 && cap < rgba) rgba = cap;
    fill_rgba(s, (*env)->GetDirectBufferAddress(env, out), rgba);
    if (tmp != NULL) {
        unsigned char *t = (*env)->GetDirectBufferAddress(env, tmp);
        if (t != NULL) {
            long yuv = (long) s->width * s->height * 3 / 2;
            long tcap = (long) (*env)->GetDirectBufferCapacity(env, tmp);
            fill_yuv(s, t, tcap < yuv ? tcap : yuv);
        }
    }
    s->frame_ready = 0;
    return rgba;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_registerOnRecordFrameCallback(JNIEnv *env, jobject thiz, jobject cb) {
    decoder_state *s = get_state(env, thiz);
    if (!s) return;
    if (s->record_cb) (*env)->DeleteGlobalRef(env, s->record_cb);
    s->record_cb = cb ? (*env)->NewGlobalRef(env, cb) : NULL;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_unregisterOnRecordFrameCallback(JNIEnv *env, jobject thiz, jobject cb) {
    decoder_state *s = get_state(env, thiz);
    if (!s || !s->record_cb) return;
    (*env)->DeleteGlobalRef(env, s->record_cb);
    s->record_cb = NULL;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_getOutputByteSize(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    return s && s->frame_ready ? s->width * s->height * 4 : -1;
}

JNIEXPORT jobject JNICALL Java_com_velravik_video_jni_Decoder_allocDecodeBuffer(JNIEnv *env, jclass cls, jint size) {
    if (size <= 0) return NULL;
    void *p = calloc(1, (size_t) size);
    return p ? (*env)->NewDirectByteBuffer(env, p, size) : NULL;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_freeDecodeBuffer(JNIEnv *env, jclass cls, jobject buf) {
    if (buf == NULL) return -1;
    free((*env)->GetDirectBufferAddress(env, buf));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_startRecord(JNIEnv *env, jobject thiz, jstring name, jint format, jint w, jint h, jint mode) {
    decoder_state *s = get_state(env, thiz);
    if (!s || name == NULL) return -1;
    const char *path = (*env)->GetStringUTFChars(env, name, NULL);
    if (s->record) fclose(s->record);
    s->record = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, name, path);
    return s->record ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_writeAudioData(JNIEnv *env, jobject thiz, jbyteArray pcm) {
    decoder_state *s = get_state(env, thiz);
    if (!s || !s->record || pcm == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, pcm);
    jbyte *p = (*env)->GetByteArrayElements(env, pcm, NULL);
    fwrite(p, 1, (size_t) n, s->record);
    (*env)->ReleaseByteArrayElements(env, pcm, p, JNI_ABORT);
    return n;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_stopRecord(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    if (s && s->record) {
        fclose(s->record);
        s->record = NULL;
    }
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_nativeInitWithSurface(JNIEnv *env, jobject thiz, jobject ctx, jobject surface, jint w, jint h, jfloatArray matrix) {
    if (surface == NULL || w <= 0 || h <= 0) return -1;
    new_state(env, thiz, 4, w, h);
    return 0;
}

/* The surface itself is the host's: frames are counted, not drawn. */
JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_renderFrameToSurface(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    if (!s || !s->frame_ready) return -1;
    s->frame_ready = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_releaseSurface(JNIEnv *env, jobject thiz) {
    return get_state(env, thiz) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_reinitSurface(JNIEnv *env, jobject thiz, jobject surface, jint w, jint h) {
    decoder_state *s = get_state(env, thiz);
    if (!s || surface == NULL || w <= 0 || h <= 0) return -1;
    s->width = w;
    s->height = h;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_receiveFrameForSurface(JNIEnv *env, jobject thiz) {
    decoder_state *s = get_state(env, thiz);
    return s && s->frame_ready ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_sendPacketToDecoderForSurface(JNIEnv *env, jobject thiz, jobject buf, jint size, jlong ts) {
    decoder_state *s = get_state(env, thiz);
    if (!s || buf == NULL || size <= 0) return -1;
    frame_in(env, thiz, s, (*env)->GetDirectBufferAddress(env, buf), size, ts);
    return 0;
}

static int append_file(FILE *out, const char *path) {
    FILE *in = fopen(path, "rb");
    if (!in) return -1;
    char buf[8192];
    size_t n;
    while ((n = fread(buf, 1, sizeof buf, in)) > 0) fwrite(buf, 1, n, out);
    fclose(in);
    return 0;
}

/*
 * Joins the raw video file and, when present, the audio file into outputPath. The timestamp
 * file and the muxer options are not needed for that.
 */
JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_nativeFilesToMkvOrMp4(JNIEnv *env, jclass cls, jstring video, jstring audio, jstring output, jstring timestamps, jint option) {
    if (video == NULL || output == NULL) return -1;
    const char *v = (*env)->GetStringUTFChars(env, video, NULL);
    const char *o = (*env)->GetStringUTFChars(env, output, NULL);
    int ret = -1;
    FILE *in = fopen(v, "rb");
    if (in) {
        fclose(in);
        FILE *out = fopen(o, "wb");
        if (out) {
            ret = append_file(out, v);
            if (ret == 0 && audio != NULL) {
                const char *a = (*env)->GetStringUTFChars(env, audio, NULL);
                append_file(out, a);
                (*env)->ReleaseStringUTFChars(env, audio, a);
            }
            fclose(out);
        }
    }
    (*env)->ReleaseStringUTFChars(env, video, v);
    (*env)->ReleaseStringUTFChars(env, output, o);
    return ret;
}

/* The licence check: no key is valid for the stand-in. */
JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_Decoder_nativeCheckAuth(JNIEnv *env, jclass cls, jobject ctx, jstring key) {
    return JNI_FALSE;
}

/* MuxingRecorder: one output file a recorder, kept in nativePtr; packets are appended. */
static FILE *muxer_file(JNIEnv *env, jobject thiz, FILE *set, int do_set) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID fid = (*env)->GetFieldID(env, cls, "nativePtr", "J");
    if (do_set) (*env)->SetLongField(env, thiz, fid, (jlong) (intptr_t) set);
    return (FILE *) (intptr_t) (*env)->GetLongField(env, thiz, fid);
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_MuxingRecorder_nativeStartRecord(JNIEnv *env, jobject thiz, jstring name, jint format, jint w, jint h, jint pano, jbyteArray sps, jint spsLen) {
    if (name == NULL) return -1;
    FILE *old = muxer_file(env, thiz, NULL, 0);
    if (old) fclose(old);
    const char *path = (*env)->GetStringUTFChars(env, name, NULL);
    FILE *f = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, name, path);
    muxer_file(env, thiz, f, 1);
    if (!f) return -1;
    if (sps != NULL && spsLen > 0) {
        jbyte *p = (*env)->GetByteArrayElements(env, sps, NULL);
        fwrite(p, 1, (size_t) spsLen, f);
        (*env)->ReleaseByteArrayElements(env, sps, p, JNI_ABORT);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_MuxingRecorder_nativeWritePackets(JNIEnv *env, jobject thiz, jbyteArray buf, jint size, jlong pts, jint w, jint h, jint skip) {
    FILE *f = muxer_file(env, thiz, NULL, 0);
    if (!f || buf == NULL || size <= 0) return -1;
    jsize n = (*env)->GetArrayLength(env, buf);
    if (size > n) size = n;
    jbyte *p = (*env)->GetByteArrayElements(env, buf, NULL);
    fwrite(p, 1, (size_t) size, f);
    (*env)->ReleaseByteArrayElements(env, buf, p, JNI_ABORT);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_MuxingRecorder_nativeStopRecord(JNIEnv *env, jobject thiz) {
    FILE *f = muxer_file(env, thiz, NULL, 0);
    if (!f) return -1;
    fclose(f);
    muxer_file(env, thiz, NULL, 1);
    return 0;
}
