/*
 * Stand-in for the native device SDK (libeuc) behind com.velravik.sdk.device.DeviceManager.
 * The real library talks to cameras over the network; this one is a set of stand-in cameras in
 * the process. Each camera, made on its first command, keeps its settings, PTZ position, preset
 * points, SD card and record list, answers each command from that state, and while a stream is
 * open sends a plain generated stream (H.264-framed video with a frame counter, 25 fps; G.711
 * A-law tone audio) to the registered Java callbacks.
 * Commands come as (name, device JSON, request JSON) and are answered with a JSON object that
 * holds "code" and the answered fields.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>
#include <unistd.h>

#define MAX_CAMS 64
#define MAX_TOPICS 48
#define MAX_PSP 8
#define MAX_REC 96
#define OUT_SIZE 65536
#define PAN_MAX 350
#define TILT_MAX 90

typedef struct { char name[32]; char json[2048]; } Topic;
typedef struct { int set; long long id; char name[64]; int pan, tilt; } Preset;
typedef struct { long long start; int length, type, alarm; } Record;

typedef struct {
    int used;
    char id[64];
    Topic topics[MAX_TOPICS];
    int ntopics;
    int pan, tilt;
    Preset psp[MAX_PSP];
    Record rec[MAX_REC];
    int nrec;
    int sd_status, format_progress;
    int connected;
    int live, live_ch;
    char live_tag[32];
    int audio, talk;
    int play, play_paused, play_rate, play_ch;
    long long play_pos;
    int down;
    long long down_pos, down_start;
    int thread_running;
    long long frame;
} Camera;

static JavaVM *jvm;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Camera cams[MAX_CAMS];
static int sdk_open, debug_log, debug_send;
static char server_video[128], server_app[128], user_id[128];
static jobject cb_video, cb_audio, cb_extend, cb_conn, cb_status, cb_autostart, cb_appconf, cb_debug;
static jclass cls_avdata, cls_msgtype, cls_datacode, cls_datatype, cls_autostart, cls_upgrade;

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

/* ---- a little JSON: values are found by key and copied raw ---- */

static const char *skip_value(const char *p) {
    int depth = 0, in_str = 0;
    for (; *p; p++) {
        if (in_str) {
            if (*p == '\\' && p[1]) p++;
            else if (*p == '"') { in_str = 0; if (depth == 0) return p + 1; }
        } else if (*p == '"') in_str = 1;
        else if (*p == '{' || *p == '[') depth++;
        else if (*p == '}' || *p == ']') { if (depth == 0) return p; if (--depth == 0) return p + 1; }
        else if (*p == ',' && depth == 0) return p;
    }
    return p;
}

/* Raw text of the value of "key" (first one found), or 0. */
static int jraw(const char *json, const char *key, char *out, int size) {
    char pat[72];
    snprintf(pat, sizeof pat, "\"%s\":", key);
    const char *p = json ? strstr(json, pat) : NULL;
    if (!p) return 0;
    p += strlen(pat);
    const char *e = skip_value(p);
    int n = (int) (e - p) < size - 1 ? (int) (e - p) : size - 1;
    memcpy(out, p, n);
    out[n] = 0;
    return 1;
}

static long long jnum(const char *json, const char *key, long long def) {
    char v[64];
    return jraw(json, key, v, sizeof v) ? atoll(v) : def;
}

static int jstr(const char *json, const char *key, char *out, int size) {
    char v[256];
    if (!jraw(json, key, v, sizeof v) || v[0] != '"') { out[0] = 0; return 0; }
    snprintf(out, size, "%.*s", (int) strlen(v) - 2, v + 1);
    return 1;
}

/* ---- cameras ---- */

static void make_records(Camera *c) {
    /* The card holds a 10-minute recording at the start of each of the last 48 hours, and records
     * on from the start of this hour up to now: record_now makes it anew from the clock. */
    long long hour = (now_ms() / 1000 / 3600) * 3600;
    c->nrec = 0;
    for (int i = 48; i >= 1 && c->nrec < MAX_REC; i--) {
        Record *r = &c->rec[c->nrec++];
        r->start = hour - (long long) i * 3600;
        r->length = 600;
        r->type = i % 4 == 0 ? 1 : 0;
        r->alarm = i % 4 == 0 ? 1 : 0;
    }
    c->rec[c->nrec++] = (Record) {hour, (int) (now_ms() / 1000 - hour), 0, 0};
}

static void record_now(Camera *c) {
    if (c->nrec) make_records(c);
}

static Camera *camera(const char *id) {
    Camera *free_slot = NULL;
    for (int i = 0; i < MAX_CAMS; i++) {
        if (cams[i].used && strcmp(cams[i].id, id) == 0) {
            record_now(&cams[i]);
            return &cams[i];
        }
        if (!cams[i].used && !free_slot) free_slot = &cams[i];
    }
    if (!free_slot) return NULL;
    memset(free_slot, 0, sizeof *free_slot);
    free_slot->used = 1;
    snprintf(free_slot->id, sizeof free_slot->id, "%s", id);
    free_slot->sd_status = 2;
    free_slot->play_rate = 1;
    free_slot->pan = PAN_MAX / 2;
    free_slot->tilt = TILT_MAX / 2;
    make_records(free_slot);
    return free_slot;
}

static const char *defaults[][2] = {
    {"Flip", "{\"flip_type\":\"UPRIGHT\"}"},
    {"Video", "{\"video_quality\":1}"},
    {"DevStatus", "{\"status\":0}"}, /* 0: awake, the app reads any other value as asleep */
    {"SensorMode", "{\"mode\":0}"},
    {"AutoUpdateStatus", "{\"status\":1}"},
    {"GestureCallStatus", "{\"mode\":0}"},
    {"ShutdownConf", "{\"opt_type\":0,\"start_time\":0,\"end_time\":0,\"week\":[0,0,0,0,0,0,0]}"},
    {"Volume", "{\"volume\":50}"},
    {"SafeGuard", "{\"status\":1,\"plans\":[{\"plan_num\":1,\"status_open\":true,\"start_time\":\"00:00:00\",\"end_time\":\"24:00:00\","
                  "\"week\":[\"Monday\",\"Tuesday\",\"Wednesday\",\"Thursday\",\"Friday\",\"Saturday\",\"Sunday\"]}]}"},
    {"CruisePlan", "{\"plans\":[]}"},
    {"CruiseStatus", "{\"status\":0}"},
    {"LedStatus", "{\"status\":1}"},
    {"IrNight", "{\"mode\":0}"},
    {"MotionTrack", "{\"status\":0}"},
    {"Calibration", "{\"state\":0}"},
    {"DevDirection", "{\"angle_x\":0,\"angle_y\":0}"},
    {"Alarm", "{\"motion_detection\":\"Medium\",\"opensound_detection\":\"Close\"}"},
    {"RecordPlan", "{\"rec_plans\":[{\"record_no\":1,\"start_time\":\"00:00:00\",\"end_time\":\"23:59:59\",\"status_open\":true,"
                   "\"week\":[\"Monday\",\"Tuesday\",\"Wednesday\",\"Thursday\",\"Friday\",\"Saturday\",\"Sunday\"]}],\"rec_plans_count\":1}"},
    {NULL, NULL}};

static Topic *topic(Camera *c, const char *name, int create) {
    for (int i = 0; i < c->ntopics; i++)
        if (strcmp(c->topics[i].name, name) == 0) return &c->topics[i];
    if (!create || c->ntopics == MAX_TOPICS) return NULL;
    Topic *t = &c->topics[c->ntopics++];
    snprintf(t->name, sizeof t->name, "%s", name);
    t->json[0] = 0;
    for (int i = 0; defaults[i][0]; i++)
        if (strcmp(defaults[i][0], name) == 0) snprintf(t->json, sizeof t->json, "%s", defaults[i][1]);
    if (!t->json[0]) strcpy(t->json, "{}");
    return t;
}

/* ---- calling Java ---- */

static JNIEnv *env_attached(int *attached) {
    JNIEnv *env;
    *attached = 0;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) return env;
    (*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL);
    *attached = 1;
    return env;
}

static jobject enum_value(JNIEnv *env, jclass cls, const char *sig, const char *name) {
    return (*env)->GetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, name, sig));
}

static void clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
}

static void debug_msg(JNIEnv *env, const char *msg) {
    if (debug_log) fprintf(stderr, "euc: %s\n", msg);
    if (!debug_send || !cb_debug) return;
    jclass cls = (*env)->GetObjectClass(env, cb_debug);
    jmethodID m = (*env)->GetMethodID(env, cls, "onDebug", "(Ljava/lang/String;)V");
    jstring s = (*env)->NewStringUTF(env, msg);
    (*env)->CallVoidMethod(env, cb_debug, m, s);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, s);
    (*env)->DeleteLocalRef(env, cls);
}

static void send_frame(JNIEnv *env, jobject cb, const char *tag, const char *dev, int video, int key, long long ts,
                       int ch, const unsigned char *data, int len, long long seq) {
    if (!cb) return;
    jobject av = (*env)->AllocObject(env, cls_avdata);
    jbyteArray arr = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) data);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setData", "([B)V"), arr);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setSize", "(I)V"), len);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setKey_frame", "(I)V"), key);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setTime_stamp", "(J)V"), (jlong) ts);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setCh_no", "(I)V"), ch);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setSeq", "(I)V"), (jint) seq);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setSpeedValue", "(I)V"), 1);
    jobject code = enum_value(env, cls_datacode, "Lcom/velravik/sdk/device/constant/DataCode;", video ? "H264" : "G711A");
    jobject type = enum_value(env, cls_datatype, "Lcom/velravik/sdk/device/constant/DataType;", video ? "VIDEO_DATA" : "AUDIO_DATA");
    jobject msg = enum_value(env, cls_msgtype, "Lcom/velravik/sdk/device/constant/MsgType;", video ? "video_stream" : "audio_stream");
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setData_code", "(Lcom/velravik/sdk/device/constant/DataCode;)V"), code);
    (*env)->CallVoidMethod(env, av, (*env)->GetMethodID(env, cls_avdata, "setData_type", "(Lcom/velravik/sdk/device/constant/DataType;)V"), type);
    jstring jtag = (*env)->NewStringUTF(env, tag);
    jstring jdev = (*env)->NewStringUTF(env, dev);
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID m = (*env)->GetMethodID(env, cls, "onRecieve",
            "(Ljava/lang/String;Ljava/lang/String;Lcom/velravik/sdk/device/constant/MsgType;Lcom/velravik/sdk/device/bean/AvData;)V");
    (*env)->CallVoidMethod(env, cb, m, jtag, jdev, msg, av);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, jtag);
    (*env)->DeleteLocalRef(env, jdev);
    (*env)->DeleteLocalRef(env, code);
    (*env)->DeleteLocalRef(env, type);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, arr);
    (*env)->DeleteLocalRef(env, av);
}

static void send_extend(JNIEnv *env, const char *dev, const unsigned char *data, int len) {
    if (!cb_extend) return;
    jbyteArray arr = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) data);
    jobject msg = enum_value(env, cls_msgtype, "Lcom/velravik/sdk/device/constant/MsgType;", "dana_data");
    jstring jdev = (*env)->NewStringUTF(env, dev);
    jclass cls = (*env)->GetObjectClass(env, cb_extend);
    jmethodID m = (*env)->GetMethodID(env, cls, "onRecieve", "(Ljava/lang/String;Lcom/velravik/sdk/device/constant/MsgType;[B)V");
    (*env)->CallVoidMethod(env, cb_extend, m, jdev, msg, arr);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, jdev);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, arr);
}

static int call_int2(JNIEnv *env, jobject cb, const char *name, const char *sig, jstring s, int a, int b, int with_string) {
    if (!cb) return -1;
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    int r = with_string ? (*env)->CallIntMethod(env, cb, m, s, a) : (*env)->CallIntMethod(env, cb, m, a, b);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, cls);
    return r;
}

/* ---- the generated stream ---- */

static int video_payload(Camera *c, unsigned char *buf, int key) {
    /* Annex-B start code, an IDR or non-IDR NAL header, then the frame counter and filler. A key
     * frame is led by the sequence and picture parameter sets (H.264 baseline, 1280x720), as a
     * camera sends them, so that a player can tell the picture's size. */
    static const unsigned char sps_pps[] = {0, 0, 0, 1, 0x67, 0x42, 0xc0, 0x1f, 0xda, 0x01, 0x40, 0x16, 0xe4,
                                            0, 0, 0, 1, 0x68, 0xce, 0x3c, 0x80};
    int n = 0;
    if (key) memcpy(buf, sps_pps, sizeof sps_pps), n = sizeof sps_pps;
    buf[n++] = 0; buf[n++] = 0; buf[n++] = 0; buf[n++] = 1;
    buf[n++] = key ? 0x65 : 0x41;
    /* the body: the counter's 8 bytes, then filler; as an encoder does, a 3 follows two zeros
     * before a byte of 3 or less, so that no start code stands inside the frame */
    int fill = key ? 1024 : 256;
    for (int i = 0, zeros = 0; i < 8 + fill; i++) {
        unsigned char b = (unsigned char) (i < 8 ? c->frame >> (8 * (7 - i)) : c->frame + i - 8);
        if (zeros == 2 && b <= 3) buf[n++] = 3, zeros = 0;
        buf[n++] = b;
        zeros = b == 0 ? zeros + 1 : 0;
    }
    return n;
}

static unsigned char alaw_encode(int pcm) {
    int sign = pcm < 0 ? 0 : 0x80;
    if (pcm < 0) pcm = -pcm;
    if (pcm > 32635) pcm = 32635;
    int exponent = 7;
    for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
    int mantissa = (pcm >> (exponent == 0 ? 4 : exponent + 3)) & 0x0f;
    return (unsigned char) ((sign | (exponent << 4) | mantissa) ^ 0x55);
}

static const Record *record_at(Camera *c, long long sec) {
    record_now(c);
    for (int i = 0; i < c->nrec; i++)
        if (c->rec[i].start + c->rec[i].length > sec) return &c->rec[i];
    return NULL;
}

static void *stream_thread(void *arg) {
    Camera *c = (Camera *) arg;
    int attached;
    JNIEnv *env = env_attached(&attached);
    unsigned char vbuf[2048], abuf[320];
    for (;;) {
        usleep(40000);
        pthread_mutex_lock(&lock);
        if (!(c->live || c->audio || (c->play && !c->play_paused) || c->down)) {
            c->thread_running = 0;
            pthread_mutex_unlock(&lock);
            break;
        }
        char id[64], tag[32];
        snprintf(id, sizeof id, "%s", c->id);
        snprintf(tag, sizeof tag, "%s", c->live_tag);
        int live = c->live, audio = c->audio, ch = c->live_ch;
        int play = c->play && !c->play_paused, play_ch = c->play_ch, down = c->down;
        long long play_pos = c->play_pos;
        int key = c->frame % 25 == 0;
        int vlen = video_payload(c, vbuf, key);
        long long seq = c->frame++;
        if (play) {
            const Record *r = record_at(c, c->play_pos / 1000);
            if (!r) c->play = 0, play = 0;
            else {
                if (c->play_pos < r->start * 1000) c->play_pos = play_pos = r->start * 1000;
                c->play_pos += 40LL * c->play_rate;
            }
        }
        /* A download runs a hundred times faster than real time, from record to record, until it is
         * stopped (the app asks from a time on and ends at the first frame past its range); at the
         * present it goes on as the camera records. Its times count from the download's start. */
        long long down_ts[100];
        int down_frames = 0;
        for (; down && down_frames < 100; down_frames++) {
            const Record *r = record_at(c, c->down_pos / 1000);
            if (!r) break;
            if (c->down_pos < r->start * 1000) c->down_pos = r->start * 1000;
            down_ts[down_frames] = c->down_pos - c->down_start;
            c->down_pos += 40;
        }
        pthread_mutex_unlock(&lock);
        long long ts = now_ms();
        if (live) send_frame(env, cb_video, tag, id, 1, key, ts, ch, vbuf, vlen, seq);
        if (play) send_frame(env, cb_video, "SD_CONN", id, 1, key, play_pos, play_ch, vbuf, vlen, seq);
        for (int i = 0; i < down_frames; i++) send_frame(env, cb_video, "DOWN_LOAD", id, 1, key, down_ts[i], 1, vbuf, vlen, seq);
        if (audio || play) { /* a card's record holds its sound too */
            for (int i = 0; i < 320; i++)
                abuf[i] = alaw_encode((int) (8000 * sin(2 * M_PI * 440 * (seq * 320 + i) / 8000.0)));
            if (audio) send_frame(env, cb_audio, "AUDIO_CONN", id, 0, 0, ts, ch, abuf, 320, seq);
            if (play) send_frame(env, cb_audio, "SD_CONN", id, 0, 0, play_pos, play_ch, abuf, 320, seq);
        }
    }
    if (attached) (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

/* A panorama: the camera turns through the request's total of positions (PANORAMA_PICTURES when it
 * gives none) and sends one picture from each on the extend channel. Header bytes 5..9 say "data code 0, data type 1"; the payload holds
 * a head, then fields (4-byte little-endian length, a type byte, the value): draw id, picture
 * count, picture index, picture data. */
#define PANORAMA_PICTURES 5
typedef struct { Camera *c; int draw_id; int total; } Draw;

static void *panorama_thread(void *arg) {
    Draw *d = (Draw *) arg;
    int attached;
    JNIEnv *env = env_attached(&attached);
    unsigned char packet[2048], pic[1400];
    for (int k = 1; k <= d->total; k++) {
        usleep(100000);
        pthread_mutex_lock(&lock);
        d->c->pan = (PAN_MAX * (k - 1)) / (d->total > 1 ? d->total - 1 : 1);
        int plen = video_payload(d->c, pic, 1);
        d->c->frame++;
        pthread_mutex_unlock(&lock);
        int n = 15;
        memset(packet, 0, sizeof packet);
        packet[9] = 1;
        n += 7;
        int values[3] = {d->draw_id, d->total, k};
        for (int f = 0; f < 3; f++) {
            packet[n] = 1;
            n += 5;
            packet[n++] = (unsigned char) values[f];
        }
        packet[n] = plen & 0xff, packet[n + 1] = (plen >> 8) & 0xff;
        n += 5;
        memcpy(packet + n, pic, plen);
        n += plen;
        packet[0] = n >> 24, packet[1] = n >> 16, packet[2] = n >> 8, packet[3] = n;
        send_extend(env, d->c->id, packet, n);
    }
    free(d);
    if (attached) (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

/* Called with the lock held. */
static void ensure_stream(Camera *c) {
    if (c->thread_running) return;
    c->thread_running = 1;
    pthread_t t;
    pthread_create(&t, NULL, stream_thread, c);
    pthread_detach(t);
}

static void close_way(Camera *c, const char *way) {
    int all = way == NULL;
    if (all || strcmp(way, "VIDEO") == 0 || strcmp(way, "VIDEO_CONN_4K") == 0) c->live = 0, c->play = 0;
    if (all || strcmp(way, "AUDIO") == 0) c->audio = 0, c->talk = 0;
    if (all || strcmp(way, "DOWNLOAD") == 0 || strcmp(way, "DOWN_LOAD") == 0) c->down = 0;
    if (all) c->connected = 0;
}

static const char *magic_name(const char *way) {
    static const char *names[][2] = {{"DOWNLOAD", "VIDEO_DOWNLOAD"}, {"VIDEO", "VIDEO_CONN"}, {"AUDIO", "AUDIO_CONN"},
            {"CMD", "OTHER_CONN"}, {"LOCAL_SNAP", "SD_CONN"}, {"DOWN_LOAD", "DOWN_LOAD"}, {"VIDEO_CONN_4K", "VIDEO_CONN_4K"}};
    for (int i = 0; i < 7; i++) if (strcmp(way, names[i][0]) == 0) return names[i][1];
    return "VIDEO_CONN";
}

/* ---- commands ---- */

static void move_ptz(Camera *c, const char *code) {
    int step = 10;
    if (strstr(code, "UP")) c->tilt -= step;
    if (strstr(code, "DOWN")) c->tilt += step;
    if (strstr(code, "LEFT")) c->pan -= step;
    if (strstr(code, "RIGHT")) c->pan += step;
    c->pan = c->pan < 0 ? 0 : c->pan > PAN_MAX ? PAN_MAX : c->pan;
    c->tilt = c->tilt < 0 ? 0 : c->tilt > TILT_MAX ? TILT_MAX : c->tilt;
}

/* Answers a JSON data command ("data" holds a 15-byte header, the JSON and a zero byte) on the
 * extend channel in the same framing: it echoes cmd and trans_id and lists the recordings of the
 * day that starts at the request's start_time (or of all days). */
static int dana_data(JNIEnv *env, Camera *c, const char *req, char *out) {
    char raw[8192], json[4096];
    if (!jraw(req, "data", raw, sizeof raw) || raw[0] != '[') return -1;
    int n = 0, len = 0;
    for (char *p = raw + 1; *p && *p != ']' && len < (int) sizeof json - 1;) {
        long v = strtol(p, &p, 10);
        if (n++ >= 15) json[len++] = (char) v;
        while (*p == ',') p++;
    }
    if (len > 0 && json[len - 1] == 0) len--;
    json[len] = 0;
    char cmd[64];
    jstr(json, "cmd", cmd, sizeof cmd);
    long long trans = jnum(json, "trans_id", 0), from = jnum(json, "start_time", -1);
    char *reply = out;
    int w = sprintf(reply, "{\"cmd\":\"%s\",\"trans_id\":%lld,\"code\":0,\"records\":[", cmd, trans);
    int first = 1;
    for (int i = 0; i < c->nrec; i++) {
        if (from >= 0 && (c->rec[i].start < from || c->rec[i].start >= from + 86400)) continue;
        w += sprintf(reply + w, "%s{\"start_time\":%lld,\"length\":%d,\"record_type\":%d,\"alarmType\":%d}", first ? "" : ",",
                     c->rec[i].start, c->rec[i].length, c->rec[i].type, c->rec[i].alarm);
        first = 0;
    }
    w += sprintf(reply + w, "]}");
    int total = 15 + w + 1;
    unsigned char *packet = calloc(total, 1);
    packet[0] = total >> 24; packet[1] = total >> 16; packet[2] = total >> 8; packet[3] = total;
    packet[5] = 1;
    memcpy(packet + 15, reply, w);
    send_extend(env, c->id, packet, total);
    free(packet);
    strcpy(out, "{\"code\":0}");
    return 0;
}

static void command(JNIEnv *env, const char *cmd, const char *dev, const char *req, char *out) {
    char id[64], way[32], msg[256];
    int code = 0;
    jstr(dev, "device_id", id, sizeof id);
    jstr(dev, "connectWay", way, sizeof way);
    long long ch = jnum(req, "ch_no", 1);
    snprintf(msg, sizeof msg, "cmd %s way=%s req=%.160s", cmd, way, req);
    debug_msg(env, msg);
    strcpy(out, "{\"code\":0}");

    if (strcmp(cmd, "CloseAllConn") == 0) {
        pthread_mutex_lock(&lock);
        for (int i = 0; i < MAX_CAMS; i++) if (cams[i].used) close_way(&cams[i], NULL);
        pthread_mutex_unlock(&lock);
        return;
    }
    pthread_mutex_lock(&lock);
    Camera *c = id[0] ? camera(id) : NULL;
    if (!c) {
        pthread_mutex_unlock(&lock);
        strcpy(out, "{\"code\":-1}");
        return;
    }
    int fire_status = -1, disconnected = 0, auto_start = 0;
    if (strcmp(cmd, "CreateConn") == 0) {
        auto_start = !c->connected;
        c->connected = 1;
    } else if (strcmp(cmd, "CloseConn") == 0) {
        close_way(c, way);
    } else if (strcmp(cmd, "StartVideo") == 0) {
        c->connected = 1;
        c->live = 1;
        c->live_ch = (int) ch;
        snprintf(c->live_tag, sizeof c->live_tag, "%s", magic_name(way));
        if (jnum(req, "video_quality", 0) > 0)
            snprintf(topic(c, "Video", 1)->json, sizeof(((Topic *) 0)->json), "{\"video_quality\":%lld}", jnum(req, "video_quality", 0));
        ensure_stream(c);
    } else if (strcmp(cmd, "StopVideo") == 0) {
        c->live = 0;
    } else if (strcmp(cmd, "StartAudio") == 0) {
        c->audio = 1;
        if (!c->live_ch) c->live_ch = (int) ch;
        ensure_stream(c);
    } else if (strcmp(cmd, "StopAudio") == 0) {
        c->audio = 0;
    } else if (strcmp(cmd, "StartTalkBack") == 0) {
        c->talk = 1;
    } else if (strcmp(cmd, "StopTalkBack") == 0) {
        c->talk = 0;
    } else if (strcmp(cmd, "PlayRecord") == 0) {
        if (c->sd_status != 2 || !record_at(c, jnum(req, "time_stamp", 0))) code = 1;
        else {
            c->play = 1;
            c->play_paused = 0;
            c->play_ch = (int) ch;
            c->play_pos = jnum(req, "time_stamp", 0) * 1000;
            ensure_stream(c);
        }
    } else if (strcmp(cmd, "StopPlayRecord") == 0) {
        c->play = 0;
    } else if (strcmp(cmd, "PlayRecordCtrl") == 0) {
        if (!c->play) code = 1;
        c->play_paused = jnum(req, "action", 1) == 2;
        if (c->play && !c->play_paused) ensure_stream(c);
    } else if (strcmp(cmd, "SetPlayRecordSpeed") == 0) {
        long long rate = jnum(req, "rec_rate", 1);
        c->play_rate = rate > 0 ? (int) rate : 1;
    } else if (strcmp(cmd, "StartRecordDownload") == 0) {
        const Record *r = record_at(c, jnum(req, "time_stamp", 0));
        if (c->sd_status != 2 || !r) code = 1;
        else {
            c->down = 1;
            c->down_start = c->down_pos = jnum(req, "time_stamp", 0) * 1000;
            ensure_stream(c);
        }
    } else if (strcmp(cmd, "StopRecordDownload") == 0) {
        c->down = 0;
    } else if (strcmp(cmd, "PtzCtrl") == 0) {
        char ptz[32];
        jstr(req, "code", ptz, sizeof ptz);
        move_ptz(c, ptz);
    } else if (strcmp(cmd, "PtzPosition") == 0) {
        sprintf(out, "{\"code\":0,\"pan_angle\":%d,\"pan_angle_lowest\":0,\"pan_angle_highest\":%d,"
                "\"tilt_angle\":%d,\"tilt_angle_lowest\":0,\"tilt_angle_highest\":%d}", c->pan, PAN_MAX, c->tilt, TILT_MAX);
    } else if (strcmp(cmd, "GetPSP") == 0) {
        int w = sprintf(out, "{\"code\":0,\"psp\":[");
        for (int i = 0; i < MAX_PSP; i++)
            w += sprintf(out + w, "%s{\"psp_id\":%lld,\"psp_name\":\"%s\",\"is_set\":%s}", i ? "," : "",
                         c->psp[i].set ? c->psp[i].id : i + 1, c->psp[i].name, c->psp[i].set ? "true" : "false");
        sprintf(out + w, "]}");
    } else if (strcmp(cmd, "SetPSP") == 0) {
        char psp[512];
        /* A point is kept under the id the app gives it, in the point's own slot or a free one. */
        long long id = jraw(req, "psp", psp, sizeof psp) ? jnum(psp, "psp_id", 0) : 0;
        int n = 0;
        for (int i = 0; i < MAX_PSP && !n; i++) if (c->psp[i].set && c->psp[i].id == id) n = i + 1;
        for (int i = 0; i < MAX_PSP && !n; i++) if (!c->psp[i].set) n = i + 1;
        if (id < 1 || !n) code = 1;
        else {
            Preset *p = &c->psp[n - 1];
            p->id = id;
            p->set = strstr(psp, "\"is_set\":true") != NULL;
            jstr(psp, "psp_name", p->name, sizeof p->name);
            p->pan = c->pan;
            p->tilt = c->tilt;
        }
    } else if (strcmp(cmd, "CallPSP") == 0) {
        long long id = jnum(req, "psp_id", 0);
        int n = 0;
        for (int i = 0; i < MAX_PSP && !n; i++) if (c->psp[i].set && c->psp[i].id == id) n = i + 1;
        if (!n) code = 1;
        else c->pan = c->psp[n - 1].pan, c->tilt = c->psp[n - 1].tilt;
    } else if (strcmp(cmd, "GetBaseInfo") == 0) {
        strcpy(out, "{\"code\":0,\"api_ver\":\"1.0.180601\",\"rom_ver\":\"2.1.0\"}");
    } else if (strcmp(cmd, "GetSdcStatus") == 0) {
        if (c->sd_status == 3 && (c->format_progress += 50) >= 100) c->sd_status = 2, c->format_progress = 100;
        long long used = 0;
        for (int i = 0; i < c->nrec; i++) used += c->rec[i].length * 250000LL;
        sprintf(out, "{\"code\":0,\"status\":%d,\"sd_size\":%lld,\"sd_free\":%lld,\"format_progress\":%d}",
                c->sd_status, 32000000000LL, 32000000000LL - used, c->format_progress);
    } else if (strcmp(cmd, "SdFormat") == 0) {
        if (c->sd_status == 1) code = 1;
        else c->sd_status = 3, c->format_progress = 0, c->nrec = 0, c->play = 0, c->down = 0;
    } else if (strcmp(cmd, "RecordList") == 0) {
        /* Up to get_num recordings, oldest first, that still run at last_time or later. */
        long long last = jnum(req, "last_time", 0), num = jnum(req, "get_num", 30);
        int w = sprintf(out, "{\"code\":0,\"rec_lists\":["), n = 0;
        for (int i = 0; i < c->nrec && n < num; i++) {
            if (c->rec[i].start + c->rec[i].length <= last) continue;
            w += sprintf(out + w, "%s{\"start_time\":%lld,\"length\":%d,\"record_type\":%d,\"alarmType\":%d}", n++ ? "," : "",
                         c->rec[i].start, c->rec[i].length, c->rec[i].type, c->rec[i].alarm);
        }
        sprintf(out + w, "]}");
    } else if (strcmp(cmd, "GetRecordPeriod") == 0) {
        long long from = jnum(req, "start_time", 0), to = jnum(req, "end_time", 0), period = jnum(req, "period", 86400);
        int w = sprintf(out, "{\"code\":0,\"states\":[");
        for (long long t = from, k = 0; period > 0 && t < to && k < 400; t += period, k++) {
            int has = 0;
            for (int i = 0; i < c->nrec; i++) if (c->rec[i].start >= t && c->rec[i].start < t + period) has = 1;
            w += sprintf(out + w, "%s%d", k ? "," : "", has);
        }
        sprintf(out + w, "]}");
    } else if (strcmp(cmd, "GetNetInfo") == 0) {
        strcpy(out, "{\"code\":0,\"ipaddr\":\"10.0.2.15\"}");
    } else if (strcmp(cmd, "GetConnectionInfo") == 0) {
        sprintf(out, "{\"code\":0,\"conn_type\":%d,\"conn_stat\":%s,\"conn_ttl\":20,\"conn_threesecond_ttl\":[20,20,20],"
                "\"user_ids\":[],\"user_avstatus\":[]}", c->connected ? 0 : -1, c->connected ? "true" : "false");
    } else if (strcmp(cmd, "DeviceReboot") == 0) {
        close_way(c, NULL);
        disconnected = 1;
    } else if (strcmp(cmd, "DeviceReset") == 0) {
        close_way(c, NULL);
        c->ntopics = 0;
        memset(c->psp, 0, sizeof c->psp);
        disconnected = 1;
    } else if (strcmp(cmd, "SendDanaData") == 0) {
        pthread_mutex_unlock(&lock);
        if (dana_data(env, c, req, out) != 0) strcpy(out, "{\"code\":1}");
        return;
    } else if (strcmp(cmd, "SetRecordPlan") == 0) {
        /* Replaces the plan with the same record_no, or adds it. */
        char plan[1024], *stored = topic(c, "RecordPlan", 1)->json, list[2048] = "";
        if (!jraw(req, "recordPlan", plan, sizeof plan)) code = 1;
        else {
            long long no = jnum(plan, "record_no", 1), count = 0;
            char all[2048];
            jraw(stored, "rec_plans", all, sizeof all);
            for (char *p = all + 1; *p == '{';) {
                const char *e = skip_value(p);
                if (jnum(p, "record_no", 0) != no)
                    snprintf(list + strlen(list), sizeof list - strlen(list), "%s%.*s", count++ ? "," : "", (int) (e - p), p);
                p = (char *) e + (*e == ',');
            }
            snprintf(list + strlen(list), sizeof list - strlen(list), "%s%s", count++ ? "," : "", plan);
            snprintf(stored, sizeof(((Topic *) 0)->json), "{\"rec_plans\":[%s],\"rec_plans_count\":%lld}", list, count);
        }
    } else if (strncmp(cmd, "Get", 3) == 0 || strncmp(cmd, "Set", 3) == 0) {
        /* A setting: Set stores the request, Get answers with what was stored. */
        const char *name = strcmp(cmd + 3, "VideoQuality") == 0 ? "Video" : cmd + 3;
        Topic *t = topic(c, name, 1);
        if (cmd[0] == 'S') {
            snprintf(t->json, sizeof t->json, "%s", req);
            if (strcmp(name, "DevStatus") == 0) fire_status = (int) jnum(req, "status", 0);
            /* a direction turns the camera: angle_x in degrees of a turn over its pan range */
            if (strcmp(name, "DevDirection") == 0) c->pan = (int) (jnum(req, "angle_x", 0) % 360 * PAN_MAX / 360);
            if (strcmp(name, "Calibration") == 0 && jnum(req, "state", 0) == 1) {
                /* Calibrating turns the head through its range and back to the centre, then reports done. */
                c->pan = PAN_MAX / 2;
                c->tilt = TILT_MAX / 2;
                strcpy(t->json, "{\"state\":2}");
            }
        } else if (strcmp(name, "DevDirection") == 0) {
            /* the head's position, in degrees of a turn over its pan range */
            sprintf(out, "{\"code\":0,\"angle_x\":%d,\"angle_y\":%lld}", (c->pan * 360 + PAN_MAX / 2) / PAN_MAX, jnum(t->json, "angle_y", 0));
        } else {
            snprintf(out, OUT_SIZE, "{\"code\":0%s%s", strlen(t->json) > 2 ? "," : "", t->json + 1);
        }
    } else if (strcmp(cmd, "DrawPanoramic") == 0) {
        char draw[64];
        jstr(req, "draw_cmd", draw, sizeof draw);
        if (strcmp(draw, "DANADRAWPANORAMIC_CMD_START") == 0) {
            Draw *d = malloc(sizeof *d);
            d->c = c;
            d->draw_id = (int) jnum(req, "draw_id", 0);
            d->total = (int) jnum(req, "total", PANORAMA_PICTURES);
            pthread_t t;
            pthread_create(&t, NULL, panorama_thread, d);
            pthread_detach(t);
        }
    } else {
        code = -1; /* a command this camera does not know */
    }
    char cam_id[64];
    snprintf(cam_id, sizeof cam_id, "%s", c->id);
    pthread_mutex_unlock(&lock);
    if (code != 0) sprintf(out, "{\"code\":%d}", code);
    if (fire_status >= 0) call_int2(env, cb_status, "onDevStatusChanged", "(II)I", NULL, 0, fire_status, 0);
    jstring jid = (*env)->NewStringUTF(env, cam_id);
    if (disconnected) call_int2(env, cb_conn, "onChanged", "(Ljava/lang/String;I)I", jid, 0, 0, 1);
    if (auto_start && cb_autostart) {
        /* A camera that has a stream to show (a doorbell ring) asks whether to start it. */
        jclass cls = (*env)->GetObjectClass(env, cb_autostart);
        jstring sid = (*env)->NewStringUTF(env, "0");
        jobject bean = (*env)->CallObjectMethod(env, cb_autostart, (*env)->GetMethodID(env, cls, "getShouldAutoStartVideo",
                "(Ljava/lang/String;Ljava/lang/String;)Lcom/velravik/sdk/device/bean/AutoStartInfoBean;"), jid, sid);
        clear_exception(env);
        if (bean && (*env)->GetBooleanField(env, bean, (*env)->GetFieldID(env, cls_autostart, "hasAutoStartVideo", "Z"))) {
            pthread_mutex_lock(&lock);
            c->live = 1;
            c->live_ch = 1;
            strcpy(c->live_tag, "VIDEO_CONN");
            ensure_stream(c);
            pthread_mutex_unlock(&lock);
            (*env)->CallVoidMethod(env, cb_autostart, (*env)->GetMethodID(env, cls, "onVideoAutoStart",
                    "(Ljava/lang/String;Ljava/lang/String;)V"), jid, sid);
            clear_exception(env);
        }
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteLocalRef(env, sid);
    }
    (*env)->DeleteLocalRef(env, jid);
}

/* ---- JNI ---- */

static jclass global_class(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    jclass global = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jvm = vm;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    cls_avdata = global_class(env, "com/velravik/sdk/device/bean/AvData");
    cls_msgtype = global_class(env, "com/velravik/sdk/device/constant/MsgType");
    cls_datacode = global_class(env, "com/velravik/sdk/device/constant/DataCode");
    cls_datatype = global_class(env, "com/velravik/sdk/device/constant/DataType");
    cls_autostart = global_class(env, "com/velravik/sdk/device/bean/AutoStartInfoBean");
    cls_upgrade = global_class(env, "com/velravik/sdk/device/upgrade/Upgrade");
    return JNI_VERSION_1_6;
}

#define DM(name) Java_com_velravik_sdk_device_DeviceManager_##name

static void set_callback(JNIEnv *env, jobject *slot, jobject cb) {
    pthread_mutex_lock(&lock);
    if (*slot) (*env)->DeleteGlobalRef(env, *slot);
    *slot = cb ? (*env)->NewGlobalRef(env, cb) : NULL;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL DM(native_1command)(JNIEnv *env, jclass cls, jstring jcmd, jstring jdev, jstring jreq) {
    const char *cmd = (*env)->GetStringUTFChars(env, jcmd, NULL);
    const char *dev = (*env)->GetStringUTFChars(env, jdev, NULL);
    const char *req = (*env)->GetStringUTFChars(env, jreq, NULL);
    char *out = malloc(OUT_SIZE);
    command(env, cmd, dev, req, out);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    (*env)->ReleaseStringUTFChars(env, jcmd, cmd);
    (*env)->ReleaseStringUTFChars(env, jdev, dev);
    (*env)->ReleaseStringUTFChars(env, jreq, req);
    return result;
}

/* The SDK keeps the servers it was given in its configuration file, through the app's callback. */
static void conf_file(JNIEnv *env, int write) {
    if (!cb_appconf) return;
    jclass cls = (*env)->GetObjectClass(env, cb_appconf);
    jstring name = (*env)->NewStringUTF(env, "euc_servers.conf");
    if (write) {
        char text[300];
        int len = snprintf(text, sizeof text, "%s\n%s\n", server_video, server_app);
        jbyteArray arr = (*env)->NewByteArray(env, len);
        (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) text);
        (*env)->CallIntMethod(env, cb_appconf, (*env)->GetMethodID(env, cls, "writeDataToFile", "(Ljava/lang/String;[BI)I"), name, arr, len);
        (*env)->DeleteLocalRef(env, arr);
    } else {
        jbyteArray arr = (*env)->CallObjectMethod(env, cb_appconf,
                (*env)->GetMethodID(env, cls, "readDataFromFile", "(Ljava/lang/String;I)[B"), name, 299);
        if (arr && !(*env)->ExceptionCheck(env)) {
            char text[300] = {0};
            jsize len = (*env)->GetArrayLength(env, arr);
            (*env)->GetByteArrayRegion(env, arr, 0, len < 299 ? len : 299, (jbyte *) text);
            sscanf(text, "%127[^\n]\n%127[^\n]", server_video, server_app);
        }
    }
    clear_exception(env);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT jint JNICALL DM(native_1openSdk)(JNIEnv *env, jobject self) {
    conf_file(env, 0);
    sdk_open = 1;
    debug_msg(env, "sdk opened");
    return 0;
}

JNIEXPORT void JNICALL DM(native_1closeSdk)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CAMS; i++) if (cams[i].used) close_way(&cams[i], NULL);
    sdk_open = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL DM(native_1debug)(JNIEnv *env, jobject self, jboolean log, jboolean send) {
    debug_log = log;
    debug_send = send;
}

JNIEXPORT void JNICALL DM(native_1registerDebugCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_debug, cb); }

JNIEXPORT void JNICALL DM(native_1setNetInfo)(JNIEnv *env, jobject self, jstring ssid, jstring bssid) {}

JNIEXPORT void JNICALL DM(native_1updateConnInfo)(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL DM(native_1setServerIP)(JNIEnv *env, jobject self, jstring video, jstring app) {
    const char *v = video ? (*env)->GetStringUTFChars(env, video, NULL) : NULL;
    const char *a = app ? (*env)->GetStringUTFChars(env, app, NULL) : NULL;
    snprintf(server_video, sizeof server_video, "%s", v ? v : "");
    snprintf(server_app, sizeof server_app, "%s", a ? a : "");
    if (v) (*env)->ReleaseStringUTFChars(env, video, v);
    if (a) (*env)->ReleaseStringUTFChars(env, app, a);
    conf_file(env, 1);
}

JNIEXPORT void JNICALL DM(native_1setCookie)(JNIEnv *env, jobject self, jstring cookie) {}

JNIEXPORT jint JNICALL DM(native_1setUser)(JNIEnv *env, jobject self, jstring token, jstring name, jstring uid,
                                           jint auth, jstring ak, jstring sk, jint ddp) {
    const char *u = uid ? (*env)->GetStringUTFChars(env, uid, NULL) : NULL;
    snprintf(user_id, sizeof user_id, "%s", u ? u : "");
    if (u) (*env)->ReleaseStringUTFChars(env, uid, u);
    return 0;
}

JNIEXPORT void JNICALL DM(native_1registerVideoDataCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_video, cb); }
JNIEXPORT void JNICALL DM(native_1registerAudioDataCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_audio, cb); }
JNIEXPORT void JNICALL DM(native_1registerExtendDataCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_extend, cb); }
JNIEXPORT void JNICALL DM(native_1registerConnectionStatusCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_conn, cb); }
JNIEXPORT void JNICALL DM(native_1registerLocalSearchCallback)(JNIEnv *env, jobject self, jobject cb) {}
JNIEXPORT void JNICALL DM(native_1registerDevStatusChangeCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_status, cb); }
JNIEXPORT void JNICALL DM(native_1registerAutoStartVideoCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_autostart, cb); }
JNIEXPORT void JNICALL DM(nSetAppConfCallback)(JNIEnv *env, jobject self, jobject cb) { set_callback(env, &cb_appconf, cb); }

/* Firmware upgrade: the stand-in camera accepts every step. */
JNIEXPORT jobject JNICALL DM(native_1upgradeCreate)(JNIEnv *env, jobject self, jstring identity, jstring path, jobject type, jstring ticket) {
    jobject up = (*env)->NewObject(env, cls_upgrade, (*env)->GetMethodID(env, cls_upgrade, "<init>", "()V"));
    (*env)->SetObjectField(env, up, (*env)->GetFieldID(env, cls_upgrade, "deviceId", "Ljava/lang/String;"), identity);
    (*env)->SetLongField(env, up, (*env)->GetFieldID(env, cls_upgrade, "upgradeTime", "J"), (jlong) (now_ms() / 1000));
    (*env)->SetIntField(env, up, (*env)->GetFieldID(env, cls_upgrade, "errorNo", "I"), identity ? 0 : 1);
    return up;
}

JNIEXPORT jint JNICALL DM(native_1confirmUpgrade)(JNIEnv *env, jobject self, jint id, jobject up) { return 0; }
JNIEXPORT jint JNICALL DM(native_1startUpgrade)(JNIEnv *env, jobject self, jint id) { return 0; }
JNIEXPORT jint JNICALL DM(native_1pauseUpgrade)(JNIEnv *env, jobject self, jint id) { return 0; }
JNIEXPORT jint JNICALL DM(native_1restoreUpgrade)(JNIEnv *env, jobject self, jint id) { return 0; }
JNIEXPORT jint JNICALL DM(native_1cancelUpgrade)(JNIEnv *env, jobject self, jint id) { return 0; }
JNIEXPORT jint JNICALL DM(native_1destroyUpgrade)(JNIEnv *env, jobject self, jint id) { return 0; }
