/*
 * Maps the four push types in TYPES to four labels by position. setCheckedTypes builds the labels
 * and the initial checks, and the listener turns the picker's final checked array back into a map
 * from type to state. Both depend on TYPES and the label list keeping the same order.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.PushTypePickerDialog;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks the push types on or off (person, view change, baby crying, sound) and hands on each
 * type's state once confirmed.
 */
class MessageTypeDialog extends PushTypePickerDialog {

    interface TypesListener {
        void onTypesPicked(Map<PushMsgType, Boolean> types);
    }

    static final List<PushMsgType> TYPES = Arrays.asList(PushMsgType.HUMAN_DETECTG, PushMsgType.MOTION, PushMsgType.VOICEDET_BABYCRY, PushMsgType.SOUND);

    static MessageTypeDialog create(Context context, String title) {
        MessageTypeDialog dialog = new MessageTypeDialog(context);
        dialog.withTitle(title);
        return dialog;
    }

    MessageTypeDialog(Context context) {
        super(context);
    }

    MessageTypeDialog setCheckedTypes(List<PushMsgType> checked) {
        Context context = getContext();
        // Kept in the same order as TYPES, because the picker pairs labels and checks by index.
        List<String> labels = Arrays.asList(context.getString(R.string.house_guard_human_move), context.getString(R.string.guard_view_change),
                context.getString(R.string.babycry), context.getString(R.string.sound_detect));
        List<Boolean> selected = new ArrayList<>();
        for (PushMsgType type : TYPES) {
            // A type is checked only when it is in the given list; duplicates and types outside
            // TYPES change nothing.
            selected.add(checked.contains(type));
        }
        withItems(labels, selected);
        return this;
    }

    MessageTypeDialog setListener(TypesListener listener) {
        withListener(new PushTypePickerCallback() {
            @Override
            public void onPushTypesChanged(int[] notifyList, boolean[] itemStatus) {
                // notifyList is not read. itemStatus[i] is paired with TYPES.get(i), so itemStatus
                // may hold at most four entries. Example: {true, false, false, true} turns
                // HUMAN_DETECTG and SOUND on and MOTION and VOICEDET_BABYCRY off.
                Map<PushMsgType, Boolean> types = new HashMap<>();
                for (int i = 0; i < itemStatus.length; i++) {
                    types.put(TYPES.get(i), itemStatus[i]);
                }
                listener.onTypesPicked(types);
            }

            @Override
            public void onDismiss() {
            }
        });
        return this;
    }
}
