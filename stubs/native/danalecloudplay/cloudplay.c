/*
 * Stand-in for libdanalecloudplay, the vendor's cloud-recording player behind
 * com.velravik.video.jni.CloudPlayback. It does not parse the vendor's stream: while playing,
 * each chunk written is handed to the video receiver as one frame (the first is the key frame,
 * 66 ms apart), at its time as a player shows it along real time (a write waits for it; the speed
 * that playByVideoRaw's last argument carries, 1 for 1x, shortens the wait; a pause stops the
 * clock), the played time is reported after each, and the chunk flagged last ends the playback.
 * While paused or before playByVideoRaw, writes fail so that the writer retries.
 * rawToMkv joins the raw files into the temporary .h265/.g711a/.timestamps files that the
 * Decoder's converter reads.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <unistd.h>

typedef struct {
    int situation;
    int playing;
    int paused;
    int frames;
    int debug;
    int speed;
    long long started, paused_at;
    jobject video_receiver;
    jobject audio_receiver;
} play_state;

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static jfieldID session_field(JNIEnv *env, jobject thiz) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "session", "J");
}

static play_state *get_state(JNIEnv *env, jobject thiz) {
    return (play_state *) (intptr_t) (*env)->GetLongField(env, thiz, session_field(env, thiz));
}

static void drop_receivers(JNIEnv *env, play_state *s) {
    if (s->video_receiver) (*env)->DeleteGlobalRef(env, s->video_receiver);
    if (s->audio_receiver) (*env)->DeleteGlobalRef(env, s->audio_receiver);
    s->video_receiver = s->audio_receiver = NULL;
    s->playing = 0;
}

static void call_void(JNIEnv *env, jobject thiz, const char *name, const char *sig, jlong arg, int has_arg) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), name, sig);
    if (!m) return;
    if (has_arg) (*env)->CallVoidMethod(env, thiz, m, arg);
    else (*env)->CallVoidMethod(env, thiz, m);
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeInit(JNIEnv *env, jobject thiz, jint situation) {
    play_state *old = get_state(env, thiz);
    if (old) {
        drop_receivers(env, old);
        free(old);
    }
    play_state *s = calloc(1, sizeof(play_state));
    if (!s) return JNI_FALSE;
    s->situation = situation;
    (*env)->SetLongField(env, thiz, session_field(env, thiz), (jlong) (intptr_t) s);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeUninit(JNIEnv *env, jobject thiz) {
    play_state *s = get_state(env, thiz);
    if (!s) return -1;
    drop_receivers(env, s);
    free(s);
    (*env)->SetLongField(env, thiz, session_field(env, thiz), 0);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeDebug(JNIEnv *env, jobject thiz, jboolean debug) {
    play_state *s = get_state(env, thiz);
    if (!s) return -1;
    s->debug = debug;
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativePause(JNIEnv *env, jobject thiz) {
    play_state *s = get_state(env, thiz);
    if (s && !s->paused) s->paused = 1, s->paused_at = now_ms();
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeResume(JNIEnv *env, jobject thiz) {
    play_state *s = get_state(env, thiz);
    if (s && s->paused) s->paused = 0, s->started += now_ms() - s->paused_at;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeStop(JNIEnv *env, jobject thiz) {
    play_state *s = get_state(env, thiz);
    if (s) drop_receivers(env, s);
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativePlayByVideoRaw(JNIEnv *env, jobject thiz, jboolean stats, jobject video, jobject audio, jint decoderType) {
    play_state *s = get_state(env, thiz);
    if (!s || video == NULL || audio == NULL) return -1;
    drop_receivers(env, s);
    s->video_receiver = (*env)->NewGlobalRef(env, video);
    s->audio_receiver = (*env)->NewGlobalRef(env, audio);
    s->frames = 0;
    s->speed = decoderType > 0 ? decoderType : 1;
    s->paused = 0;
    s->playing = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeWriteBytes(JNIEnv *env, jobject thiz, jstring data, jint videoFormat, jint audioFormat, jbyteArray bytes, jint length, jboolean isAudio, jboolean last) {
    play_state *s = get_state(env, thiz);
    if (!s || !s->playing || s->paused || bytes == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, bytes);
    if (length < 0 || length > n) length = n;
    jbyteArray frame = (*env)->NewByteArray(env, length);
    jbyte *p = (*env)->GetByteArrayElements(env, bytes, NULL);
    (*env)->SetByteArrayRegion(env, frame, 0, length, p);
    (*env)->ReleaseByteArrayElements(env, bytes, p, JNI_ABORT);
    jlong ts = (jlong) s->frames * 66;
    if (s->frames == 0) s->started = now_ms();
    else if (s->started + ts / s->speed > now_ms()) usleep((useconds_t) (s->started + ts / s->speed - now_ms()) * 1000);
    jboolean key = s->frames == 0 ? JNI_TRUE : JNI_FALSE;
    s->frames++;
    jclass rc = (*env)->GetObjectClass(env, s->video_receiver);
    jmethodID onReceive = (*env)->GetMethodID(env, rc, "onReceive", "(IIJZ[B)V");
    if (onReceive) (*env)->CallVoidMethod(env, s->video_receiver, onReceive, 0, videoFormat, ts, key, frame);
    (*env)->DeleteLocalRef(env, frame);
    if ((*env)->ExceptionCheck(env)) return -1;
    call_void(env, thiz, "nativeOnTimeChange", "(J)V", ts, 1);
    if (last) {
        s->playing = 0;
        call_void(env, thiz, "nativePlaybackEnd", "()V", 0, 0);
    }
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

static FILE *open_in(const char *dir, const char *name) {
    char path[4096];
    snprintf(path, sizeof path, "%s/%s", dir, name);
    return fopen(path, "wb");
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_rawToMkv(JNIEnv *env, jobject thiz, jobjectArray paths, jint videoFormat, jint width, jint height, jstring out) {
    if (paths == NULL || out == NULL) return -100;
    const char *o = (*env)->GetStringUTFChars(env, out, NULL);
    struct stat st;
    int is_dir = stat(o, &st) == 0 && S_ISDIR(st.st_mode);
    FILE *video = is_dir ? open_in(o, "db_raw_to_mkv_temp.h265") : fopen(o, "wb");
    FILE *audio = is_dir ? open_in(o, "db_raw_to_mkv_temp.g711a") : NULL;
    FILE *times = is_dir ? open_in(o, "db_raw_to_mkv_temp.timestamps") : NULL;
    (*env)->ReleaseStringUTFChars(env, out, o);
    int ret = video ? 0 : -1;
    jsize count = (*env)->GetArrayLength(env, paths);
    for (jsize i = 0; ret == 0 && i < count; i++) {
        jstring js = (*env)->GetObjectArrayElement(env, paths, i);
        if (js == NULL) { ret = -1; break; }
        const char *path = (*env)->GetStringUTFChars(env, js, NULL);
        ret = append_file(video, path);
        (*env)->ReleaseStringUTFChars(env, js, path);
        (*env)->DeleteLocalRef(env, js);
        if (times) fprintf(times, "%d\n", (int) i * 1000);
    }
    if (video) fclose(video);
    if (audio) fclose(audio);
    if (times) fclose(times);
    return ret;
}
