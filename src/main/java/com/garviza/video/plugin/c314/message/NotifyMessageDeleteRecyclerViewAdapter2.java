/*
 * Binds each AlarmMessage to a row with its time, its kind text and a thumbnail taken from
 * ImageCache by push id, or a default picture. editMode decides two things: whether the check mark
 * shows, and where a tap goes. In edit mode a tap goes to ItemClickListener, otherwise to
 * OnRecyclerItemViewClickListener. A long press always goes to ItemLongClickListener and is
 * consumed. The selected flag lives on each AlarmMessage and is shown through the row's selected
 * state.
 */
package com.garviza.video.plugin.c314.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.thumbnail.ImageCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Alarm messages as a grid of thumbnails with their time and kind; in edit mode each item shows
 * whether it is selected.
 */
public class NotifyMessageDeleteRecyclerViewAdapter2
        extends RecyclerView.Adapter<NotifyMessageDeleteRecyclerViewAdapter2.WarningMessageViewHolder> {

    public interface ItemClickListener {
        /**
         * child is the tapped row, so the listener can change its selected state right away.
         */
        void onItemClick(View child, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    public interface OnRecyclerItemViewClickListener {
        /**
         * Gets only the position. It hears taps outside edit mode.
         */
        void onClick(int position);
    }

    private final Context context;
    private List<AlarmMessage> messages = new ArrayList<>();
    private boolean editMode;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private OnRecyclerItemViewClickListener itemViewClickListener;

    public NotifyMessageDeleteRecyclerViewAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Returns the live internal list, not a copy. Changes made through it show on the next bind.
     */
    public List<AlarmMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<AlarmMessage> messages) {
        // Copies the list, so later changes to the caller's list don't reach the adapter. It does
        // not notify, so the caller must redraw.
        this.messages = new ArrayList<>(messages);
    }

    /**
     * Redraws every row, because each row's check mark depends on the flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnRecyclerItemViewClickListener(OnRecyclerItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }

    @NonNull
    @Override
    public WarningMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WarningMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final WarningMessageViewHolder holder, int position) {
        AlarmMessage message = messages.get(position);
        // A new formatter is made on each bind. getUtcTime is read as epoch millis and shown in
        // the device's zone; for example, 3,600,000 shows as 01:00:00 in UTC.
        holder.tvTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(message.getUtcTime())));
        holder.tvType.setText(AlarmMessage.getWarnMsgDesc(message.getPushMsg()));
        // A message without a PushMsg gets the default picture, and so does a null from the cache.
        Bitmap thumb = message.getPushMsg() == null ? null
                : ImageCache.getInstance(context).getBitmap(message.getPushMsg().getPushId());
        if (thumb != null) {
            holder.ivThumb.setImageBitmap(thumb);
        } else {
            holder.ivThumb.setImageResource(R.drawable.default_picture);
        }
        // Visibility and selection are set on every bind, since holders are reused.
        holder.ivCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(message.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editMode is read when the tap happens, not at bind time. In edit mode with no
                // item click listener, the tap falls through to the position listener.
                int pos = holder.getAdapterPosition();
                if (editMode && itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                } else if (itemViewClickListener != null) {
                    itemViewClickListener.onClick(pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press even when no listener is set, so no click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class WarningMessageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivThumb;
        final ImageView ivCheck;
        final TextView tvTime;
        final TextView tvType;

        WarningMessageViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_message_thumb);
            ivCheck = itemView.findViewById(R.id.iv_message_check);
            tvTime = itemView.findViewById(R.id.tv_message_time);
            tvType = itemView.findViewById(R.id.tv_message_type);
        }
    }
}
