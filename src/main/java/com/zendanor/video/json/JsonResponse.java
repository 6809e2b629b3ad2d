/*
 * Maps the common fields of a command reply, under the JSON keys cmd, code, code_msg, trans_id and
 * count, for parsing with Gson; count is kept as a string.
 */
package com.zendanor.video.json;

import com.google.gson.annotations.SerializedName;

public class JsonResponse {
    @SerializedName("cmd")
    String command;

    @SerializedName("code")
    int code;

    @SerializedName("code_msg")
    String codeMsg;

    @SerializedName("trans_id")
    int transactionId;

    @SerializedName("count")
    String count;

    public int getCode() {
        return code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public String getCommand() {
        return command;
    }

    public String getCount() {
        return count;
    }

    public int getTransactionId() {
        return transactionId;
    }
}
