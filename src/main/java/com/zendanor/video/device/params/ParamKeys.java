/*
 * Gathers shared numeric codes and string keys, so that code which writes a key-value bundle and
 * code which reads it use identical key names.
 */
package com.zendanor.video.device.params;

/**
 * Description: 参数key
 */
public class ParamKeys {
    /**
     * These numbers carry no meaning inside this class; they are plain constants compared by
     * value.
     */
    public static final int CODE_10001 = 10001;

    public static final int CODE_10002 = 10002;

    public static final int CODE_10003 = 10003;

    public static final int CODE_1001 = 1001;

    public static final int CODE_1002 = 1002;

    public static final int CODE_1003 = 1003;

    public static final String KEY_DEVICE_ID = "device_id";

    public static final String KEY_DATA_TYPE = "data_type";

    public static final String KEY_TIMESTAMP = "timestamp";

    public static final String KEY_PUSH_MSG = "push_msg";

    public static final String KEY_CONNECTION_MODE = "connection_mode";

    public static final String KEY_WIFI_INFO = "wifi_info";

    /**
     * Same string as KEY_DEVICE_ID; the other _2 constants likewise repeat scan_type, data_type,
     * timestamp and push_msg, so each pair reads and writes one shared entry.
     */
    public static final String KEY_DEVICE_ID_2 = "device_id";

    public static final String KEY_PRODUCT_CODE = "product_code";

    public static final String KEY_SCAN_TYPE = "scan_type";

    public static final String KEY_SCAN_TYPE_2 = "scan_type";

    public static final String KEY_OWNER_NAME = "owner_name";

    public static final String KEY_DATA_TYPE_2 = "data_type";

    public static final String KEY_FROM_LIST = "from_list";

    public static final String KEY_CHANNEL = "channel";

    public static final String KEY_FILE_PATH = "file_path";

    public static final String KEY_TIMESTAMP_2 = "timestamp";

    public static final String KEY_PUSH_MSG_2 = "push_msg";

    public static final String KEY_HEIGHT = "height";

    public static final String KEY_FRAGMENT_FROM = "fragment_from";

    public static final String KEY_CLOUD_OPEN = "cloud_open";

    public static final String KEY_PASSWORD = "password";

    public static final String KEY_PASSWORD_HELP = "password_help";

    public static final String KEY_RESET_TYPE = "reset_type";

    public static final String KEY_CHECK_PWD_TYPE = "check_pwd_type";

    public static final String KEY_IS_CONFIRM_PWD = "is_confirm_pwd";

    public static final String KEY_DEVICE_INFOS = "device_infos";
}
