/*
 * Stand-in for the cameras' native SDK libraries: glnkav (the glnk device SDK) with the codec
 * libraries it loads beside it, NetSDKJNI (LAN cameras), z_lib_jni, auth-lib, xfwebttsjni and
 * iotapiclient. One source, built once per library name with -DLIB="name" by tools/prepare.sh.
 * It plays a device: a channel connects and is authorised, a stream reports its size to the
 * render with a frame of one colour, a recording writes that frame to its file, settings that are set (LT XML/JSON protocol, LAN config commands) are kept per device
 * and reported back, a record search lists recordings of the recent days asked for, and a LAN
 * live stream or card replay sends its header and frames, a firmware upgrade reports its progress and installs the published version. It has no decoder or renderer. Native methods it does
 * not implement answer 0 (or null).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <sys/socket.h>

#ifndef LIB
#define LIB ""
#endif
#ifndef DEV_KEY
#define DEV_KEY "dev"
#endif

/* zlib, declared here so that only the runtime library is needed */
extern int compress2(unsigned char *, unsigned long *, const unsigned char *, unsigned long, int);
extern int uncompress(unsigned char *, unsigned long *, const unsigned char *, unsigned long);
extern unsigned long compressBound(unsigned long);

static JavaVM *jvm;
static pthread_mutex_t lock = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;

/* The native side of a Java object that called native_setup. */
typedef struct obj {
    jobject ref;            /* what native_setup was given (a weak reference to the object) */
    jclass cls;
    char gid[64];           /* channel: the device id from setMetaData */
    int authorized, hd;
    struct obj *chan, *render, *player;
    time_t started;
    int pbdate, pbspeed, pbpaused;  /* player: card playback day (y<<16|m<<8|d), speed, paused */
    long long pbpos, pbat;          /* player: position (ms into the day) at the clock time pbat */
    char day[16];                   /* cloud search: the day (yyyyMMdd) and what is searched */
    int part;
} obj;

static void clear(JNIEnv *e) { if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e); }

static obj *ctx(JNIEnv *e, jobject thiz) {
    jfieldID f = (*e)->GetFieldID(e, (*e)->GetObjectClass(e, thiz), "mNativeContext", "J");
    if (!f) { clear(e); return NULL; }
    return (obj *) (intptr_t) (*e)->GetLongField(e, thiz, f);
}

static void n_setup(JNIEnv *e, jobject thiz, jobject ref) {
    obj *o = calloc(1, sizeof(obj));
    jfieldID f = (*e)->GetFieldID(e, (*e)->GetObjectClass(e, thiz), "mNativeContext", "J");
    o->ref = (*e)->NewGlobalRef(e, ref);
    o->cls = (*e)->NewGlobalRef(e, (*e)->GetObjectClass(e, thiz));
    o->hd = 1;
    if (f) (*e)->SetLongField(e, thiz, f, (jlong) (intptr_t) o); else clear(e);
}

/* The struct stays allocated (others may point at it); only the Java side lets go. */
static void n_release(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    jfieldID f = (*e)->GetFieldID(e, (*e)->GetObjectClass(e, thiz), "mNativeContext", "J");
    if (!o) return;
    pthread_mutex_lock(&lock);
    if (o->ref) (*e)->DeleteGlobalRef(e, o->ref);
    o->ref = NULL;
    pthread_mutex_unlock(&lock);
    if (f) (*e)->SetLongField(e, thiz, f, 0); else clear(e);
}

static void call_static(JNIEnv *e, obj *o, const char *name, const char *sig, ...) {
    va_list ap;
    jmethodID m;
    if (!o || !o->ref) return;
    m = (*e)->GetStaticMethodID(e, o->cls, name, sig);
    if (!m) { clear(e); return; }
    va_start(ap, sig);
    (*e)->CallStaticVoidMethodV(e, o->cls, m, ap);
    va_end(ap);
    clear(e);
}

/* Posts one JSON event: DataChannel and the cloud classes take it through onCmdMsgCallBack,
 * GlnkService through postEventFromNative. */
static void event(JNIEnv *e, obj *o, const char *fmt, ...) {
    char buf[1024];
    va_list ap;
    jstring s;
    va_start(ap, fmt);
    vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    s = (*e)->NewStringUTF(e, buf);
    if (o && o->ref && (*e)->GetStaticMethodID(e, o->cls, "onCmdMsgCallBack", "(Ljava/lang/Object;Ljava/lang/Object;)V"))
        call_static(e, o, "onCmdMsgCallBack", "(Ljava/lang/Object;Ljava/lang/Object;)V", o->ref, s);
    else {
        clear(e);
        call_static(e, o, "postEventFromNative", "(Ljava/lang/Object;Ljava/lang/Object;)V", o ? o->ref : NULL, s);
    }
    (*e)->DeleteLocalRef(e, s);
}

static jbyteArray bytes(JNIEnv *e, const void *p, int n) {
    jbyteArray a = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, a, 0, n, p);
    return a;
}

/* Copies a Java byte array into a NUL-terminated buffer (caller frees). */
static char *cbytes(JNIEnv *e, jbyteArray a, int *len) {
    int n = a ? (*e)->GetArrayLength(e, a) : 0;
    char *p = malloc(n + 1);
    if (n) (*e)->GetByteArrayRegion(e, a, 0, n, (jbyte *) p);
    p[n] = 0;
    if (len) *len = n;
    return p;
}

/* ---- the device's settings: "gid/channel/name" -> value ---- */
static struct { char *k, *v; } store[1024];
static int nstore;

static void put(const char *gid, const char *ch, const char *name, const char *v, int vlen) {
    char k[256];
    int i;
    snprintf(k, sizeof k, "%s/%s/%s", gid, ch, name);
    pthread_mutex_lock(&lock);
    for (i = 0; i < nstore && strcmp(store[i].k, k); i++) {}
    if (i == nstore && nstore < 1024) store[nstore++].k = strdup(k);
    if (i < 1024) { free(store[i].v); store[i].v = strndup(v, vlen); }
    pthread_mutex_unlock(&lock);
}

#define ALL_DAYS "<TimeSpanCfg day0=\"16777215\" day1=\"16777215\" day2=\"16777215\" day3=\"16777215\" " \
    "day4=\"16777215\" day5=\"16777215\" day6=\"16777215\"/>"
#define NO_AUDIO "<AudioPlayAction Enable=\"0\" EnableNight=\"0\" Times=\"1\" Intervel=\"1\" FileName=\"\" enable_flag=\"0\"/>"

/* The video config (501, written by 523): its main (1) and sub (2) stream encodings. */
#define VIDEO "<Video><Capture Brightness=\"50\" Contrast=\"50\" Saturation=\"50\" Sharpness=\"50\" HFlip=\"0\" VFlip=\"0\" forct_antiflicker=\"0\" IrcutMode=\"0\" IrcutKeepColor=\"0\" IrcutSensitivity=\"50\"/>" \
    "<Encode><EncodeConfig Stream=\"1\" Resolution=\"1920X1080\" EncodeFormat=\"H264\" BitRateControl=\"VBR\" Initquant=\"30\" BitRate=\"2048\" BitRateQuality=\"0\" FrameRate=\"25\"/>" \
    "<EncodeConfig Stream=\"2\" Resolution=\"640X360\" EncodeFormat=\"H264\" BitRateControl=\"VBR\" Initquant=\"30\" BitRate=\"512\" BitRateQuality=\"0\" FrameRate=\"15\"/></Encode>" \
    "<Overlay Enable=\"1\" Transparency=\"0\"><TimeOverlay PosX=\"0\" PosY=\"0\" Format=\"YYYY-MM-DD hh:mm:ss\"/><TitleOverlay PosX=\"0\" PosY=\"1\" Title=\"\" TitleUtf8=\"\"/></Overlay></Video>"
/* The network config (300, written by 320): wired by DHCP, no Wi-Fi joined. */
#define NETWORK "<NetworkConfig>" \
    "<LANConfig MacAddress=\"02:00:00:00:00:01\" DHCP=\"1\" dhcpOffTime=\"255\" ALLNET=\"0\" IPAddress=\"192.168.1.20\" Netmask=\"255.255.255.0\" Gateway=\"192.168.1.1\" DNS1=\"192.168.1.1\" DNS2=\"192.168.1.1\" hostname=\"IPCAM\" MTU=\"1500\"/>" \
    "<WIFIConfig Version=\"2.0\" Enable=\"0\" DHCP=\"1\" IPAddress=\"\" Netmask=\"\" Gateway=\"\" OperationMode=\"managed\" MacAddress=\"\" ChannelNumber=\"0\" Region=\"CN\" ESSID=\"\" ESSID_UTF8=\"\" BitRate=\"0\" MacMode=\"0\">" \
    "<WirelessEncrypt Enable=\"1\" EncryptType=\"wpa\"><WEPEncrypt AuthMode=\"\" KeyIndex=\"0\" EncryptType=\"\" KeyMode=\"\" KeyValue=\"\"/>" \
    "<WPAEncrypt EncryptType=\"AES\" AuthMode=\"WPA2PSK\" KeyValue=\"\"/></WirelessEncrypt>" \
    "<PingWatchConfig Enable=\"0\" PingAddress=\"\" Interval=\"0\" MaxFail=\"0\"/></WIFIConfig>" \
    "<WIFIApConfig Version=\"2.0\" Enable=\"0\" IPAddress=\"\" Netmask=\"\" MacAddress=\"\" ChannelNumber=\"0\" Region=\"\" ESSID=\"\" BitRate=\"\" MacMode=\"\">" \
    "<WirelessEncrypt Enable=\"0\" EncryptType=\"wpa\"><WEPEncrypt AuthMode=\"\" KeyIndex=\"0\" EncryptType=\"\" KeyMode=\"\" KeyValue=\"\"/>" \
    "<WPAEncrypt EncryptType=\"aes\" AuthMode=\"WPA2PSK\" KeyValue=\"\"/></WirelessEncrypt></WIFIApConfig>" \
    "<AlarmServerConfig url=\"\" withattachment=\"0\" Username=\"\" EncryptPwd=\"\"/><ADSLConfig Enable=\"0\" Username=\"\" EncryptPwd=\"\"/>" \
    "<DDNSConfig Enable=\"0\" Server=\"\" Domain=\"\" Username=\"\" EncryptPwd=\"\" FreshInterval=\"600\" DdnsTypeList=\"\"/><UPNPConfig Enable=\"0\"/>" \
    "<G3Config Enable=\"0\" Type=\"0\" DialNumber=\"\" APN=\"\" Username=\"\" EncryptPwd=\"\" DialOption=\"0\" CenterNumber=\"\" SMSC=\"\"/>" \
    "<PPTPConfig Enable=\"0\" Server=\"\" Username=\"\" EncryptPwd=\"\" MTU=\"1460\"/><P2PConfig Enable=\"1\" Type=\"10\" Authcode=\"\"/></NetworkConfig>"
/* What the camera's encoder can do (1031): resolution, codec, stream, bit rate default/min/max, frame rate default/min/max, control, default. */
#define MEDIA_CAPS "<RESPONSE_PARAM><VideoCap CapList=\"1920X1080,H264,0,2048,512,4096,25,1,25,VBR,1;1920X1080,H265,0,1536,512,4096,25,1,25,VBR,0;" \
    "640X360,H264,1,512,128,1024,15,1,25,VBR,1\"/></RESPONSE_PARAM>"

/* What a camera answers for a config it was never sent: line crossing (807) with one line,
 * person detection (808) over the whole picture, both disarmed; audio (502) at its factory volumes,
 * the picture and the light in auto mode (504), the time and no title on the picture (505), no maintenance reboot (206), motion recording (700),
 * no privacy masks (509). */
static const char *get_default(const char *name) {
    if (!strcmp(name, "x807"))
        return "<VideoGate Enable=\"1\" arming_flag=\"0\" Type=\"0\"><Line1 fromx=\"20\" fromy=\"50\" tox=\"80\" "
               "toy=\"50\" EnableDay=\"0\" EnableNight=\"0\" sensitivity=\"40\" type=\"0\" direction=\"0\"/>" ALL_DAYS
               "<AlarmAction drawrect=\"0\" draw_target=\"0\" alarm_led=\"0\" alarm_push=\"0\">" NO_AUDIO "</AlarmAction></VideoGate>";
    if (!strcmp(name, "x808"))
        return "<VideoPD Enable=\"1\" EnableDay=\"0\" EnableNight=\"0\" Sensitivity=\"4\" Type=\"16\" arming_flag=\"0\">"
               "<Polygon PointCnt=\"4\"><Point x=\"0\" y=\"0\"/><Point x=\"100\" y=\"0\"/><Point x=\"100\" y=\"100\"/>"
               "<Point x=\"0\" y=\"100\"/></Polygon>" ALL_DAYS "<SensitivityList><Sensitivity t=\"4\" v=\"40\"/></SensitivityList>"
               "<AlarmAction drawrect=\"0\" alarm_led=\"0\" alarm_push=\"0\">" NO_AUDIO "</AlarmAction></VideoPD>";
    if (!strcmp(name, "x502"))
        return "<Audio><Capture Channels=\"1\" BitsPerSample=\"16\" SampleRate=\"8000\" Volume=\"80\" VolumePlay=\"70\" "
               "amplify=\"0\" ra_answer=\"0\" aec_enable=\"0\" mute_ptz_turn=\"0\"/><Encode Enable=\"1\" SampleRate=\"8000\" "
               "EncodeType=\"1\" BitRate=\"128000\"/></Audio>";
    if (!strcmp(name, "x504"))
        return "<Capture Brightness=\"50\" Contrast=\"50\" Saturation=\"50\" Sharpness=\"50\" TVSystem=\"0\" HFlip=\"0\" VFlip=\"0\" WDRMode=\"0\" "
               "IrcutMode=\"0\" IrcutNightStartTime=\"18:00:00\" IrcutNightEndTime=\"06:00:00\" led_mode=\"0\" IrcutOpenLedDelay=\"8\" light_off_sensitivity=\"50\" led_brightness_value=\"50\"/>";
    if (!strcmp(name, "x505"))
        return "<Overlay Enable=\"1\" Transparency=\"0\" RealTransparency=\"0\" time24or12=\"0\" ovlayfps=\"0\" Week=\"0\" Fontsize=\"0\" Style=\"0\">"
               "<TimeOverlay PosX=\"0\" PosY=\"0\" Format=\"YYYY-MM-DD hh:mm:ss\" PosType=\"0\"/>"
               "<TitleOverlay PosX=\"0\" PosY=\"1\" PosType=\"0\" TitleType=\"0\" TitleUtf8=\"\" Title=\"\"/></Overlay>";
    if (!strcmp(name, "x509")) return "<Mask><MainStream Area1Width=\"0\"/><SubStream Area1Width=\"0\"/></Mask>";
    if (!strcmp(name, "x501")) return VIDEO;
    if (!strcmp(name, "x300")) return NETWORK;
    if (!strcmp(name, "x1106")) return "<RESPONSE_PARAM level_direction=\"0\" vert_direction=\"0\" auto_home=\"0\" auto_calibration=\"0\" low_power_control=\"0\"/>";
    if (!strcmp(name, "x206")) return "<MaintainConfig Enable=\"0\" Day=\"7\" Time=\"03:00:00\"/>";
    if (!strcmp(name, "x700"))
        return "<RecordConfig><Common LocalEnable=\"1\" StorageSequence=\"0\" RemoteEnable=\"1\" MountParam=\"\" StoragePolicy=\"0\" RecordFileSize=\"10\" timelapseEnable=\"0\" recordFileKeeyDays=\"0\"/>"
               "<ScheduleRecord Stream=\"0\" FileFormat=\"0\" MediaType=\"0\" LocalStore=\"0\" RemoteStore=\"0\" JpegInterval=\"0\" FtpUpload=\"0\" EmailUpload=\"0\"><EnableTimeList/></ScheduleRecord>"
               "<MotionDetectRecord Stream=\"0\" FileFormat=\"0\" MediaType=\"0\" PreRecordTime=\"5\" RecordTime=\"60\" LocalStore=\"1\" RemoteStore=\"1\" FtpUpload=\"0\" EmailUpload=\"0\"/>"
               "<MotionDetectCapture PreTakeTime=\"0\" sendoutInterval=\"0\" TotalTakeTime=\"0\" LocalStore=\"0\" RemoteStore=\"0\" FtpUpload=\"0\" EmailUpload=\"0\" Stream=\"0\"/></RecordConfig>";
    return NULL;
}

static const char *get(const char *gid, const char *ch, const char *name) {
    char k[256];
    int i;
    snprintf(k, sizeof k, "%s/%s/%s", gid, ch, name);
    for (i = 0; i < nstore; i++) if (!strcmp(store[i].k, k)) return store[i].v;
    return get_default(name);
}

/* A set command is stored under the get command that reads it back: get + 20 in most blocks. */
static int get_code(int set) {
    static const int pairs[][2] = {{1103, 1106}, {681, 680}, {670, 650}, {829, 808}, {828, 807}, {833, 811},
                                   {523, 501}, {527, 502}, {528, 502}, {1122, 1121}, {1124, 1123}, {228, 206}};
    int i;
    for (i = 0; i < (int) (sizeof pairs / sizeof pairs[0]); i++) if (pairs[i][0] == set) return pairs[i][1];
    return set - 20;
}

/* ---- small text helpers ---- */
static char *sb;
static size_t sblen, sbcap;
static void out(const char *fmt, ...) {
    va_list ap;
    int n;
    for (;;) {
        va_start(ap, fmt);
        n = vsnprintf(sb + sblen, sbcap - sblen, fmt, ap);
        va_end(ap);
        if (sb && sblen + n < sbcap) break;
        sbcap = (sblen + n + 1) * 2;
        sb = realloc(sb, sbcap);
    }
    sblen += n;
}

/* The value of attribute a="..." in s, or def. */
static const char *attr(const char *s, const char *a, char *buf, int n, const char *def) {
    char key[64];
    const char *p, *q;
    snprintf(key, sizeof key, "%s=\"", a);
    if (!(p = strstr(s, key))) return def;
    p += strlen(key);
    q = strchr(p, '"');
    snprintf(buf, n, "%.*s", q ? (int) (q - p) : 0, p);
    return buf;
}

static const char *ws(const char *p) { while (*p == ' ' || *p == '\n' || *p == '\r' || *p == '\t') p++; return p; }

/* End of the JSON value at p. */
static const char *jend(const char *p) {
    int depth = 0, str = 0;
    for (; *p; p++) {
        if (str) { if (*p == '\\' && p[1]) p++; else if (*p == '"') { str = 0; if (!depth) return p + 1; } continue; }
        if (*p == '"') str = 1;
        else if (*p == '{' || *p == '[') depth++;
        else if (*p == '}' || *p == ']') { if (!depth) return p; if (!--depth) return p + 1; }
        else if (*p == ',' && !depth) return p;
    }
    return p;
}

/* Calls f for each member of the JSON object at p. */
static void jmembers(const char *p, void (*f)(const char *k, int kl, const char *v, int vl, void *u), void *u) {
    p = ws(p);
    if (*p++ != '{') return;
    for (;;) {
        const char *k, *v, *ve;
        p = ws(p);
        if (*p != '"') return;
        k = ++p;
        while (*p && *p != '"') p++;
        if (!*p || *(v = ws(p + 1)) != ':') return;
        v = ws(v + 1);
        ve = jend(v);
        f(k, (int) (p - k), v, (int) (ve - v), u);
        p = ws(ve);
        if (*p != ',') return;
        p++;
    }
}

typedef struct { const char *gid; char ch[16]; const char *get, *set, *svc; int getl, setl, svcl; } jreq;

static void jtop(const char *k, int kl, const char *v, int vl, void *u) {
    jreq *r = u;
    if (kl == 7 && !strncmp(k, "Channel", 7)) snprintf(r->ch, sizeof r->ch, "%.*s", vl, v);
    else if (kl == 11 && !strncmp(k, "GetProperty", 11)) { r->get = v; r->getl = vl; }
    else if (kl == 11 && !strncmp(k, "SetProperty", 11)) { r->set = v; r->setl = vl; }
    else if (kl == 8 && !strncmp(k, "services", 8)) { r->svc = v; r->svcl = vl; }
}

static void jset(const char *k, int kl, const char *v, int vl, void *u) {
    jreq *r = u;
    char name[128];
    snprintf(name, sizeof name, "%.*s", kl, k);
    put(r->gid, r->ch, name, v, vl);
}

/* JSON requests: SetProperty keeps each property, GetProperty answers the kept ones (all of
 * them for an empty name) and the serial number (SN), services are acknowledged. */
static void json_reply(const char *gid, const char *req) {
    jreq r = {gid, "-1"};
    char prefix[128], name[128] = "";
    int i, first = 1;
    jmembers(req, jtop, &r);
    if (r.set) {
        jmembers(r.set, jset, &r);
        out("{\"SetProperty\":%.*s,\"Channel\":%s,\"result\":0}", r.setl, r.set, r.ch);
    } else if (r.get) {
        if (r.getl > 2) snprintf(name, sizeof name, "%.*s", r.getl - 2, r.get + 1);
        snprintf(prefix, sizeof prefix, "%s/%s/", gid, r.ch);
        out("{");
        pthread_mutex_lock(&lock);
        for (i = 0; i < nstore; i++) {
            const char *n = store[i].k + strlen(prefix);
            if (strncmp(store[i].k, prefix, strlen(prefix)) || (*name && strcmp(n, name))) continue;
            out("%s\"%s\":%s", first ? "" : ",", n, store[i].v);
            first = 0;
        }
        /* its serial number, the device id, unless one was set */
        if ((!*name || !strcmp(name, "SN")) && !get(gid, r.ch, "SN")) out("%s\"SN\":\"%s\"", first ? "" : ",", gid);
        pthread_mutex_unlock(&lock);
        out("}");
    } else if (r.svc) {
        out("{\"services\":%.*s,\"Channel\":%s,\"result\":0}", r.svcl, r.svc, r.ch);
    } else {
        out("{\"result\":0}");
    }
}

/* The camera's clock keeps the zone the app gives a camera that reports none: the host zone's
 * offset cut to whole hours (toward zero). */
static long cam_off(void) {
    time_t now = time(NULL);
    struct tm t;
    localtime_r(&now, &t);
    return t.tm_gmtoff / 3600 * 3600;
}

static void cam_time(const time_t *s, struct tm *t) {
    time_t c = *s + cam_off();
    gmtime_r(&c, t);
}

/* Recordings: the last seven days (of the camera's zone, as the app counts days) hold a 20-minute
 * recording at the top of every hour, and minutes 20-24 of each hour an alarm recording, up to
 * now and the search's end time. */
static time_t day_start(int y, int m, int d) {
    struct tm t = {0};
    t.tm_year = y - 1900; t.tm_mon = m - 1; t.tm_mday = d;
    return timegm(&t) - cam_off();
}

static int recorded(int y, int m, int d) {
    time_t day = day_start(y, m, d);
    return day <= time(NULL) && time(NULL) - day < 7 * 86400;
}

static void record_search(const char *req) {
    char buf[64];
    int mode = atoi(attr(req, "SearchMode", buf, sizeof buf, "0")), y = 0, m = 0, d = 0, i, n = 0;
    int ey = 0, em = 0, ed = 0, eh = 23, emi = 59, last, page = atoi(attr(req, "Page", buf, sizeof buf, "0"));
    time_t now = time(NULL);
    sscanf(attr(req, "StartTime", buf, sizeof buf, ""), "%4d%2d%2d", &y, &m, &d);
    sscanf(attr(req, "EndTime", buf, sizeof buf, ""), "%4d%2d%2d %d:%d", &ey, &em, &ed, &eh, &emi);
    last = ey == y && em == m && ed == d ? eh * 60 + emi : 1439;
    if (recorded(y, m, d) && now - day_start(y, m, d) < 86400 && (now - day_start(y, m, d)) / 60 < last)
        last = (now - day_start(y, m, d)) / 60;  /* today: nothing recorded yet after now */
    if (mode == 11) {
        /* the day's alarm recordings, all on the first page */
        for (i = 20; recorded(y, m, d) && i <= last; i += 60) n++;
        out("<RESPONSE_PARAM SearchMode=\"11\" SearchHandle=\"1\" AlarmCount=\"%d\" Page=\"%d\">", n, page);
        for (i = 20; page == 0 && recorded(y, m, d) && i <= last; i += 60)
            out("<Item Time=\"%04d%02d%02d %02d:%02d:00\" Alarm=\"md\" Du=\"300\"/>", y, m, d, i / 60, i % 60);
        out("</RESPONSE_PARAM>");
        return;
    }
    out("<RESPONSE_PARAM SearchMode=\"%d\" Page=\"0\" PageTotal=\"1\">", mode);
    if (mode == 1) {
        out("<RECORD_DISTRIBUTE Distribute=\"");
        for (i = 0; i < 1440; i++) out("%c", !recorded(y, m, d) || i > last ? 'C' : i % 60 < 20 ? 'A' : i % 60 < 25 ? 'B' : 'C');
        out("\"/>");
    } else if (mode == 10) {
        for (i = 6; i >= 0; i--) {
            struct tm t;
            time_t day;
            cam_time(&now, &t);
            day = day_start(t.tm_year + 1900, t.tm_mon + 1, t.tm_mday - i);
            cam_time(&day, &t);
            out("<DATE UtcTime=\"%ld\" DateStr=\"%04d-%02d-%02d\"/>", (long) day, t.tm_year + 1900, t.tm_mon + 1, t.tm_mday);
        }
    }
    out("</RESPONSE_PARAM>");
}

/* XML_TOPSEE requests: a SET message keeps its body under the get code, a GET message answers
 * the kept body, a record search (1021) answers from the recordings above, the system version
 * (1012) tells the firmware it runs, 1031 what the encoder can do, 1037 the 4G modem's state, 1050 the Wi-Fi networks in reach, the card (1014) is formatted by 1017, a factory reset (1002)
 * forgets what was kept. */
static void xml_reply(const char *gid, const char *req) {
    char type[64], code[16], ch[16], key[16];
    const char *b = strstr(req, "<MESSAGE_BODY>"), *be = strstr(req, "</MESSAGE_BODY>");
    int c = atoi(attr(req, "Msg_code", code, sizeof code, "0"));
    attr(req, "Msg_type", type, sizeof type, "");
    attr(req, "Msg_channel", ch, sizeof ch, "-1");
    out("<?xml version=\"1.0\" encoding=\"GB2312\" ?><XML_TOPSEE>\n<MESSAGE_HEADER\nMsg_type=\"%s\"\nMsg_code=\"%d\"\n"
        "Msg_flag=\"0\"\nMsg_channel=\"%s\"/>\n<MESSAGE_BODY>", type, c, ch);
    if (b && be) {
        b = ws(b + 14);
        while (be > b && (be[-1] == ' ' || be[-1] == '\n')) be--;
    }
    if (strstr(type, "SET") || c == 1103) {     /* the PTZ directions: set (1103) and read (1106) by control messages */
        snprintf(key, sizeof key, "x%d", get_code(c));
        if (b && be) put(gid, ch, key, b, (int) (be - b));
    } else if (strstr(type, "GET") || c == 1106) {
        const char *v;
        snprintf(key, sizeof key, "x%d", c);
        pthread_mutex_lock(&lock);
        v = get(gid, ch, key);
        if (!v && c == 306 && (v = strstr(get(gid, ch, "x300"), "<WIFIConfig"))) {
            /* the Wi-Fi part of the network config */
            const char *end = strstr(v, "</WIFIConfig>");
            out("%.*s", end ? (int) (end - v) + 13 : 0, v);
            v = NULL;
        }
        /* the kept request body answers as the response: REQUEST_PARAM becomes RESPONSE_PARAM */
        for (; v && *v; ) {
            const char *r = strstr(v, "REQUEST_PARAM");
            if (!r) { out("%s", v); break; }
            out("%.*sRESPONSE_PARAM", (int) (r - v), v);
            v = r + 13;
        }
        pthread_mutex_unlock(&lock);
    } else if (c == 1021 && b) {
        record_search(b);
    } else if (c == 1031) {
        out("%s", MEDIA_CAPS);
    } else if (c == 1050) {
        /* the Wi-Fi networks in reach (Office an open one) */
        out("<RESPONSE_PARAM ApCount=\"2\"><WifiAp Ssid=\"Home-5G\" WirelessMode=\"11n\" AuthMode=\"WPA2PSK\" EncryptType=\"AES\" Quality=\"80\" SignalLevel=\"-80\" NoiseLevel=\"0\"/>"
            "<WifiAp Ssid=\"Office\" WirelessMode=\"11n\" AuthMode=\"OPEN\" EncryptType=\"NONE\" Quality=\"55\" SignalLevel=\"-55\" NoiseLevel=\"0\"/></RESPONSE_PARAM>");
    } else if (c == 1037) {
        /* the 4G modem on the SIM card in use (work4gcard: 0 first, 1 second) */
        /* and the operator choice (339, always sent for channel 1): automatic, or manual with the operator picked */
        const char *w = get(gid, "-1", "work4gcard"), *g4 = get(gid, "0", "x319");
        int slot = w ? atoi(w) : 0;
        char mb[8], ob[8];
        const char *manual = attr(g4 ? g4 : "", "Manual", mb, sizeof mb, "0"), *op = attr(g4 ? g4 : "", "CurOperator", ob, sizeof ob, "0");
        out("<Network4GStatus Manufacturer=\"Quectel\" Model=\"EC200\" ICCID=\"8986090000000000000%d\" IMEI=\"860000000000001\" IMSI=\"46000000000000%d\" "
            "WorkMode=\"LTE\" Operator=\"%s\" nSvrStatus=\"2\" nDialStatus=\"1\" nSimStatus=\"1\" nSignalLevel=\"4\" Manual=\"%s\" CurOperator=\"%s\" "
            "IccidList=\"89860900000000000001,89860900000000000002\"/>", slot + 1, slot, slot ? "46000" : "46011", manual, op);
    } else if (c == 1012) {
        /* the firmware it runs: the one it was upgraded to, else its factory one */
        const char *fw = get(gid, "fw", "version");
        out("<RESPONSE_PARAM KernelVersion=\"3.10\" FileSystemVersion=\"IPC %s build 1\"/>", fw ? fw : "V1.0.0");
    } else if (c == 1014) {
        /* the card: 30 GB with recordings on it until it is formatted (1017) */
        const char *u = get(gid, "sd", "used");
        int used = u ? atoi(u) : 12288;
        out("<RESPONSE_PARAM><DeviceInfo DevName=\"mmcblk0p1\" Status=\"1\" Mounted=\"1\" Total=\"30720\" Used=\"%d\" "
            "Free=\"%d\" Percent=\"%d\"/></RESPONSE_PARAM>", used, 30720 - used, used * 100 / 30720);
    } else if (c == 1017) {
        put(gid, "sd", "used", "0", 1);
    } else if (c == 1002) {
        /* a factory reset forgets what was set; retain="network" keeps the network settings (x3nn) */
        char pre[80];
        int i, j, n = snprintf(pre, sizeof pre, "%s/", gid), net = b && strstr(b, "retain=\"network\"") != NULL;
        pthread_mutex_lock(&lock);
        for (i = j = 0; i < nstore; i++) {
            const char *name = strrchr(store[i].k, '/') + 1;
            if (strncmp(store[i].k, pre, n) || (net && name[0] == 'x' && name[1] == '3' && strlen(name) == 4)) store[j++] = store[i];
            else { free(store[i].k); free(store[i].v); }
        }
        nstore = j;
        pthread_mutex_unlock(&lock);
    }
    out("</MESSAGE_BODY>\n</XML_TOPSEE>");
}

/* ---- zlib ---- */
static jbyteArray z_compress(JNIEnv *e, const char *p, int n, int level) {
    unsigned long len = compressBound(n);
    unsigned char *z = malloc(len);
    jbyteArray a = NULL;
    if (compress2(z, &len, (const unsigned char *) p, n, level < 0 || level > 9 ? 6 : level) == 0) a = bytes(e, z, (int) len);
    free(z);
    return a;
}

static char *z_uncompress(const char *p, int n, unsigned long *len) {
    unsigned long cap = n * 4 + 256;
    if (n < 2) return NULL;
    for (;;) {
        char *u = malloc(cap + 1);
        int r;
        *len = cap;
        r = uncompress((unsigned char *) u, len, (const unsigned char *) p, n);
        if (r == 0) { u[*len] = 0; return u; }
        free(u);
        if (r != -5 || cap > (64u << 20)) return NULL;
        cap *= 4;
    }
}

static jbyteArray zl_compress(JNIEnv *e, jobject thiz, jbyteArray in, jint level) {
    int n;
    char *p = cbytes(e, in, &n);
    jbyteArray a = z_compress(e, p, n, level);
    free(p);
    return a;
}

static jbyteArray zl_uncompress(JNIEnv *e, jobject thiz, jbyteArray in) {
    int n;
    unsigned long len;
    char *p = cbytes(e, in, &n), *u = z_uncompress(p, n, &len);
    jbyteArray a = u ? bytes(e, u, (int) len) : NULL;
    free(p);
    free(u);
    return a;
}

/* ---- glnk: channel ---- */
static void report_size(JNIEnv *e, obj *player) {
    obj *r = player ? player->render : NULL;
    int w = player && player->chan && !player->chan->hd ? 640 : 1920, h = w == 640 ? 360 : 1080;
    jmethodID m;
    jobject bmp;
    if (!r || !r->ref) return;
    call_static(e, r, "postEventFromNative", "(Ljava/lang/Object;IIILjava/lang/Object;)V", r->ref, 0, w, h, NULL);
    m = (*e)->GetStaticMethodID(e, r->cls, "prepareBitmap", "(Ljava/lang/Object;II)Landroid/graphics/Bitmap;");
    if (!m) { clear(e); return; }
    bmp = (*e)->CallStaticObjectMethod(e, r->cls, m, r->ref, w, h);
    clear(e);
    /* The picture: with no sensor behind it, the frame is one test colour (not blank). */
    if (bmp) {
        m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, bmp), "eraseColor", "(I)V");
        if (m) (*e)->CallVoidMethod(e, bmp, m, (jint) 0xFF3A6EA5);
        clear(e);
    }
    call_static(e, r, "postRender", "(Ljava/lang/Object;Landroid/graphics/Bitmap;)V", r->ref, bmp);
}

/* The stream format block GlnkStreamFormat reads: 8 kHz mono audio. */
static void stream_info(JNIEnv *e, obj *c) {
    unsigned char f[32] = {0};
    jbyteArray a;
    f[20] = 0x40; f[21] = 0x1f;     /* 8000 samples per second */
    f[30] = 1;                      /* one channel */
    a = bytes(e, f, sizeof f);
    call_static(e, c, "onStreamInfoCallBack", "(Ljava/lang/Object;[B)V", c->ref, a);
}

/* The callers pass the device id first (in the place the SDK names userName), then the user. */
static jint dc_setMetaData(JNIEnv *e, jobject thiz, jbyteArray gid, jbyteArray user, jbyteArray pwd, jint role, jint type, jint wait) {
    obj *o = ctx(e, thiz);
    char *g = cbytes(e, gid, NULL);
    if (o) snprintf(o->gid, sizeof o->gid, "%s", g);
    if (o && (type == 0 || type == 1)) o->hd = type == 0;   /* live: main (HD) or sub (SD) stream */
    free(g);
    return 0;
}

static jint dc_start(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    if (!o) return -1;
    event(e, o, "{\"name\":\"onConnecting\"}");
    event(e, o, "{\"name\":\"onConnected\",\"mode\":1,\"ip\":\"127.0.0.1\",\"port\":6001}");
    event(e, o, "{\"name\":\"onAuthorized\",\"result\":1}");
    o->authorized = 1;
    if (o->player && o->player->started) { stream_info(e, o); report_size(e, o->player); }
    return 0;
}

/* The callers pass the channel first, then the stream type: 0 main (HD), 1 sub (SD). */
static void dc_startStream(JNIEnv *e, jobject thiz, jint chn, jint type, jint crypt) {
    obj *o = ctx(e, thiz);
    if (!o) return;
    if (type == 0 || type == 1) o->hd = type == 0;
    event(e, o, "{\"name\":\"onStartStreamRsp\",\"nResult\":1}");
    stream_info(e, o);
    report_size(e, o->player);
}

/* A recording of the stream to the file named (its path in place of the SDK's UUID): the file
 * holds the frame shown, h by w pixels of its one colour (ARGB), as no frames are encoded. */
static jint dc_startRecord(JNIEnv *e, jobject thiz, jint h, jint w, jbyteArray path, jint type) {
    char *p = cbytes(e, path, NULL);
    FILE *f = fopen(p, "wb");
    unsigned int px = 0xFF3A6EA5;
    long i;
    free(p);
    if (!f) return -1;
    for (i = 0; i < (long) w * h; i++) fwrite(&px, sizeof px, 1, f);
    fclose(f);
    return 0;
}

static void dc_stopStream(JNIEnv *e, jobject thiz) {
    event(e, ctx(e, thiz), "{\"name\":\"onStopStreamRsp\",\"nResult\":1}");
}

/* Message 431 switches the stream between HD (mode 0) and SD (mode 1). */
static jint dc_sendData(JNIEnv *e, jobject thiz, jint proto, jbyteArray data) {
    obj *o = ctx(e, thiz);
    int n;
    char *p = cbytes(e, data, &n);
    if (o && proto == 431 && n >= 6) {
        o->hd = p[5] == 0;
        event(e, o, "{\"name\":\"onVideoModeChangeRsp\",\"bIsH265\":false,\"nHeight\":%d,\"nWidth\":%d}",
              o->hd ? 1080 : 360, o->hd ? 1920 : 640);
        report_size(e, o->player);
    }
    free(p);
    return o ? 0 : -1;
}

/* An NVR never told its channels has as many as it was bound with (the AIot99 server's chanums),
 * numbered from 1, each with an online camera. */
static void nvr_channels(JNIEnv *e, const char *gid) {
    jclass c = (*e)->FindClass(e, "com/bravavio/ac18pro/hosts/AIot99Host");
    jmethodID m = c ? (*e)->GetStaticMethodID(e, c, "chanums", "(Ljava/lang/String;)I") : NULL;
    int n = m ? (*e)->CallStaticIntMethod(e, c, m, (*e)->NewStringUTF(e, gid)) : 0, i, len = 1;
    char *v = malloc(64 * (n > 0 ? n : 0) + 3);
    clear(e);
    strcpy(v, "[");
    for (i = 1; i <= n; i++)
        len += sprintf(v + len, "%s{\"ChannelNumber\":%d,\"ChannelState\":1,\"Protocol\":\"ACP\"}", i > 1 ? "," : "", i);
    strcpy(v + len, "]");
    pthread_mutex_lock(&lock);
    if (n > 0 && !get(gid, "-1", "ChannelList")) put(gid, "-1", "ChannelList", v, len + 1);
    pthread_mutex_unlock(&lock);
    free(v);
}

/* LT protocol data: zlib-compressed XML or JSON; the answer goes back the same way. */
static jint dc_sendManuData(JNIEnv *e, jobject thiz, jbyteArray data) {
    obj *o = ctx(e, thiz);
    int n;
    unsigned long len;
    char *p = cbytes(e, data, &n), *req = z_uncompress(p, n, &len);
    free(p);
    if (!o || !req) { free(req); return -1; }
    if (strstr(req, "\"ChannelList\"")) nvr_channels(e, o->gid);
    pthread_mutex_lock(&lock);
    sblen = 0;
    out("%s", "");
    if (*ws(req) == '{') json_reply(o->gid, ws(req)); else xml_reply(o->gid, req);
    p = strdup(sb);
    pthread_mutex_unlock(&lock);
    call_static(e, o, "onIOCtrlManuCallBack", "(Ljava/lang/Object;[B)V", o->ref, z_compress(e, p, strlen(p), 6));
    free(req);
    free(p);
    return 0;
}

static int hms(int v) { return v / 10000 * 3600 + v / 100 % 100 * 60 + v % 100; }

static long long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

/* Card playback position of a player: it runs from where it was put at its speed unless paused. */
static long long pb_now(obj *p) {
    return p->pbpaused ? p->pbpos : p->pbpos + (now_ms() - p->pbat) * p->pbspeed;
}

/* Plays (or seeks) the card from a day and time: the app passes year, month, day, h, m, s. */
static void pb_at(obj *p, int y, int m, int d, int h, int mi, int s) {
    if (!p) return;
    p->pbdate = y << 16 | m << 8 | d;
    p->pbpos = ((h * 60 + mi) * 60 + s) * 1000LL;
    p->pbat = now_ms();
    p->pbspeed = 1;
    p->pbpaused = 0;
}

static jint dc_pbPlay(JNIEnv *e, jobject thiz, jint a, jint b, jint y, jint m, jint d, jint h, jint mi, jint s) {
    obj *o = ctx(e, thiz);
    event(e, o, "{\"name\":\"onPBPlayRsp\",\"result\":1,\"fileDuration\":%d}", 86400 - (h * 60 + mi) * 60 - s);
    if (o) { pb_at(o->player, y, m, d, h, mi, s); report_size(e, o->player); }
    return 0;
}

/* Pause (2), resume (3), faster (5, to the speed given) and seek (7) move the player's position. */
static int pb_ctrl(JNIEnv *e, jobject thiz, int cmd, int x) {
    obj *o = ctx(e, thiz), *p = o ? o->player : NULL;
    if (p && p->pbdate && (cmd == 2 || cmd == 3 || cmd == 5)) {
        p->pbpos = pb_now(p);
        p->pbat = now_ms();
        if (cmd == 5) p->pbspeed = x > 0 ? x : 1;
        p->pbpaused = cmd == 2;
    }
    event(e, o, "{\"name\":\"onPBCtrlRsp\",\"result\":1,\"nCtrlCmd\":%d}", cmd);
    return 0;
}
static jint dc_pbCtrl(JNIEnv *e, jobject t, jint a, jint b, jint c, jint d) { return pb_ctrl(e, t, a, b); }
static jint dc_pbPause(JNIEnv *e, jobject t) { return pb_ctrl(e, t, 2, 0); }
static jint dc_pbResume(JNIEnv *e, jobject t) { return pb_ctrl(e, t, 3, 0); }
static jint dc_pbPlus(JNIEnv *e, jobject t, jint x) { return pb_ctrl(e, t, 5, x); }
static jint dc_pbMinus(JNIEnv *e, jobject t, jint x) { return pb_ctrl(e, t, 6, x); }
static jint dc_pbSeekto(JNIEnv *e, jobject t, jint y, jint m, jint d, jint h, jint mi, jint s) {
    obj *o = ctx(e, t);
    if (o) pb_at(o->player, y, m, d, h, mi, s);
    return pb_ctrl(e, t, 7, 0);
}

static jint dc_startTalking(JNIEnv *e, jobject thiz) {
    event(e, ctx(e, thiz), "{\"name\":\"onTalkingResp\",\"result\":1}");
    return 0;
}

/* The device's firmware identity, as the OTA check reads it. */
static jint dc_getFirmwareVersion(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    const char *fw = o ? get(o->gid, "fw", "version") : NULL;
    event(e, o, "{\"name\":\"onFirmwareVersionRsp\",\"data\":\"{\\\"AppCom\\\":\\\"standin\\\","
          "\\\"HDVersion\\\":\\\"%s\\\",\\\"ReleaseTime\\\":\\\"%s\\\",\\\"SolCom\\\":\\\"standin\\\"}\"}", fw ? fw : "V1.0", __DATE__);
    return 0;
}

/* A firmware upgrade: its download half done, then done (3), a moment apart; the camera then runs
 * the firmware it downloaded. */
static void *upgrade(void *p) {
    JNIEnv *e;
    obj *o = p;
    const char *next;
    (*jvm)->AttachCurrentThread(jvm, (void **) &e, NULL);
    usleep(300000);
    event(e, p, "{\"name\":\"onStartFirmwareUpdateRsp\",\"nType\":1,\"nSize\":4096,\"nCurrLen\":2048,\"nReverse\":0}");
    usleep(300000);
    pthread_mutex_lock(&lock);
    if ((next = get(o->gid, "fw", "download"))) put(o->gid, "fw", "version", next, (int) strlen(next));
    pthread_mutex_unlock(&lock);
    event(e, p, "{\"name\":\"onStartFirmwareUpdateRsp\",\"nType\":3,\"nSize\":4096,\"nCurrLen\":4096,\"nReverse\":0}");
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

/* The upgrade downloads the firmware that the firmware server (AIot99Host) publishes for the camera. */
static jint dc_startFirmwareUpdate(JNIEnv *e, jobject thiz) {
    pthread_t t;
    obj *o = ctx(e, thiz);
    jclass c = (*e)->FindClass(e, "com/bravavio/ac18pro/hosts/AIot99Host");
    jmethodID m = c ? (*e)->GetStaticMethodID(e, c, "published", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring v = m && o ? (*e)->CallStaticObjectMethod(e, c, m, (*e)->NewStringUTF(e, o->gid)) : NULL;
    clear(e);
    if (v) {
        const char *s = (*e)->GetStringUTFChars(e, v, NULL);
        put(o->gid, "fw", "download", s, (int) strlen(s));
        (*e)->ReleaseStringUTFChars(e, v, s);
    }
    if (!o || pthread_create(&t, NULL, upgrade, o)) return -1;
    pthread_detach(t);
    return 0;
}

static jint dc_sendPTZCmd(JNIEnv *e, jobject thiz, jint code, jint speed) {
    event(e, ctx(e, thiz), "{\"name\":\"onPtzCtrlRsp\",\"nResult\":1,\"nReserse\":%d}", code);
    return 0;
}

/* ---- glnk: player ---- */
static void pl_setDataChannel(JNIEnv *e, jobject thiz, jlong c) {
    obj *o = ctx(e, thiz), *ch = (obj *) (intptr_t) c;
    if (!o) return;
    o->chan = ch;
    if (ch) ch->player = o;
}

static void pl_setViewRender(JNIEnv *e, jobject thiz, jlong r) {
    obj *o = ctx(e, thiz);
    if (o) o->render = (obj *) (intptr_t) r;
}

static jint pl_start(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    if (!o) return -1;
    o->started = time(NULL);
    if (o->chan && o->chan->authorized) { stream_info(e, o->chan); report_size(e, o); }
    return 0;
}

static jint pl_stop(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    if (o) o->started = 0;
    return 0;
}

/* Card playback: ms into the played day; otherwise seconds since the stream started. */
static jint pl_position(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    if (o && o->pbdate) return (jint) pb_now(o);
    return o && o->started ? (jint) (time(NULL) - o->started) : 0;
}

static jint pl_date(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    return o ? o->pbdate : 0;
}

/* ---- glnk: service and cloud ---- */
/* A device comes online, then tells its abilities: those kept for it (ExtraCapabilities, set through
 * the JSON protocol), else what its hardware has: its card, a 4G modem (NetworkType 2) with a SIM
 * switch (work4gcard), a battery (DevicePower). */
static jint sv_addGID(JNIEnv *e, jobject thiz, jstring gid, jint n, jboolean b) {
    const char *g = (*e)->GetStringUTFChars(e, gid, NULL), *caps, *net;
    event(e, ctx(e, thiz), "{\"name\":\"dev_status\",\"gid\":\"%s\",\"status\":1}", g);
    pthread_mutex_lock(&lock);
    caps = get(g, "-1", "ExtraCapabilities");
    net = get(g, "-1", "NetworkType");
    if (caps) event(e, ctx(e, thiz), "{\"name\":\"onDevAbilityCallBack\",\"pGid\":\"%s\",\"pDevFuncList\":%s}", g, caps);
    else event(e, ctx(e, thiz), "{\"name\":\"onDevAbilityCallBack\",\"pGid\":\"%s\",\"pDevFuncList\":\"storage_support%s%s%s\"}", g,
               net && atoi(net) == 2 ? ",mobile_net" : "", get(g, "-1", "work4gcard") ? ",dual4gswitch" : "", get(g, "-1", "DevicePower") ? ",battery_mode" : "");
    pthread_mutex_unlock(&lock);
    (*e)->ReleaseStringUTFChars(e, gid, g);
    return 0;
}
static jint sv_addGIDSvr(JNIEnv *e, jobject thiz, jstring gid, jint n, jstring svr, jint port, jint ppp, jboolean b) {
    return sv_addGID(e, thiz, gid, n, b);
}
static jint sv_state(JNIEnv *e, jobject thiz, jstring gid) { return 1; }
static jstring sv_buildDate(JNIEnv *e, jobject thiz) { return (*e)->NewStringUTF(e, __DATE__); }

static jint cl_setMetaData(JNIEnv *e, jobject thiz, jbyteArray key, jint type, jbyteArray value, jint part, jbyteArray auth) {
    obj *o = ctx(e, thiz);
    char *g = cbytes(e, key, NULL), *d = cbytes(e, value, NULL);
    if (o) { snprintf(o->gid, sizeof o->gid, "%s", g); snprintf(o->day, sizeof o->day, "%s", d); o->part = part; }
    free(g); free(d);
    return 0;
}

/* A cloud search asks the cloud-storage host (the app's host setting) for the device's periods of
 * the day (part 1) or its days with recordings (part 7); each answer line is six numbers. Returns
 * how many it found. */
static int cloud_search(JNIEnv *e, obj *o) {
    jclass sys = (*e)->FindClass(e, "java/lang/System");
    jstring h = (*e)->CallStaticObjectMethod(e, sys, (*e)->GetStaticMethodID(e, sys, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;"), (*e)->NewStringUTF(e, "ac18pro.host"));
    char buf[8192], *p;
    int n = 0, n0 = 0, r, a[6], fd = -1;
    struct sockaddr_in sa = {0};
    if (o && h) {
        const char *url = (*e)->GetStringUTFChars(e, h, NULL);
        sa.sin_family = AF_INET;
        sa.sin_port = htons(atoi(strrchr(url, ':') + 1));
        sa.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
        (*e)->ReleaseStringUTFChars(e, h, url);
        fd = socket(AF_INET, SOCK_STREAM, 0);
    }
    if (fd >= 0 && !connect(fd, (struct sockaddr *) &sa, sizeof sa)) {
        n = snprintf(buf, sizeof buf, "GET /storageapi/Record/%s/%s/%d HTTP/1.0\r\n\r\n", o->gid, o->day, o->part);
        write(fd, buf, n);
        for (n = 0; n < (int) sizeof buf - 1 && (r = read(fd, buf + n, sizeof buf - 1 - n)) > 0; n += r) {}
    }
    if (fd >= 0) close(fd);
    buf[n] = 0;
    clear(e);
    p = strstr(buf, "\r\n\r\n");
    for (p = p ? p + 4 : buf + n; sscanf(p, "%d %d %d %d %d %d", a, a + 1, a + 2, a + 3, a + 4, a + 5) == 6; p = strchr(p, '\n') + 1) {
        event(e, o, "{\"name\":\"onCloudPeriodTime\",\"nBegHour\":%d,\"nBegMin\":%d,\"nBegSec\":%d,"
              "\"nEndHour\":%d,\"nEndMin\":%d,\"nEndSec\":%d}", a[0], a[1], a[2], a[3], a[4], a[5]);
        n0++;
        if (!strchr(p, '\n')) break;
    }
    event(e, o, "{\"name\":\"onSearchEnds\",\"result\":0}");
    return n0;
}

static jint cl_start(JNIEnv *e, jobject thiz) {
    cloud_search(e, ctx(e, thiz));
    return 0;
}

/* The cloud stream of a day (part 1) and the player it is handed to, which shows a picture when
 * the day has recordings. */
static jint cs_setMetaData(JNIEnv *e, jobject thiz, jbyteArray key, jint index, jbyteArray value, jbyteArray auth) {
    return cl_setMetaData(e, thiz, key, 0, value, 1, auth);
}
static void cp_setStream(JNIEnv *e, jobject thiz, jlong stream) {
    obj *o = ctx(e, thiz);
    if (o) o->chan = (obj *) (intptr_t) stream;
}
static jint cp_start(JNIEnv *e, jobject thiz) {
    obj *o = ctx(e, thiz);
    if (!o) return -1;
    o->started = time(NULL);
    if (o->chan && cloud_search(e, o->chan) > 0) report_size(e, o);
    return 0;
}

/* ---- NetSDKJNI: LAN cameras ---- */
static jobject agent;
static jlong next_handle = 1;

typedef struct { jlong h; int cmd; char *data; int kind; } pending;

/* Answers reach the app after the call that caused them has returned, as from a device. */
static void *deliver(void *arg) {
    pending *p = arg;
    JNIEnv *e;
    jclass c;
    jmethodID m;
    usleep(50000);
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &e, NULL);
    c = (*e)->GetObjectClass(e, agent);
    if (p->kind) {
        m = (*e)->GetMethodID(e, c, "StatusEventCallBackJNI", "(JI[B)I");
        (*e)->CallIntMethod(e, agent, m, p->h, p->cmd, bytes(e, "", 0));
    } else {
        m = (*e)->GetMethodID(e, c, "AuxResponseCallBackJNI", "(JI[B)I");
        (*e)->CallIntMethod(e, agent, m, p->h, p->cmd, bytes(e, p->data, strlen(p->data)));
    }
    clear(e);
    (*jvm)->DetachCurrentThread(jvm);
    free(p->data);
    free(p);
    return NULL;
}

static void later(JNIEnv *e, jobject thiz, jlong h, int cmd, const char *data, int kind) {
    pending *p = malloc(sizeof *p);
    pthread_t t;
    if (!agent) agent = (*e)->NewGlobalRef(e, thiz);
    p->h = h; p->cmd = cmd; p->data = strdup(data ? data : ""); p->kind = kind;
    pthread_create(&t, NULL, deliver, p);
    pthread_detach(t);
}

/* Status 4: logged in. */
static jlong fa_login(JNIEnv *e, jobject thiz, jstring ip, jint port, jstring user, jstring pwd) {
    jlong h = __sync_fetch_and_add(&next_handle, 1);
    later(e, thiz, h, 4, NULL, 1);
    return h;
}

/* The card's record distribution of every day, one character a minute (C none, A scheduled):
 * the minutes of the record schedule set on the camera (720, kept as 700: each TimeSpan). */
static void lan_card(char *d) {
    const char *c, *p, *s, *t;
    int h1, m1, h2, m2, i;
    memset(d, 'C', 1440);
    d[1440] = 0;
    pthread_mutex_lock(&lock);
    c = get("lan", "0", "x700");
    for (p = strstr(c, "<TimeSpan"); p; p = strstr(p + 1, "<TimeSpan")) {
        s = strstr(p, "StartTime=\"");
        t = strstr(p, "EndTime=\"");
        if (s && t && sscanf(s + 11, "%d:%d", &h1, &m1) == 2 && sscanf(t + 9, "%d:%d", &h2, &m2) == 2)
            for (i = h1 * 60 + m1; i < h2 * 60 + m2 && i < 1440; i++) d[i] = 'A';
    }
    pthread_mutex_unlock(&lock);
}

/* A live stream (or, replay set, the card's recordings from ms after midnight until the recorded
 * minutes end): the stream header (H.264 1280x720 at 10 fps, PCMA 8 kHz mono, the layout the
 * app's ADecoderParam reads), then one video frame every 100 ms, stamped with its time, until
 * stopped (playing[] no longer holds its token). */
static volatile jlong playing[64];
typedef struct { jlong h, token; int replay; long ms; } play;

static void *stream(void *arg) {
    play p = *(play *) arg;
    jlong h = p.h;
    unsigned char hdr[848] = "LAN", frame[64] = {0, 0, 0, 1};
    int v[] = {1280, 720, 24, 10, 1024}, a[] = {8000, 16, 1, 25, 64}, n;
    char d[1441];
    JNIEnv *e;
    jmethodID m;
    free(arg);
    lan_card(d);
    hdr[32] = hdr[34] = 1;
    memcpy(hdr + 36, "H264", 4);
    memcpy(hdr + 36 + 256, v, sizeof v);
    memcpy(hdr + 572, "PCMA", 4);
    memcpy(hdr + 572 + 256, a, sizeof a);
    usleep(50000);
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &e, NULL);
    m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, agent), p.replay ? "ReplayDataCallBackJNI" : "RealDataCallBackJNI", "(JI[BIII)I");
    (*e)->CallIntMethod(e, agent, m, h, 2, bytes(e, hdr, sizeof hdr), (jint) sizeof hdr, 0, 0);
    clear(e);
    for (n = 0; playing[h % 64] == p.token && n < 36000 && !(p.replay && d[(p.ms + n * 100) / 60000 % 1440] == 'C'); n++) {
        jbyteArray f;
        frame[4] = n % 10 ? 0x41 : 0x65;
        memcpy(frame + 5, &n, sizeof n);
        f = bytes(e, frame, sizeof frame);
        (*e)->CallIntMethod(e, agent, m, h, 0, f, (jint) sizeof frame, 0, (jint) (p.ms + n * 100));
        clear(e);
        (*e)->DeleteLocalRef(e, f);
        usleep(100000);
    }
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

static void start_stream(JNIEnv *e, jobject thiz, jlong h, jlong token, int replay, long ms) {
    play *p = malloc(sizeof *p);
    pthread_t t;
    if (!agent) agent = (*e)->NewGlobalRef(e, thiz);
    p->h = h; p->token = token; p->replay = replay; p->ms = ms;
    playing[h % 64] = token;
    pthread_create(&t, NULL, stream, p);
    pthread_detach(t);
}

static jlong fa_realPlay(JNIEnv *e, jobject thiz, jint mode, jstring ip, jstring http, jstring url, jbyteArray chn) {
    jlong h = __sync_fetch_and_add(&next_handle, 1);
    start_stream(e, thiz, h, h, 0, 0);
    return h;
}

/* The replay of a login, from the time asked for (seconds since the epoch) or the next recorded
 * minute after it; a new seek replaces the running replay, control 7 stops it. */
static jint fa_replaySeek(JNIEnv *e, jobject thiz, jlong h, jlong t) {
    time_t s = (time_t) t;
    struct tm tm;
    char d[1441];
    long at;
    cam_time(&s, &tm);
    lan_card(d);
    for (at = (tm.tm_hour * 3600L + tm.tm_min * 60 + tm.tm_sec) * 1000; at < 86400000L && d[at / 60000] == 'C'; at = (at / 60000 + 1) * 60000);
    if (at < 86400000L) start_stream(e, thiz, h, __sync_fetch_and_add(&next_handle, 1), 1, at);
    return 0;
}

static jint fa_replayControl(JNIEnv *e, jobject thiz, jlong h, jlong ctl, jlong rate) {
    if (ctl == 7) playing[h % 64] = 0;
    return 0;
}

static jint fa_stopRealPlay(JNIEnv *e, jobject thiz, jlong h) {
    if (playing[h % 64] == h) playing[h % 64] = 0;
    return 0;
}

static jint fa_stopAll(JNIEnv *e, jobject thiz) {
    memset((void *) playing, 0, sizeof playing);
    return 0;
}

static jint fa_getConfig(JNIEnv *e, jobject thiz, jlong h, jint cmd) {
    char key[32];
    const char *v;
    snprintf(key, sizeof key, "x%d", cmd);
    pthread_mutex_lock(&lock);
    v = get("lan", "0", key);
    later(e, thiz, h, cmd, v, 0);
    pthread_mutex_unlock(&lock);
    return 0;
}

static jint fa_setConfig(JNIEnv *e, jobject thiz, jlong h, jint cmd, jbyteArray buf) {
    char key[32], *p = cbytes(e, buf, NULL);
    snprintf(key, sizeof key, "x%d", get_code(cmd));
    put("lan", "0", key, p, strlen(p));
    later(e, thiz, h, cmd, "", 0);
    free(p);
    return 0;
}

/* 1021 asks for a day's record distribution (recorded above) or, with SearchMode 10, the days
 * that hold recordings: the last seven (of the local zone) while the schedule has minutes. */
static jint fa_sysControl(JNIEnv *e, jobject thiz, jlong h, jint cmd, jbyteArray buf) {
    char d[1441], r[1600], *q = buf ? cbytes(e, buf, NULL) : NULL;
    time_t now = time(NULL), day;
    struct tm t;
    int i, n;
    lan_card(d);
    snprintf(r, sizeof r, "<RESPONSE_PARAM SearchMode=\"1\"><RECORD_DISTRIBUTE Distribute=\"%s\"/></RESPONSE_PARAM>", d);
    if (q && strstr(q, "SearchMode=\"10\"")) {
        n = sprintf(r, "<RESPONSE_PARAM SearchMode=\"10\" Page=\"0\" PageTotal=\"1\">");
        for (i = 6; i >= 0 && strchr(d, 'A'); i--) {
            cam_time(&now, &t);
            day = day_start(t.tm_year + 1900, t.tm_mon + 1, t.tm_mday - i);
            cam_time(&day, &t);
            n += sprintf(r + n, "<DATE UtcTime=\"%ld\" DateStr=\"%04d-%02d-%02d\"/>", (long) day, t.tm_year + 1900, t.tm_mon + 1, t.tm_mday);
        }
        sprintf(r + n, "</RESPONSE_PARAM>");
    }
    free(q);
    later(e, thiz, h, cmd, cmd == 1021 ? r : "", 0);
    return 0;
}

/* ---- auth-lib and xfwebttsjni ---- */
static char *sign;
static void au_initSign(JNIEnv *e, jclass c, jstring s) {
    const char *p = (*e)->GetStringUTFChars(e, s, NULL);
    free(sign);
    sign = strdup(p);
    (*e)->ReleaseStringUTFChars(e, s, p);
}
static jstring au_key(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, DEV_KEY); }

/* Writes 16 kHz 16-bit mono PCM, a 100 ms tone per character; 0 means done, as the engine answers. */
static jlong tts_transform(JNIEnv *e, jclass c, jstring a, jstring b, jstring k, jstring text, jstring path,
                           jstring spk, jint x, jint y, jint vol, jint speed) {
    const char *t = (*e)->GetStringUTFChars(e, text, NULL), *f = (*e)->GetStringUTFChars(e, path, NULL);
    FILE *o = fopen(f, "wb");
    long n = 0, i, s;
    for (i = 0; o && t[i]; i++)
        for (s = 0; s < 1600; s++, n += 2) {
            short v = (short) ((s / (8 + (unsigned char) t[i] % 8)) % 2 ? 6000 : -6000);
            fwrite(&v, 2, 1, o);
        }
    if (o) fclose(o);
    (*e)->ReleaseStringUTFChars(e, text, t);
    (*e)->ReleaseStringUTFChars(e, path, f);
    return o && n ? 0 : -1;
}

/* ---- registration ---- */
static jlong generic(void) { return 0; }

static const struct { const char *cls, *name; void *fn; } impl[] = {
    {"", "native_setup", n_setup}, {"", "native_release", n_release},
    {"glnk/client/DataChannel", "native_setMetaData", dc_setMetaData},
    {"glnk/client/DataChannel", "native_start", dc_start},
    {"glnk/client/DataChannel", "native_startStream", dc_startStream},
    {"glnk/client/DataChannel", "native_stopStream", dc_stopStream},
    {"glnk/client/DataChannel", "native_startRecord", dc_startRecord},
    {"glnk/client/DataChannel", "native_sendData", dc_sendData},
    {"glnk/client/DataChannel", "native_sendManuData", dc_sendManuData},
    {"glnk/client/DataChannel", "native_pbPlay", dc_pbPlay},
    {"glnk/client/DataChannel", "native_pbCtrl", dc_pbCtrl},
    {"glnk/client/DataChannel", "native_pbPause", dc_pbPause},
    {"glnk/client/DataChannel", "native_pbResume", dc_pbResume},
    {"glnk/client/DataChannel", "native_pbPlus", dc_pbPlus},
    {"glnk/client/DataChannel", "native_pbMinus", dc_pbMinus},
    {"glnk/client/DataChannel", "native_pbSeekto", dc_pbSeekto},
    {"glnk/client/DataChannel", "native_startTalking", dc_startTalking},
    {"glnk/client/DataChannel", "native_sendPTZCmd", dc_sendPTZCmd},
    {"glnk/client/DataChannel", "native_getFirmwareVersion", dc_getFirmwareVersion},
    {"glnk/client/DataChannel", "native_startFirmwareUpdate", dc_startFirmwareUpdate},
    {"glnk/media/GlnkPlayer", "native_setDataChannel", pl_setDataChannel},
    {"glnk/media/GlnkPlayer", "native_setViewRender", pl_setViewRender},
    {"glnk/media/GlnkPlayer", "native_start", pl_start},
    {"glnk/media/GlnkPlayer", "native_stop", pl_stop},
    {"glnk/media/GlnkPlayer", "native_getCurTimestamp", pl_position},
    {"glnk/media/GlnkPlayer", "native_getCurDate", pl_date},
    {"glnk/media/GlnkCloudPlayer", "native_setViewRender", pl_setViewRender},
    {"glnk/media/GlnkCloudPlayer", "native_start", cp_start},
    {"glnk/media/GlnkCloudPlayer", "native_setCloudAVStream", cp_setStream},
    {"glnk/cloud/GlnkCloudAVStream", "native_setMetaData", cs_setMetaData},
    {"glnk/media/GlnkCloudPlayer", "native_getCurTimestamp", pl_position},
    {"glnk/service/GlnkService", "native_addGID", sv_addGID},
    {"glnk/service/GlnkService", "native_addGidWithSvrPort", sv_addGIDSvr},
    {"glnk/service/GlnkService", "native_getStateByDevId", sv_state},
    {"glnk/service/GlnkService", "native_getGlnkBuildDate", sv_buildDate},
    {"glnk/cloud/GlnkCloudSearch", "native_start", cl_start},
    {"glnk/cloud/GlnkCloudSearch", "native_setMetaData", cl_setMetaData},
    {"ipc/android/sdk/impl/FunclibAgent", "LoginDev", fa_login},
    {"ipc/android/sdk/impl/FunclibAgent", "RealPlay", fa_realPlay},
    {"ipc/android/sdk/impl/FunclibAgent", "StopRealPlay", fa_stopRealPlay},
    {"ipc/android/sdk/impl/FunclibAgent", "ReplayStartOrSeek", fa_replaySeek},
    {"ipc/android/sdk/impl/FunclibAgent", "ReplayControl", fa_replayControl},
    {"ipc/android/sdk/impl/FunclibAgent", "StopAllRealPlay", fa_stopAll},
    {"ipc/android/sdk/impl/FunclibAgent", "GetDevConfig", fa_getConfig},
    {"ipc/android/sdk/impl/FunclibAgent", "SetDevConfig1", fa_setConfig},
    {"ipc/android/sdk/impl/FunclibAgent", "SystemControl1", fa_sysControl},
    {"com/fenveto/zlib/JniZLib", "zLibCompress", zl_compress},
    {"com/fenveto/zlib/JniZLib", "zLibUncompress", zl_uncompress},
    {"com/fenveto/secure/AuthManager", "initSign", au_initSign},
    {"com/fenveto/secure/AuthManager", "", au_key},
    {"com/quarotec/txt2voicesynthesizer/OnlineText2Voice", "transform", tts_transform},
};

/* The classes whose native methods each library holds; the first is loaded already. */
static const char *classes(void) {
    if (!strcmp(LIB, "glnkav"))
        return "glnk/util/LogMgr glnk/service/GlnkService glnk/client/DataChannel glnk/client/FactoryAutoTest "
               "glnk/client/GlnkFeatureAuth glnk/client/LanSearcher glnk/cloud/GlnkCloudAVStream "
               "glnk/cloud/GlnkCloudDownLoadFile glnk/cloud/GlnkCloudSearch glnk/media/GlnkAViewRender "
               "glnk/media/GlnkAvDecData glnk/media/GlnkCloudPlayer glnk/media/GlnkOrgRecordPlayer "
               "glnk/media/GlnkPlayer glnk/media/GlnkPreConnPlayer glnk/record/GlnkOrgRecord";
    if (!strcmp(LIB, "NetSDKJNI")) return "ipc/android/sdk/impl/FunclibAgent";
    if (!strcmp(LIB, "z_lib_jni")) return "com/fenveto/zlib/JniZLib";
    if (!strcmp(LIB, "auth-lib")) return "com/fenveto/secure/AuthManager";
    if (!strcmp(LIB, "xfwebttsjni")) return "com/quarotec/txt2voicesynthesizer/OnlineText2Voice";
    if (!strcmp(LIB, "iotapiclient")) return "com/aliyun/iotx/linkvisual/apiclient/APIHelper";
    return "";
}

/* JNI type descriptor of a java.lang.Class, into d. */
static void descriptor(JNIEnv *e, jobject c, char *d, int n) {
    static const char *prim[][2] = {{"int", "I"}, {"long", "J"}, {"boolean", "Z"}, {"byte", "B"}, {"short", "S"},
                                    {"char", "C"}, {"float", "F"}, {"double", "D"}, {"void", "V"}};
    jclass cc = (*e)->FindClass(e, "java/lang/Class");
    jstring s = (*e)->CallObjectMethod(e, c, (*e)->GetMethodID(e, cc, "getName", "()Ljava/lang/String;"));
    const char *name = (*e)->GetStringUTFChars(e, s, NULL);
    int i;
    char *p;
    for (i = 0; i < 9 && strcmp(name, prim[i][0]); i++) {}
    if (i < 9) snprintf(d, n, "%s", prim[i][1]);
    else snprintf(d, n, name[0] == '[' ? "%s" : "L%s;", name);
    for (p = d; *p; p++) if (*p == '.') *p = '/';
    (*e)->ReleaseStringUTFChars(e, s, name);
}

/* Registers every native method of cls: the implementation above when there is one, else a
 * function that answers 0. */
static void register_class(JNIEnv *e, jclass cls, const char *cname) {
    jclass cc = (*e)->FindClass(e, "java/lang/Class"), mc = (*e)->FindClass(e, "java/lang/reflect/Method");
    jobjectArray ms = (*e)->CallObjectMethod(e, cls, (*e)->GetMethodID(e, cc, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;"));
    jmethodID mod = (*e)->GetMethodID(e, mc, "getModifiers", "()I"),
              nm = (*e)->GetMethodID(e, mc, "getName", "()Ljava/lang/String;"),
              pt = (*e)->GetMethodID(e, mc, "getParameterTypes", "()[Ljava/lang/Class;"),
              rt = (*e)->GetMethodID(e, mc, "getReturnType", "()Ljava/lang/Class;");
    int i, j, k, n = ms ? (*e)->GetArrayLength(e, ms) : 0;
    for (i = 0; i < n; i++) {
        jobject m = (*e)->GetObjectArrayElement(e, ms, i);
        JNINativeMethod r;
        char sig[512] = "(", d[256];
        jobjectArray ps;
        jstring s;
        const char *name;
        if (!((*e)->CallIntMethod(e, m, mod) & 0x100)) { (*e)->DeleteLocalRef(e, m); continue; }
        (*e)->PushLocalFrame(e, 64);
        ps = (*e)->CallObjectMethod(e, m, pt);
        for (j = 0; j < (*e)->GetArrayLength(e, ps); j++) {
            descriptor(e, (*e)->GetObjectArrayElement(e, ps, j), d, sizeof d);
            strncat(sig, d, sizeof sig - strlen(sig) - 1);
        }
        strncat(sig, ")", sizeof sig - strlen(sig) - 1);
        descriptor(e, (*e)->CallObjectMethod(e, m, rt), d, sizeof d);
        strncat(sig, d, sizeof sig - strlen(sig) - 1);
        s = (*e)->CallObjectMethod(e, m, nm);
        name = (*e)->GetStringUTFChars(e, s, NULL);
        r.name = (char *) name;
        r.signature = sig;
        r.fnPtr = (void *) generic;
        for (k = 0; k < (int) (sizeof impl / sizeof impl[0]); k++)
            if ((!*impl[k].cls || !strcmp(impl[k].cls, cname)) && (!*impl[k].name ? d[0] == 'L' : !strcmp(impl[k].name, name)))
                { r.fnPtr = impl[k].fn; break; }
        if ((*e)->RegisterNatives(e, cls, &r, 1)) clear(e);
        (*e)->ReleaseStringUTFChars(e, s, name);
        (*e)->PopLocalFrame(e, NULL);
        (*e)->DeleteLocalRef(e, m);
    }
}

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *e;
    char list[1024], *name, *save = NULL;
    jobject loader = NULL;
    jclass cc;
    jmethodID forName;
    jvm = vm;
    (*vm)->GetEnv(vm, (void **) &e, JNI_VERSION_1_6);
    cc = (*e)->FindClass(e, "java/lang/Class");
    forName = (*e)->GetStaticMethodID(e, cc, "forName", "(Ljava/lang/String;ZLjava/lang/ClassLoader;)Ljava/lang/Class;");
    snprintf(list, sizeof list, "%s", classes());
    for (name = strtok_r(list, " ", &save); name; name = strtok_r(NULL, " ", &save)) {
        char dotted[128], *p;
        jclass c;
        if (!loader) {
            /* the classes are looked up without being initialised, in the loader of the first */
            jclass first = (*e)->FindClass(e, name);
            if (!first) { clear(e); return JNI_VERSION_1_6; }
            loader = (*e)->CallObjectMethod(e, first, (*e)->GetMethodID(e, cc, "getClassLoader", "()Ljava/lang/ClassLoader;"));
        }
        snprintf(dotted, sizeof dotted, "%s", name);
        for (p = dotted; *p; p++) if (*p == '/') *p = '.';
        c = (*e)->CallStaticObjectMethod(e, cc, forName, (*e)->NewStringUTF(e, dotted), JNI_FALSE, loader);
        if (!c) { clear(e); continue; }
        register_class(e, c, name);
    }
    return JNI_VERSION_1_6;
}
