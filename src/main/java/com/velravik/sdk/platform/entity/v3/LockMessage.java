/*
 * Carries the body of a lock message as a PushMsgBody subtype, so it can stand wherever a decoded
 * message body is expected. The user is a string, while the state, the opening method and the
 * exception are enum constants. Each field has a plain getter and setter pair and may stay null.
 */
package com.velravik.sdk.platform.entity.v3;

/**
 * Body of a lock message: who opened the lock, its state, how it was opened and any exception.
 */
public class LockMessage extends PushMsgBody {

    private String user;

    private com.velravik.sdk.platform.constant.device.LockState status;

    private com.velravik.sdk.platform.constant.device.LockOpenType openType;

    private com.velravik.sdk.platform.constant.device.LockExceptionType exception;


    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public com.velravik.sdk.platform.constant.device.LockState getStatus() {
        return status;
    }

    public void setStatus(com.velravik.sdk.platform.constant.device.LockState status) {
        this.status = status;
    }

    public com.velravik.sdk.platform.constant.device.LockOpenType getOpenType() {
        return openType;
    }

    public void setOpenType(com.velravik.sdk.platform.constant.device.LockOpenType openType) {
        this.openType = openType;
    }

    public com.velravik.sdk.platform.constant.device.LockExceptionType getException() {
        return exception;
    }

    public void setException(com.velravik.sdk.platform.constant.device.LockExceptionType exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        // Prints each enum field through its toString, which gives the constant name unless the
        // enum overrides it; an unset field prints as null.
        return "LockMessage{" + "user=" + user + ", " + "status=" + status + ", " + "openType=" + openType + ", " + "exception=" + exception + "}";
    }
}
