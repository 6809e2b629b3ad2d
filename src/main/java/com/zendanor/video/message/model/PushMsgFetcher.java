/*
 * Fetches push messages for a device from MessageService and turns them into AlarmMessage items
 * for display. The two getPushMsgList methods each make a single request and return the service's
 * observable directly. loadPushMsgs instead returns an observable whose PushMsgListOnSubscribe
 * makes blocking requests in a loop. Each page moves endTime further back, is merged into one
 * sorted list, and that list is emitted after every page. toPushMsgItem builds every item and
 * needs a cached user.
 */
package com.zendanor.video.message.model;

import android.os.SystemClock;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;
import com.zendanor.video.thumbnail.ThumbPathHelper;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Response;

public class PushMsgFetcher {

    private PushMsgFetcher() {
    }

    public static PushMsgFetcher create() {
        return new PushMsgFetcher();
    }

    /**
     * Asks for up to msgCnt messages of one type ending at endTime, with the start time passed as
     * 0.
     */
    public Observable<GetPushMsgListResult> getPushMsgList2(int pushMsgType, int sourceType, String deviceId, long endTime, int msgCnt) {
        return MessageService.getService().getPushMsgListV4(pushMsgType, deviceId, sourceType, 0l, endTime, msgCnt);
    }

    public Observable<GetPushMsgListResult> getPushMsgListInRange(int pushMsgType, int sourceType, String deviceId, long startTime, long endTime, int msgCnt) {
        return MessageService.getService().getPushMsgListV4(pushMsgType, deviceId, sourceType, startTime, endTime, msgCnt);
    }

    /**
     * No work happens until subscription, and then the subscribing thread runs the blocking loop,
     * including its retry sleeps. Every subscription reuses one PushMsgListOnSubscribe, so its
     * list, endTime and failure count carry over from an earlier subscription.
     */
    public Observable<LinkedList<AlarmMessage>> loadPushMsgs(int sourceType, String deviceId, long startTime, long endTime, boolean bLeft) {
        return Observable.create(new PushMsgListOnSubscribe(sourceType, deviceId, startTime, endTime, bLeft));
    }

    /**
     * The item's utcTime is the message's createTime, which the paging loop later uses to move
     * endTime.
     */
    public static AlarmMessage toPushMsgItem(PushMsg pushMsg) {
        AlarmMessage item = new AlarmMessage();
        item.setPushMsg(pushMsg);
        item.setId(pushMsg.getPushId());
        item.setUtcTime(pushMsg.getCreateTime());

        item.setMsgTitle(AlarmMessage.getWarnMsgDesc(pushMsg));

        item.setMsgIcon(VelravikApplication.getInstance().getResources().getDrawable(AlarmMessage.getWarnMsgIconId(pushMsg)));
        item.setDeviceId(pushMsg.getDeviceId());
        String thumbFilePath = ThumbPathHelper.getThumbFilePath(VelravikApplication.getInstance(), pushMsg.getPushId(), UserCache.getCache().getUser().getUserAccountName());
        item.setThumbFilePath(thumbFilePath);

        return item;
    }

    static class PushMsgListOnSubscribe implements Observable.OnSubscribe<LinkedList<AlarmMessage>> {
        private final static String TAG = "a";

        /**
         * Ten consecutive failures end the loop with onError. A page that yields items or is
         * wholly filtered resets the count.
         */
        private final static int MAX_RETRIES = 10;

        private final int sourceType;
        private final String deviceId;

        private LinkedList<AlarmMessage> pushMsgs = new LinkedList<>();
        private long endTime;
        private final long startTime;
        private boolean paged;

        private int failCount;

        public PushMsgListOnSubscribe(int sourceType, String deviceId, long startTime, long endTime, boolean bLeft) {
            this.sourceType = sourceType;
            this.deviceId = deviceId;
            this.endTime = endTime;
            this.startTime = startTime;
            this.paged = bLeft;
        }

        @Override
        public void call(Subscriber<? super LinkedList<AlarmMessage>> subscriber) {
            do {
                Log.d(TAG, "request loop "
                        + ", startTime=" + startTime + "," + startTime
                        + ",endTime=" + endTime + "," + endTime
                );

                GetPushMsgListResponse response = null;
                try {
                    Response<GetPushMsgListResponse> retrofitRespone = MessageService.getService().getPushMsgList(deviceId
                            , sourceType
                            , startTime
                            , endTime
                    ).execute();

                    if (retrofitRespone.isSuccessful()) {
                        response = retrofitRespone.body();
                    } else {
                        // A non-2xx reply counts as a failure. After 2 s, continue jumps to the
                        // while condition, which checks unsubscription and the retry limit again.
                        ++failCount;
                        SystemClock.sleep(2000);
                        // 重试
                        continue;
                    }

                    GetPushMsgListResult result = new GetPushMsgListResult(response);
                    // An empty or null page ends paging. The list is emitted once more, even if
                    // still empty, and failCount is below the limit here, so onCompleted follows.
                    if (result.getMsgs() == null || result.getMsgs().isEmpty()) {
                        // 没有更多了
                        Log.d(TAG, "no more messages");
                        subscriber.onNext(pushMsgs);
                        break;
                    }
                    Log.d(TAG, "response: msgs=" + result.getMsgs().size());

                    LinkedList<AlarmMessage> items = toPushMsgItems(result.getMsgs());

                    // A page holding only VISITOR messages yields no items, because
                    // toPushMsgItems drops them all; paging goes on below its oldest message.
                    if (items.isEmpty()) {
                        Log.d(TAG, "page filtered out, paging on");
                        // Example: page times 500, 300 and 400 give oldest 300 and a next endTime
                        // of 299.
                        long oldest = Long.MAX_VALUE;
                        for (PushMsg msg : result.getMsgs()) {
                            oldest = Math.min(oldest, msg.getCreateTime());
                        }
                        endTime = oldest - 1;
                        failCount = 0;
                        continue;
                    }

                    // The whole list is re-sorted by AlarmMessage's natural ordering after new
                    // items are added.
                    pushMsgs.addAll(0, items);
                    Collections.sort(pushMsgs);

                    //重置
                    failCount = 0;

                    // The next window ends one below the time of the last element after sorting; a
                    // last item at 1000 makes endTime 999.
                    endTime = pushMsgs.getLast().getUtcTime() - 1;
                    Log.i(TAG, "has more"
                            + " endTime=" + endTime + "," + endTime
                            + ",msgs=" + items.size()
                            + ",all=" + pushMsgs.size()
                    );
                    // The same LinkedList instance is emitted every time, so a subscriber keeping
                    // an earlier emission sees later pages appear in it.
                    subscriber.onNext(pushMsgs);
                } catch (IOException e) {
                    Log.e(TAG, "request with endTime=" + endTime, e);

                    if (subscriber.isUnsubscribed()) {
                        break;
                    }

                    ++failCount;
                    // Network errors wait 3 s rather than 2 s, and they count toward the same
                    // limit.
                    SystemClock.sleep(3000);
                    // 重试
                    continue;
                }
            }
            while (!subscriber.isUnsubscribed() && (failCount < MAX_RETRIES));

            // Running out of retries also ends here, and is reported to the subscriber as
            // onError.
            if (!subscriber.isUnsubscribed()) {
                if (failCount >= MAX_RETRIES) {
                    Log.d(TAG, "request onError");
                    subscriber.onError(new IOException("request failed " + failCount + " times"));
                } else {
                    Log.d(TAG, "request onCompleted");
                    subscriber.onCompleted();
                }
            } else {
                Log.i(TAG, "request canceled. endTime=" + endTime);
            }
        }

        /**
         * 移除startTime之前的数据
         */
        private void removeBeforeStart(LinkedList<AlarmMessage> items) {
            Iterator<AlarmMessage> itItem = items.iterator();
            while (itItem.hasNext()) {
                AlarmMessage item = itItem.next();
                if (item.getUtcTime() < startTime) {
                    itItem.remove();
                }
            }
        }

        /**
         * Converts each message that is not VISITOR and sorts the result by AlarmMessage's natural
         * ordering.
         */
        private LinkedList<AlarmMessage> toPushMsgItems(List<PushMsg> pushMsgs) {
            LinkedList<AlarmMessage> items = new LinkedList<>();
            for (PushMsg pushMsg : pushMsgs) {
                if (pushMsg.getMsgType() == PushMsgType.VISITOR) {
                    // 过滤掉visitor
                    continue;
                }
                items.add(toPushMsgItem(pushMsg));
            }
            Collections.sort(items);
            return items;
        }
    }

    public void release() {

    }
}
