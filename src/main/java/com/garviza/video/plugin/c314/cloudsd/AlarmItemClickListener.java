/*
 * Forwards the time axis's item events to the history fragment. A tap plays the message through
 * onClickItemImage, and a selection records it as the fragment's selected message. The action on
 * an unnamed face event parses the push body as FacesData and offers the first face for naming. A
 * long press opens deletion only when messages are loaded.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.model.FacesData;

import java.util.List;

/**
 * Taps on the time axis items: the picture plays the message, the label of an unnamed face offers
 * to name it, and a long press opens the delete screen.
 */
final class AlarmItemClickListener implements VideoTimeAxisView.ItemClickListener<AlarmMessage> {
    private final SpecialCloudAndSDFragment2 fragment;

    AlarmItemClickListener(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TimeAxisItem<AlarmMessage> item) {
        fragment.onClickItemImage(item);
    }

    @Override
    public void onItemSelected(TimeAxisItem<AlarmMessage> item) {
        fragment.setSelectedMsg(item.data);
    }

    @Override
    public void onItemAction(TimeAxisItem<AlarmMessage> item) {
        // Named faces and non-face events fall through and do nothing.
        if (item.data.isFaceDetectEvent() && TextUtils.isEmpty(item.data.getFaceName())) {
            try {
                FacesData facesData = new Gson().fromJson(item.data.getPushMsg().getMsgBody(), FacesData.class);
                // A null parse result or an empty face list shows no dialog; when several faces
                // are found, only the first is offered.
                List<Face> faces = facesData != null ? facesData.getFaces() : null;
                if (faces != null && !faces.isEmpty()) {
                    fragment.showAddFaceDialog(faces.get(0));
                }
            } catch (JsonSyntaxException exception) {
                // Malformed JSON is logged, and the action then does nothing.
                Log.save(fragment.logTag, "onItemAction, parse face data failed: " + exception.getMessage());
            }
        }
    }

    @Override
    public void onLongClick() {
        // With a null or empty list the long press is ignored.
        if (fragment.messageList != null && !fragment.messageList.isEmpty()) {
            fragment.openDeleteMessage();
        }
    }
}
