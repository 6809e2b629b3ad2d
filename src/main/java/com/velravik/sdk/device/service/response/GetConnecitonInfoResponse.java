/*
 * Holds connection statistics for a device link: connection type, state, latency, traffic totals,
 * client and user lists and Wi-Fi quality. The fields are package-private, and within this class
 * only noConnection assigns them. The int constants give the known connection-type codes.
 * noConnection builds a placeholder for the case where there is no link, and toString renders the
 * type through connTypeToString for logging.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetConnecitonInfoResponse extends BaseCmdResponse {
    
    /**
     * Connection-type codes run from -1 to 6. connTypeToString maps each of them to a label and
     * any other value to UNKNOWN(n).
     */
    public static final int CONST_CONN_TYPE_NO_CONN = -1;
    public static final int CONST_CONN_TYPE_P2P_UDP_LOCAL = 0;
    public static final int CONST_CONN_TYPE_P2P_UDP_OUTSIDE = 1;
    public static final int CONST_CONN_TYPE_RELAY = 2;
    public static final int CONST_CONN_TYPE_P2P_TCP = 3;
    public static final int CONST_CONN_TYPE_TCP_LOCAL = 4;
    public static final int CONST_CONN_TYPE_TCP_OUTSIDE = 5;
    public static final int CONST_CONN_TYPE_LOG_TAIL = 6;

    /**
     * Placeholder for the case where no link exists: type -1, three zero latency samples and empty
     * user arrays rather than null, so callers can index or iterate them. All other fields keep
     * Java defaults (false or 0).
     */
    public static GetConnecitonInfoResponse noConnection() {
        GetConnecitonInfoResponse info = new GetConnecitonInfoResponse();
        info.conn_type = CONST_CONN_TYPE_NO_CONN;
        info.conn_threesecond_ttl = new int[]{0, 0, 0};
        info.user_ids = new String[]{};
        info.user_avstatus = new byte[]{};
        return info;
    }

    public int getConnectionType() {
        return conn_type;
    }

    int conn_type;   //连接类型, 0 局域网, 1 外网, 2 转发  3.(服务器转发TCP)
    boolean conn_stat;      //当前网络状态 true 连接  false 断开
    int conn_ttl;       // 网络延时
    long conn_totalsize;      //总流量
    int conn_avgflowsize;     //平均带宽
    int conn_starttime;       //  最后一次网络连接时间(s)
    int client_conn_count;    //  连接数
    int[] conn_threesecond_ttl;     //  数组ttl[3]
    /**
     * The user status bytes, user ids and user count are left out of toString. The count is a
     * separate field and is not derived from the array length.
     */
    byte[] user_avstatus;
    String[] user_ids;
    int user_ids_count;
    int wifi_quality;                        // wifi  质量

    public byte[] getUser_avstatus() {
        return user_avstatus;
    }

    public String[] getUser_ids() {
        return user_ids;
    }

    public int getUser_ids_count() {
        return user_ids_count;
    }

    private String connTypeToString(int typ) {
        // The default branch is written first, but it runs only when no case matches, because a
        // switch selects by value, not by order. For example, 2 gives RELAY and 9 gives
        // UNKNOWN(9).
        switch (typ) {
            default:
            return "UNKNOWN(" + typ + ")";
            case CONST_CONN_TYPE_NO_CONN:
                return "NO_CONN";
            case CONST_CONN_TYPE_P2P_UDP_LOCAL:
                return "P2P_UDP_LOCAL";
            case CONST_CONN_TYPE_P2P_UDP_OUTSIDE:
                return "P2P_UDP_OUTSIDE";
            case CONST_CONN_TYPE_RELAY:
                return "RELAY";
            case CONST_CONN_TYPE_P2P_TCP:
                return "P2P_TCP";
            case CONST_CONN_TYPE_TCP_LOCAL:
                return "TCP_LOCAL";
            case CONST_CONN_TYPE_TCP_OUTSIDE:
                return "TCP_OUTSIDE";
            case CONST_CONN_TYPE_LOG_TAIL:
                return "LOG_TAIL";
        }
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null latency array as the text null instead of throwing.
        return "ConnInfo{" +
                "typ=" + connTypeToString(conn_type) +
                ", stat=" + conn_stat +
                ", ttl=" + conn_ttl +
                ", total=" + conn_totalsize +
                ", avg=" + conn_avgflowsize +
                ", start=" + conn_starttime +
                ", count=" + client_conn_count +
                ", 3s_ttl=" + Arrays.toString(conn_threesecond_ttl) +
                ", q=" + wifi_quality +
                '}';
    }
}
