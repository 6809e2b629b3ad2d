package com.velravik.sdk.platform.entity.v3;

/**
 * The decoded msg_body of an alarm message; plain messages carry nothing beyond it.
 */
public class PushMsgBody {
}
