/*
 * Stand-in for libsoundtouch, the SoundTouch audio tempo/pitch library behind
 * com.velravik.sdk.device.util.SoundTouch. processFile changes the tempo (and the speed) by
 * resampling the 16-bit samples by nearest neighbour, leaves the pitch setting unapplied, and
 * hands the result back through the Java callBackBuffer method.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    float tempo;
    float pitch;
    float speed;
} touch_state;

JNIEXPORT jlong JNICALL Java_com_velravik_sdk_device_util_SoundTouch_newInstance(JNIEnv *env, jclass cls) {
    touch_state *s = calloc(1, sizeof(touch_state));
    s->tempo = 1.0f;
    s->speed = 1.0f;
    return (jlong) (intptr_t) s;
}

JNIEXPORT jstring JNICALL Java_com_velravik_sdk_device_util_SoundTouch_getVersionString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT jstring JNICALL Java_com_velravik_sdk_device_util_SoundTouch_getErrorString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_util_SoundTouch_deleteInstance(JNIEnv *env, jobject thiz, jlong handle) {
    free((touch_state *) (intptr_t) handle);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_util_SoundTouch_setTempo(JNIEnv *env, jobject thiz, jlong handle, jfloat tempo) {
    touch_state *s = (touch_state *) (intptr_t) handle;
    if (s && tempo > 0) s->tempo = tempo;
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_util_SoundTouch_setPitchSemiTones(JNIEnv *env, jobject thiz, jlong handle, jfloat pitch) {
    touch_state *s = (touch_state *) (intptr_t) handle;
    if (s) s->pitch = pitch;
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_util_SoundTouch_setSpeed(JNIEnv *env, jobject thiz, jlong handle, jfloat speed) {
    touch_state *s = (touch_state *) (intptr_t) handle;
    if (s && speed > 0) s->speed = speed;
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_util_SoundTouch_processFile(JNIEnv *env, jobject thiz, jlong handle, jint sampleCount, jint channels, jint sampleRate, jshortArray data) {
    touch_state *s = (touch_state *) (intptr_t) handle;
    if (!s || data == NULL || channels <= 0) return;
    jsize n = (*env)->GetArrayLength(env, data);
    if (sampleCount <= 0 || sampleCount * channels > n) sampleCount = n / channels;
    float rate = s->tempo * s->speed;
    jint outCount = (jint) (sampleCount / rate);
    jshort *in = (*env)->GetShortArrayElements(env, data, NULL);
    jshortArray out = (*env)->NewShortArray(env, outCount * channels);
    jshort *o = (*env)->GetShortArrayElements(env, out, NULL);
    for (jint i = 0; i < outCount; i++) {
        jint src = (jint) (i * rate);
        if (src >= sampleCount) src = sampleCount - 1;
        for (jint c = 0; c < channels; c++) o[i * channels + c] = in[src * channels + c];
    }
    (*env)->ReleaseShortArrayElements(env, out, o, 0);
    (*env)->ReleaseShortArrayElements(env, data, in, JNI_ABORT);
    jmethodID cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "callBackBuffer", "(I[S)V");
    if (cb) (*env)->CallVoidMethod(env, thiz, cb, outCount, out);
    (*env)->DeleteLocalRef(env, out);
}
