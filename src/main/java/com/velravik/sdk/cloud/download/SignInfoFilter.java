/*
 * Keeps a sign info entry only when its return code is 0, so failed clips never reach
 * ClipInfoMapper in the MsgTokenAction pipeline.
 */
package com.velravik.sdk.cloud.download;

import com.velravik.sdk.platform.entity.cloud.SignInfo;

import rx.functions.Func1;

/*
获取播放的片段
 */
class SignInfoFilter implements Func1<SignInfo, Boolean> {
    MsgTokenAction parent;

    SignInfoFilter(MsgTokenAction parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(SignInfo info) {
        return info.getRet_code() == 0;
    }
}
