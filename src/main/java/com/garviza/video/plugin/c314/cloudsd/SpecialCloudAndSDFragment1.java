/*
 * Builds one tab's layout in code: a vertical column holding a timeline container and, only when a
 * message fragment exists, a message container below it. newInstance creates the timeline child at
 * once, while setHasMessage must run before onCreateView for the message list to appear, because
 * only onCreateView adds its container. Container ids are generated once and kept in the saved
 * state, and the children are looked up again by tag, so a recreated fragment puts its restored
 * children back into views with the same ids.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.garviza.video.plugin.c314.message.MessageNotifyFragment;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.device.params.DeviceCategory;

/**
 * One tab of SpecialCloudAndSDActivity: the cloud or SD timeline (SpecialCloudAndSDFragment2) and,
 * on the cloud tab when the host allows messages, the alarm message list below it.
 */
public class SpecialCloudAndSDFragment1 extends BaseFragment {
    /**
     * Set only by newInstance and not saved in the bundle, so both are empty when the fragment is
     * recreated another way.
     */
    private String deviceId;
    private DeviceCategory category;
    /**
     * The activity's two tab buttons.
     */
    CheckBox btnLeftFrag;
    CheckBox btnRightFrag;
    SpecialCloudAndSDFragment2 timelineFragment;
    /**
     * Stays null until setHasMessage creates it or onCreateView finds a restored one by tag; its
     * presence decides whether the message container is built.
     */
    public MessageNotifyFragment messageNotifyFragment;
    /**
     * The tags let onCreateView find restored children in the child fragment manager instead of
     * adding second copies.
     */
    private static final String TAG_TIMELINE = "timeline";
    private static final String TAG_MESSAGES = "messages";
    private static final String KEY_TIMELINE_CONTAINER = "timeline_container";
    private static final String KEY_MESSAGES_CONTAINER = "messages_container";
    /**
     * Zero means no id has been generated yet for that container.
     */
    private int timelineContainerId;
    private int messagesContainerId;

    /**
     * The buttons and the timeline child are held directly on the instance rather than passed as
     * arguments.
     */
    public static SpecialCloudAndSDFragment1 newInstance(String deviceId, DeviceCategory category,
                                                         CheckBox btnLeftFrag, CheckBox btnRightFrag) {
        SpecialCloudAndSDFragment1 fragment = new SpecialCloudAndSDFragment1();
        fragment.deviceId = deviceId;
        fragment.category = category;
        fragment.btnLeftFrag = btnLeftFrag;
        fragment.btnRightFrag = btnRightFrag;
        fragment.timelineFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, category);
        return fragment;
    }

    /**
     * The list is created once and only for the cloud tab; passing false never removes a list that
     * already exists.
     */
    public void setHasMessage(boolean hasMessage) {
        if (hasMessage && category == DeviceCategory.CLOUD && messageNotifyFragment == null) {
            messageNotifyFragment = MessageNotifyFragment.newInstance(deviceId);
        }
    }

    /**
     * The timeline here plays recordings only; it has no local recording of its own.
     */
    public boolean isRecording() {
        return false;
    }

    /**
     * Does nothing until the message list exists and has built its adapter.
     */
    public void setSelectMode(boolean selectMode) {
        if (messageNotifyFragment != null && messageNotifyFragment.adapter != null) {
            messageNotifyFragment.adapter.setEditMode(selectMode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved ids are read only while this instance has none, so a fragment whose view is
        // rebuilt keeps the ids it already uses.
        if (savedInstanceState != null && timelineContainerId == 0) {
            timelineContainerId = savedInstanceState.getInt(KEY_TIMELINE_CONTAINER);
            messagesContainerId = savedInstanceState.getInt(KEY_MESSAGES_CONTAINER);
        }
        if (timelineContainerId == 0) {
            timelineContainerId = View.generateViewId();
        }
        // After recreation the reference set by newInstance is gone, so the restored child is
        // taken from the manager by its tag.
        if (timelineFragment == null) {
            timelineFragment = (SpecialCloudAndSDFragment2) getChildFragmentManager().findFragmentByTag(TAG_TIMELINE);
        }
        if (messageNotifyFragment == null) {
            messageNotifyFragment = (MessageNotifyFragment) getChildFragmentManager().findFragmentByTag(TAG_MESSAGES);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View timeline = new FrameLayout(getContext());
        timeline.setId(timelineContainerId);
        // Height 0 with weight 1 lets the timeline fill the column alone, or share it half and
        // half when the message container is added.
        root.addView(timeline, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out whatever sits in the container, so running onCreateView again does not
        // stack a second timeline.
        transaction.replace(timeline.getId(), timelineFragment, TAG_TIMELINE);
        if (messageNotifyFragment != null) {
            View messages = new FrameLayout(getContext());
            // The message id is generated only when that container is actually needed.
            if (messagesContainerId == 0) {
                messagesContainerId = View.generateViewId();
            }
            messages.setId(messagesContainerId);
            root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            transaction.replace(messages.getId(), messageNotifyFragment, TAG_MESSAGES);
        }
        // The commit runs later on the main thread, after root has been returned and attached; it
        // does not throw if the state is already saved.
        transaction.commitAllowingStateLoss();
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back at the start of onCreateView so that restored children find containers with
        // the same ids.
        outState.putInt(KEY_TIMELINE_CONTAINER, timelineContainerId);
        outState.putInt(KEY_MESSAGES_CONTAINER, messagesContainerId);
    }
}
