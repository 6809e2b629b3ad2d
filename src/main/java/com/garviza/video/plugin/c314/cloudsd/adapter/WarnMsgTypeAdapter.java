/*
 * Lists warning message types and recognized faces as selectable tiles. Each WarnMsgItem is bound
 * either as a plain type or as a face entry. A plain type maps its PushMsgType to a selector icon
 * and label, while a face entry shows the person's photo loaded with Glide or a stranger icon.
 * selectedPosition drives the selected state of a tile's container, icon and label, and edit mode
 * shows the labels and widens newly created tiles. Taps on a tile's container go to a
 * WarnMsgTypeClickListener built with the adapter and the bound position.
 */
package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.bean.WarnMsgItem;
import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.view.CircleImageView;

import common.util.ui.view.screen.display.DisplayUtil;

import java.util.List;

public class WarnMsgTypeAdapter extends RecyclerView.Adapter<WarnMsgTypeAdapter.ViewHolder> {

    private Context context;
    private List<WarnMsgItem> items;
    private LayoutInflater inflater;
    private Context displayContext;
    private boolean editMode;
    private int mode;
    /**
     * -1 matches no position, so no tile is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    View anchorView;
    /**
     * 选中的position
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;

        /**
         * 刷新列表
         */
        notifyDataSetChanged();
    }
    public WarnMsgTypeAdapter(Context context, List<WarnMsgItem> items, int mode) {
        this.context = context;
        this.items = items;
        // The same context is kept a second time; in the shown code it only resolves the stranger
        // label.
        this.displayContext = context;
        this.mode = mode;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Labels are shown only in edit mode, and the full redraw rebinds their visibility, while tile
     * widths are fixed when holders are created.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Views are bound by ButterKnife from the tile layout's ids in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_warn_msg_type)
        ImageView imgWarnMsgType;
        @BindView(R.id.tv_warn_msg_type)
        TextView tvWarnMsg;
        @BindView(R.id.rl_warn_msg)
        RelativeLayout rlWarnMsg;
        @BindView(R.id.rl_body_msg)
        RelativeLayout rlBodyMsg;
        @BindView(R.id.iv_face)
        CircleImageView iv_face;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final WarnMsgItem item = items.get(position);
        holder.tvWarnMsg.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (position == selectedPosition) {
            holder.rlWarnMsg.setSelected(true);
            holder.imgWarnMsgType.setSelected(true);
            holder.tvWarnMsg.setSelected(true);
        } else {
            holder.rlWarnMsg.setSelected(false);
            holder.imgWarnMsgType.setSelected(false);
            holder.tvWarnMsg.setSelected(false);
        }
        if(item.getItemType() == 0){//普通类型
            holder.iv_face.setVisibility(View.GONE);
            holder.imgWarnMsgType.setVisibility(View.VISIBLE);
            PushMsgType type = item.getMsgType();
            // Each known type sets a selector drawable, which reacts to the selected state set
            // above, together with its label text.
            if (type == PushMsgType.ALL) {
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_all_selector);
                holder.tvWarnMsg.setText(R.string.message_filtrate_tag_all);
            } else if (type == PushMsgType.VOICEDET_BABYCRY) {
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_baby_cry_selector);
                holder.tvWarnMsg.setText(R.string.babycry);
            } else if (type == PushMsgType.MOTION) {
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_move_selector);
                holder.tvWarnMsg.setText(R.string.guard_view_change);

            } else if (type == PushMsgType.SOUND) {
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_sound_selector);
                holder.tvWarnMsg.setText(R.string.sound_detect);
            } else if (type == PushMsgType.CALL) {
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_call_selector);
                holder.tvWarnMsg.setText(R.string.warn_message_call);
            } else if (type == PushMsgType.HUMAN_DETECTG) {
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_people_selector);
                holder.tvWarnMsg.setText(R.string.human_move_switch);
            }
        }else if(item.getItemType() == 1){//人脸数据
            UserFaceInfo userFaceInfo = item.getFaceInfo();
            // An empty face name marks a stranger: the label falls back to the stranger string and
            // no photo URL is looked up.
            String faceName = TextUtils.isEmpty(userFaceInfo.getUserFaceName()) ? displayContext.getResources().getString(R.string.stranger) : userFaceInfo.getUserFaceName();
            String faceUrl = "";
            if(!TextUtils.isEmpty(userFaceInfo.getUserFaceName())){
                // For a named face the small photo comes from the first relation's first face
                // detail, so both lists must hold at least one entry.
                List<UserFaceInfo.FaceDetail> faceDetailList = userFaceInfo.getUserFaceRelationList().get(0).getFaceDetailList();
                faceUrl = faceDetailList.get(0).getFaceUrl();//获取人脸小图URL，https://
            }

            holder.tvWarnMsg.setText(faceName);
            if (TextUtils.isEmpty(userFaceInfo.getUserFaceName())){//陌生人
                holder.iv_face.setVisibility(View.GONE);
                holder.imgWarnMsgType.setVisibility(View.VISIBLE);
                holder.imgWarnMsgType.setImageResource(R.drawable.warn_stranger_selector);
            }else {
                holder.iv_face.setVisibility(View.VISIBLE);
                holder.imgWarnMsgType.setVisibility(View.GONE);
                if(faceUrl.isEmpty()){
                    // Clearing cancels any Glide request still bound to this recycled view, so a
                    // late load cannot replace the default header image.
                    Glide.with(context).clear(holder.iv_face);
                    holder.iv_face.setImageResource(R.drawable.default_header);
                }else{
                    faceUrl = "https://"+faceUrl;
                    Glide.with(context).load(faceUrl).into(holder.iv_face);
                }
            }
        }

        // A new listener is made on each bind so that it carries this row's position.
        holder.rlWarnMsg.setOnClickListener(new WarnMsgTypeClickListener(this, position));

    }

    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_warn_msg_type_layout,
                parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // In edit mode each new tile takes a third of the screen width, so three fit across;
        // otherwise it wraps its content. Holders created earlier keep the width they were given.
        p.width = editMode ? DisplayUtil.getScreenWidth(BaseApplication.appContext) / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ViewHolder(view);
    }

}
