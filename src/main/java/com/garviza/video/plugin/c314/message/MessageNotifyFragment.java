/*
 * Shows one device's alarm messages in a list and loads them through a WarningMessagePresenter,
 * which answers through the MessageView methods. onCreateView builds the list, creates the
 * presenter and starts the first load, and refresh does nothing before that. A long press asks a
 * SpecialCloudAndSDActivity host to enter select mode. Selection taps flip a message's selected
 * flag and report the new count to that host. The adapter only routes such taps here in edit mode,
 * which this fragment never sets itself; the adapter field is public.
 */
package com.garviza.video.plugin.c314.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDActivity;
import com.garviza.video.plugin.c314.message.warning.WarningMessagePresenter;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.view.MessageView;
import com.zendanor.video.util.ToastUtil;

import java.util.List;

/**
 * The device's alarm messages under the cloud timeline of SpecialCloudAndSDActivity. A long press
 * starts the activity's select mode; taps then select messages and the title counts them.
 */
public class MessageNotifyFragment extends BaseFragment implements MessageView {
    private static final String TAG = "MessageNotifyFragment";
    private static final String ARG_DEVICE_ID = "deviceId";
    private String deviceId;
    private WarningMessagePresenter presenter;
    public NotifyMessageDeleteRecyclerViewAdapter2 adapter;

    public static MessageNotifyFragment newInstance(String deviceId) {
        MessageNotifyFragment fragment = new MessageNotifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        // The id is also kept in the field directly, but onCreateView rereads it from the
        // arguments. The arguments survive the fragment being recreated, and this field does not.
        fragment.deviceId = deviceId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            deviceId = getArguments().getString(ARG_DEVICE_ID);
        }
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotifyMessageDeleteRecyclerViewAdapter2(getContext());
        // The host check lets the fragment run under any activity. After detach getActivity is
        // null, instanceof is false, and nothing is called.
        adapter.setItemLongClickListener((v, position) -> {
            if (getActivity() instanceof SpecialCloudAndSDActivity) {
                ((SpecialCloudAndSDActivity) getActivity()).setSelectMode(true);
            }
        });
        adapter.setItemClickListener((child, position) -> {
            // position is the adapter position at the time of the tap, and it indexes the
            // adapter's own copy of the list.
            AlarmMessage message = adapter.getMessages().get(position);
            message.setSelected(!message.isSelected());
            // The row's look is updated directly, without a rebind.
            child.setSelected(message.isSelected());
            if (getActivity() instanceof SpecialCloudAndSDActivity) {
                ((SpecialCloudAndSDActivity) getActivity()).updateSelectedCount(countSelected());
            }
        });
        list.setAdapter(adapter);
        presenter = new WarningMessagePresenter(this, getContext());
        refresh();
        return list;
    }

    /**
     * Counts over the whole list on every tap instead of keeping a running total. For example,
     * with 3 selected, tapping one of them again gives 2.
     */
    private int countSelected() {
        int count = 0;
        for (AlarmMessage message : adapter.getMessages()) {
            if (message.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Loads the messages up to now again.
     */
    public void refresh() {
        if (presenter != null) {
            // Loads messages of every type up to the current time.
            presenter.loadWarningMessagesChecked(deviceId, PushMsgType.ALL.getNum(), System.currentTimeMillis());
        }
    }

    @Override
    public void showCloudInfo(CloudInfo cloudInfo, boolean opened) {
    }

    @Override
    public void showMessages(List<AlarmMessage> messages) {
        // The adapter copies the list and doesn't notify on its own, so a full redraw follows
        // here.
        adapter.setMessages(messages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAllMessages(List<AlarmMessage> messages) {
        showMessages(messages);
    }

    @Override
    public void onDeleted() {
        // After a delete, the whole list is loaded again instead of the deleted rows being removed
        // one by one.
        refresh();
    }

    @Override
    public void showError(String message) {
        // Errors are both logged and shown as a toast.
        Log.w(TAG, "showError " + message);
        ToastUtil.show(getContext(), message);
    }
}
