/*
 * Lists the room names held by the application object, one row each, and marks as selected the row
 * equal to the application's package id. Each tap goes to a DevicePositionItemClickListener built
 * with the adapter and the row position. The activity also serves as the RoomNameView of a
 * RoomNamePresenter made in onCreate. Both result callbacks hand their work to runOnUiThread, so
 * they may be called from any thread.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.roomname.bind.RoomNameActions;
import com.zendanor.video.settings.roomname.bind.RoomNamePresenter;
import com.zendanor.video.settings.roomname.view.RoomNameView;

/**
 * Lists the rooms of the host's home; a tap moves the device to that room.
 */
public class DevicePositionActivity extends BaseActivity implements RoomNameView {

    @BindView(R.id.rv_position)
    RecyclerView rvPosition;

    RoomNameActions presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DevicePositionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_position);
        // Binding follows setContentView because it looks up rv_position and the back view among
        // the window's views.
        ButterKnife.bind(this);
        presenter = new RoomNamePresenter(this);
        // A null array becomes an empty one, so the list shows no rows instead of failing in
        // getItemCount.
        String[] rooms = VelravikApplication.getInstance().getRoomNames();
        rvPosition.setLayoutManager(new LinearLayoutManager(this));
        rvPosition.setAdapter(new PositionAdapter(this, rooms == null ? new String[0] : rooms,
                VelravikApplication.getInstance().getPackageId()));
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @Override
    public void showRenameError() {
        runOnUiThread(new DevicePositionFailRunnable(this));
    }

    @Override
    public void showRenameSuccess(String roomName) {
        runOnUiThread(new DevicePositionSuccessRunnable(this, roomName));
    }

    static class PositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final DevicePositionActivity activity;
        final String[] positions;
        /**
         * Compared with equals against each name; when it is null, no row is selected.
         */
        final String current;

        PositionAdapter(DevicePositionActivity activity, String[] positions, String current) {
            this.activity = activity;
            this.positions = positions;
            this.current = current;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_position, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's
            // views are found by id in onBindViewHolder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.tv_position_name);
            name.setText(positions[position]);
            // Set on every bind, because a recycled row keeps the selection of the row it showed
            // before.
            holder.itemView.setSelected(positions[position].equals(current));
            holder.itemView.setOnClickListener(new DevicePositionItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return positions.length;
        }
    }
}
