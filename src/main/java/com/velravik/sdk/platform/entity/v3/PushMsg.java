/*
 * Represents one push message mapped to the pushMsg table: fields marked @Column map to table
 * columns, and the rest carry no @Column annotation. Getters such as getMsgType, getRecordSite,
 * getMsgStatus, isHasRecord and isHasAttachment decode the raw int columns on every call, so their
 * results follow the int setters like setMsg_type, setSave_site, setMsg_status, setRecord_flag and
 * setAtt_flag. Equality and hashing rest on push_id, msg_id, device_id and create_time, while
 * ordering rests on create_time alone. getMessageBody turns msg_body into a LockMessage only for
 * lock state messages.
 */
package com.velravik.sdk.platform.entity.v3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;
import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message push.
 *
 */
@Table(name = "pushMsg")
public class PushMsg implements Serializable, Comparable<PushMsg> {
    /**
     * Serialized instances only deserialize against a class with the same serialVersionUID, so
     * changing this value breaks reading previously serialized messages.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This is the row key for the table. Nothing in this class reads or writes it, and it takes no
     * part in equals, hashCode or compareTo.
     */
    @Id
    long id;
    /**
     * This is the only key used by compareTo, and one of the four fields compared by equals and
     * hashed by hashCode.
     */
    @Column(column = "create_time")
    protected long create_time;

    @Column(column = "msg_type")
    int msg_type;
    @Column(column = "push_id")
    protected String push_id;
    @Column(column = "msg_id")
    protected String msg_id;

    @Column(column = "msg_body")
    protected String msg_body;
    @Column(column = "device_id")
    protected String device_id;

    @Column(column = "chan_no")
    protected int channel;

    @Column(column = "start_time")
    protected long start_time;

    @Column(column = "real_time_len")
    protected long real_time_len;
    /**
     * The time_len column is separate from real_time_len. No code here derives one from the other.
     */
    @Column(column = "time_len")
    protected long timeLen;
    @Column(column = "save_site")
    int save_site;
    @Column(column = "save_path")
    protected String recordPath;

    protected long startTimeOffset;
    protected long recordTimeLen;
    protected long playableTimeLen;

    @Column(column = "msg_title")
    protected String msg_title;
    @Column(column = "att_flag")
    int att_flag;

    @Column(column = "att_type")
    protected String att_type;
    @Column(column = "att_path")
    protected String att_path;
    @Column(column = "msg_status")
    int msg_status;
    @Column(column = "alarm_time")
    protected long alarmTime;

    @Column(column = "reporter_name")
    protected String reporter_name;

    @Column(column = "reporter_like_name")
    protected String reporter_like_name;
    @Column(column = "reporter_remark")
    protected String reporter_remark;

    @Column(column = "record_flag")
    int record_flag;


    private int timeRulerViewCurrentTime;
    private float timeRulerViewScaleFactor;

    protected MsgStatus msgStatus;
    protected RecordStoreSite recordSite;
    protected PushMsgType msgType;
    protected boolean hasRecord;
    protected boolean hasAttachment;
    protected boolean isRead;
    protected DoorbellAction bellAction;

    protected PushMsgShareSub jsonMsg;

    @Column(column = "state")
    int state;

    @Column(column = "alarm_raw_deviceid")
    protected String alarm_raw_deviceid;

    /**
     * getAlarmLevel returns the typed alarmLevel field below, not a decoding of this int column.
     */
    @Column(column = "alarm_level")
    int alarm_level;
    protected AlarmLevel alarmLevel;
    protected int pushStyle;


    @Override
    @NonNull
    public String toString() {
        // This prints the msgType field rather than getMsgType(). msgType therefore shows null
        // unless setMsgType has run, even when msg_type is already set.
        return "PushMsg{" + push_id +
                ", msgId='" + msg_id + '\'' +
                ", realTimeLen='" + real_time_len + '\'' +
                ", timeLen='" + timeLen + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", msg_body='" + msg_body + '\'' +
                ", createTime=" + create_time +
                '}';
    }

    @Override
    @SuppressWarnings("unused")
    public int compareTo(@NonNull PushMsg another) {
        // Orders by create_time ascending; e.g. 100 against 200 gives -1. The explicit comparisons
        // avoid the overflow that casting a long difference to int could cause. Equal create_time
        // gives 0 even when the ids differ, although equals may return false for the same pair.
        if (create_time < another.getCreateTime()) {
            return -1;
        } else if (create_time == another.getCreateTime()) {
            return 0;
        } else
            return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class match means an instance of any subclass is never equal to a plain
        // PushMsg, or to another instance, unless it is the same object.
        if ((obj == null) || (obj.getClass() != PushMsg.class)) {
            return false;
        }
        PushMsg that = (PushMsg) obj;
        // Logs at verbose level and builds both toString strings on every comparison that passes
        // the class test, including hash-based lookups.
        Log.v("PushMsg", "call equals, this=" + this + ", that=" + that);
        // Objects.equals accepts nulls: two messages with null push_id and msg_id, but the same
        // device_id and create_time, count as equal.
        return Objects.equals(this.push_id, that.push_id) &&
                Objects.equals(this.msg_id, that.msg_id) &&
                this.create_time == that.create_time &&
                Objects.equals(this.device_id, that.device_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal messages always share a hash
        // code. The argument order differs from equals, which does not affect consistency.
        return Objects.hash(msg_id, push_id, device_id, create_time);
    }

    /**
     * Get device ID.
     */
    public String getDeviceId() {
        return device_id;
    }

    /**
     * Set the device ID.
     */
    public void setDeviceId(String deviceID) {
        this.device_id = deviceID;

        // The alarm device ID is filled only while it is null or empty. For example,
        // setDeviceId("A") on a fresh message sets both IDs to "A", but a later setDeviceId("B")
        // leaves the alarm ID at "A".
        if (TextUtils.isEmpty(alarm_raw_deviceid)) {
            alarm_raw_deviceid = deviceID;
        }

    }


    /**
     * Get alarm device ID belong to its parents.
     */
    public String getAlarmDeviceId() {
        return alarm_raw_deviceid;
    }

    /**
     * Set the alarm device ID belong to its parents.
     */
    public void setAlarmDeviceId(String alarmDeviceID) {
        this.alarm_raw_deviceid = alarmDeviceID;

        // A null or empty argument falls back to the current device_id. If that is also unset, a
        // later setDeviceId fills the alarm ID through the check in setDeviceId.
        if (TextUtils.isEmpty(alarmDeviceID)) {
            this.alarm_raw_deviceid = device_id;
        }

    }

    /**
     * Get push ID.
     */
    public String getPushId() {
        return push_id;
    }

    /**
     * Set the push ID.
     */
    public void setPushId(String pushId) {
        this.push_id = pushId;
    }

    /**
     * Get the message ID.
     */
    public String getMsgId() {
        return msg_id;
    }

    public void setMsgId(String msgId) {
        this.msg_id = msgId;
    }

    /**
     * Get the message type.
     */
    public PushMsgType getMsgType() {
        // Decoded from msg_type on every call; setMsg_type changes the result, but the msgType
        // field stays as it was.
        return PushMsgType.getMsgType(msg_type);
    }

    /**
     * Set the message type.
     */
    public void setMsgType(PushMsgType msgType) {
        // A null msgType throws NullPointerException here, before either field changes.
        this.msg_type = msgType.getNum();
        this.msgType = msgType;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * Get the message body string.
     */
    public String getMsgBody() {
        return msg_body;
    }

    /**
     * Set the message body string.
     */
    public void setMsgBody(String msgBody) {
        this.msg_body = msgBody;
    }

    /**
     * Builds a new body object on every call, and nothing is cached on the message.
     */
    public PushMsgBody getMessageBody() {
        PushMsgBody pushMsgBody;
        // Only the lock message type, as decoded from the msg_type column, parses msg_body.
        if (getMsgType() == PushMsgType.LOCK_STATE_CHANGE) {
            LockMessage lockMessage = new LockMessage();
            pushMsgBody = lockMessage;
            try {
                // getString and getInt throw JSONException when a key is missing or cannot be
                // converted. That jumps to the catch and leaves the later lock fields unset. Only
                // exception_type is optional, and it becomes 0 when absent.
                JSONObject jsonObject = new JSONObject(msg_body);
                lockMessage.setUser(jsonObject.getString("user"));
                lockMessage.setStatus(LockState.getLockState(jsonObject.getInt("status")));
                lockMessage.setOpenType(LockOpenType.getLockOpenType(jsonObject.getInt("open_type")));
                lockMessage.setException(LockExceptionType.getLockState(jsonObject.has("exception_type") ? jsonObject.getInt("exception_type") : 0));
            } catch (JSONException e) {
                // After a parse error the partly filled LockMessage is still returned, not null.
                e.printStackTrace();
            }
        }else {
            // Every other message type gets an empty PushMsgBody, whatever msg_body holds.
            pushMsgBody = new PushMsgBody();
        }
        return pushMsgBody;
    }

    /**
     * Get actual time length of message.
     */
    @SuppressWarnings("unused")
    public long getRealTimeLen() {
        return real_time_len;
    }

    /**
     * Set the actual time length of message.
     */
    public void setRealTimeLen(long realTimeLen) {
        this.real_time_len = realTimeLen;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(long time_len) {
        this.timeLen = time_len;
    }

    /**
     * Get the creation time.
     */
    public long getCreateTime() {
        return create_time;
    }

    /**
     * Set the creation time.
     */
    public void setCreateTime(long createTime) {
        this.create_time = createTime;
    }

    /**
     * Get the reporter account name.
     */
    @SuppressWarnings("unused")
    public String getReporterAccName() {
        return reporter_name;
    }

    /**
     * Set the reporter account name.
     */
    @SuppressWarnings("unused")
    public void setReporterAcc(String reporterAcc) {
        this.reporter_name = reporterAcc;
    }

    @SuppressWarnings("unused")
    public String getReporterAccRemark() {
        return reporter_remark;
    }

    @SuppressWarnings("unused")
    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporter_remark = reporterAccRemark;
    }


    /**
     * Get the related channel id.
     */
    @SuppressWarnings("unused")
    public int getChannel() {
        return channel;
    }

    /**
     * Set the related channel id.
     */
    public void setChannel(int channels) {
        this.channel = channels;
    }

    /**
     * Tells whether here is a corresponding recording file.
     */
    public boolean isHasRecord() {
        // Any nonzero record_flag counts as true, e.g. 2 or -1. The result follows setRecord_flag.
        return record_flag != 0;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Set the flag indicates there is a corresponding recording file.
     */
    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    /**
     * Get the recording site.
     */
    @SuppressWarnings("unused")
    public RecordStoreSite getRecordSite() {
        // Decoded from the save_site column on every call, so the result follows setSave_site.
        return RecordStoreSite.getRecordStoreSite(save_site);
    }

    /**
     * Set the recording site.
     */
    @SuppressWarnings("unused")
    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }


    /**
     * Set the start time of recording.
     */
    @SuppressWarnings("unused")
    public void setRecordStartTime(long recordStartTime) {
        this.start_time = recordStartTime;
    }

    @SuppressWarnings("unused")
    public long getRecordStartTime() {
        return start_time;
    }

    /**
     * Get the recording file length.
     */
    @SuppressWarnings("unused")
    public long getRecordTimeLen() {
        return recordTimeLen;
    }

    /**
     * Set the recording file length.
     */
    @SuppressWarnings("unused")
    public void setRecordTimeLen(long recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    /**
     * Tells whether there's a corresponding attachment file.
     */
    @SuppressWarnings("unused")
    public boolean isHasAttachment() {
        // Any nonzero att_flag counts as true. The result follows setAtt_flag.
        return att_flag != 0;
    }

    /**
     * Set the flag indicates there is a corresponding attachment file.
     */
    @SuppressWarnings("unused")
    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    /**
     * Get the attachment type.
     */
    @SuppressWarnings("unused")
    public String getAttType() {
        return att_type;
    }

    /**
     * Set the attachment type.
     */
    @SuppressWarnings("unused")
    public void setAttType(String attType) {
        this.att_type = attType;
    }

    /**
     * Get title of this push message.
     */
    @SuppressWarnings("unused")
    public String getMsgTitle() {
        return msg_title;
    }

    /**
     * Set title of this push message.
     */
    @SuppressWarnings("unused")
    public void setMsgTitle(String msgTitle) {
        this.msg_title = msgTitle;
    }

    /**
     * Get the attachment path(URL).
     */
    @SuppressWarnings("unused")
    public String getAttPath() {
        return att_path;
    }

    /*
    * Set attachment file path(URL)
    * */
    @SuppressWarnings("unused")
    public void setAttPath(String attPath) {
        this.att_path = attPath;
    }

    /**
     * Get the status of push message.
     */
    @SuppressWarnings("unused")
    public MsgStatus getMsgStatus() {
        // Decoded from the msg_status column on every call, so the result follows setMsg_status.
        return MsgStatus.getMsgStatus(msg_status);
    }

    /**
     * Set the status of push message.
     */
    @SuppressWarnings("unused")
    public void setMsgStatus(MsgStatus status) {
        this.msgStatus = status;
    }

    public int getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(int msg_status) {
        this.msg_status = msg_status;
    }

    public int getAtt_flag() {
        return att_flag;
    }

    public void setAtt_flag(int att_flag) {
        this.att_flag = att_flag;
    }

    public int getRecord_flag() {
        return record_flag;
    }

    public void setRecord_flag(int record_flag) {
        this.record_flag = record_flag;
    }

    public int getSave_site() {
        return save_site;
    }

    public void setSave_site(int save_site) {
        this.save_site = save_site;
    }


    public long getStartTimeOffset() {
        return startTimeOffset;
    }

    public void setStartTimeOffset(long startTimeOffset) {
        this.startTimeOffset = startTimeOffset;
    }

    /**
     * Set  doorbell state
     */
    public void setDoorBellAction(int state) {
        // A state of -1 leaves the previous bell action, or null, in place. Any other value is
        // decoded through DoorbellAction.
        if (state != -1) {
            this.bellAction = DoorbellAction.getDoorbellAction(state);
        }
    }

    public DoorbellAction getDoorBellAction() {
        return this.bellAction;
    }

    public PushMsgShareSub getPushShareMsg() {
        return this.jsonMsg;
    }

    public void setPushShareMsg(PushMsgShareSub msg) {
        this.jsonMsg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getTimeRulerViewCurrentTime() {
        return timeRulerViewCurrentTime;
    }


    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public void setTimeRulerViewScaleFactor(float scaleFactor) {
        this.timeRulerViewScaleFactor = scaleFactor;
    }

    public float getTimeRulerViewScaleFactor() {
        return timeRulerViewScaleFactor;
    }

    public void setPlayableTimeLen(long playableTimeLen) {
        this.playableTimeLen = playableTimeLen;
    }

    public long getPlayableTimeLen() {
        return playableTimeLen;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    @SuppressWarnings("unused")
    public class PushMsgShareSub implements Serializable {
        private static final long serialVersionUID = 1L;
        String create_time;
        String msg_id;
        int msg_type;
        String receiver_id;
        ShareMessage shareMsgEntity;

        public String getCreate_time() {
            return create_time;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }
    }

    public String getReporterAccLikeName() {
        return reporter_like_name;
    }

    public void setReporterAccLikeName(String reporter_like_name) {
        this.reporter_like_name = reporter_like_name;
    }
}
