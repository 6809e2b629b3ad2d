/*
 * Binds a list of visit points to grid tiles, each showing a locally cached image and a name, with
 * a point id of "0" standing for an add tile. Clicks go through onItemClick to the
 * OnItemActionListener, and a real point is also marked selected. Long clicks in the owner's list
 * open a rename/delete popup whose handlers receive this adapter. Row images come from a
 * per-device file path; when that file is missing and a URL exists, convert starts an OkHttp
 * download whose callback gets this adapter and the row position. selectPosition is shared state:
 * convert records it when it binds a selected row, and cancelSelect clears it.
 */
package com.garviza.video.plugin.psp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PspAdapter2 extends CommonAdapter<VisitPoint> implements MultiItemTypeAdapter.OnItemClickListener {

    String TAG = "RecyclePspAdapter";

    private boolean isMine;

    private boolean selected;
    /**
     * Index of the selected row, or -1 when none; only convert writes a real index, so after
     * selectItem it changes only once the row is bound again.
     */
    int selectPosition = -1;
    PopupWindow popupWindow;
    CommonDialog2 tipHelper;
    EditDialog tipWindow;
    OnItemActionListener listener;
    /**
     * Bound to the main looper, so work posted from other threads runs where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PspAdapter2(Context context, List<VisitPoint> datas, boolean isMine) {
        super(context, R.layout.psp_item_layout, datas);
        this.isMine = isMine;
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Taps are ignored while the popup is showing. The id is numeric text; "0" marks the add
        // tile, which is reported with addClick true and never selected.
        if (!isPopupShowing()) {
            if (Integer.valueOf(mDatas.get(position).getPoint_id()) == 0) {
                if (listener != null) {
                    listener.onItemSelected(true, position);
                }
            } else {
                if (listener != null) {
                    listener.onItemSelected(false, position);
                }
                selectItem(position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only the owner's list offers rename and delete, and the add tile never does.
        if (!isMine) {
            return false;
        }
        if (Integer.valueOf(mDatas.get(position).getPoint_id()) != 0) {
            showPopupWindow(view, position);

        }
        return false;
    }


    /**
     * Null when the app has no local file manager; callers turn null into an empty path, which
     * never names a file.
     */
    final String getImagePath(String point_id) {
        Context context = VelravikApplication.getInstance().getApplicationContext();
        DeviceStorageInfo deviceStorageInfo = VelravikApplication.getInstance().getLocalFileManager();
        if (deviceStorageInfo != null) {
            return FilePathUtil.getPspImagePath(context, deviceStorageInfo.getDeviceId(), point_id);
        }
        return null;
    }

    final void notifyItemOnUiThread(int position) {
        Log.d(TAG, "runOnUiThread update position=" + position);
        // The change is posted rather than run, so this may be called from any thread; the redraw
        // happens later on the main thread.
        mainHandler.post(()->notifyItemChanged(position));

    }

    private void selectItem(int pos) {
        Log.d(TAG, "setItemSelect position: " + pos);
        // Clears the row recorded in selectPosition before flagging the new one.
        cancelSelect();
        mDatas.get(pos).setSelect(true);
        notifyItemChanged(pos);
    }


    public boolean deleteFile(String fileName) {
        // A null name becomes an empty path, which isFile rejects, so the result is false.
        File file = new File(fileName == null ? "" : fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public void cancelSelect() {
        Log.d(TAG, "cancelSelect lastSelectPosition: " + selectPosition);
        // The range check also catches an index left over after the list shrank; an out-of-range
        // value is left as it is.
        if (selectPosition >= 0 && selectPosition < mDatas.size()) {
            mDatas.get(selectPosition).setSelect(false);
            notifyItemChanged(selectPosition);
            selectPosition = -1;
        }

    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            Log.d(TAG, "dismissEditPopupWindow, window isShowing");
            // isShowing is checked now, but the dismiss runs later on the main thread.
            mainHandler.post(()-> popupWindow.dismiss());
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }


    public void removeItem(int pos) {
        // The image path is read from the row before the row is removed; when no image was saved
        // the delete just returns false, which is ignored.
        deleteFile(getImagePath(mDatas.get(pos).getPoint_id() + ""));
        mDatas.remove(pos);
        // Rows after the removed one shift up by one, so the stored index follows them: selected
        // 4, remove 2, and it becomes 3.
        if (pos < selectPosition) {
            selectPosition--;
        }
        notifyItemRemoved(pos);
        // Puts the add tile back once the list drops below the cap. For example, six real points,
        // delete one: five remain, index 4 is real, so an id "0" tile is appended, making six rows
        // again; the list is told of it after the removal.
        if (mDatas.size() == 5 && !mDatas.get(4).getPoint_id().equals("0")) {
            VisitPoint visitPoint = new VisitPoint();
            visitPoint.setPoint_id("0");
            mDatas.add(visitPoint);
            notifyItemInserted(5);
        }

    }

    public void refreshItem(int pos) {
        notifyItemChanged(pos);
    }

    public void setItemListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, VisitPoint item, int layoutPosition) {
        // Holders are reused, so visibility, image, scale type and background are each set again
        // on every bind.
        RoundImageView iv_psp = holder.getView(R.id.img_psp_item);
        iv_psp.setVisibility(View.VISIBLE);

        String pointId = mDatas.get(layoutPosition).getPoint_id() + "";
        String pspImagePath = getImagePath(pointId);

        Log.e(TAG, "mDatas :" + layoutPosition + "  pspImagePath: " + pspImagePath);
        Log.e(TAG, "mDatas.get(position).getPoint_id() :" + mDatas.get(layoutPosition).getPoint_id() + ",mIsMine=" + isMine);
        Log.e(TAG, "mDatas.get(position).getImage_url() :" + mDatas.get(layoutPosition).getImage_url());

        File file = new File(pspImagePath == null ? "" : pspImagePath);

        // A saved image wins. Otherwise a real point shows the default picture and, when a storage
        // path exists, starts a download; the add tile shows no image and is hidden from
        // non-owners.
        if (file.isFile() && file.exists()) {
            Glide
                    .with(VelravikApplication.getInstance())
                    .load(file)
                    .apply(new RequestOptions().placeholder(R.drawable.psp_default).error(R.drawable.psp_default))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(iv_psp);
            iv_psp.setScaleType(ImageView.ScaleType.FIT_XY);

            Log.e(TAG, "ImageExists   mDatas getPsp_name :" + mDatas.get(layoutPosition).getName());
        } else {
            boolean notAddNode = Integer.valueOf(mDatas.get(layoutPosition).getPoint_id()) != 0;
            if (notAddNode) {
                // A null path means there is no device storage, so there is nowhere to save the
                // download.
                if(mDatas.get(layoutPosition).getPoint_id().equals(pointId) && pspImagePath != null) {
                    Log.d(TAG, "download point image");
                    downloadImage(mDatas.get(layoutPosition), layoutPosition);
                }
                Log.e(TAG, "mDatas Not exist getPsp_name:" + mDatas.get(layoutPosition).getName());
                iv_psp.setImageResource(R.drawable.psp_default);
                iv_psp.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                iv_psp.setImageResource(0);
                iv_psp.setScaleType(ImageView.ScaleType.CENTER);

                if (!isMine) {
                    iv_psp.setVisibility(View.GONE);
                }
            }
        }

        if (mDatas.get(layoutPosition) != null) {
            holder.setText(R.id.tv_psp_name, mDatas.get(layoutPosition).getName());
        }

        // The add tile's label replaces whatever name it carried.
        if (Integer.valueOf(mDatas.get(layoutPosition).getPoint_id()) == 0) {
            holder.setText(R.id.tv_psp_name, VelravikApplication.getInstance().getApplicationContext().getResources().getString(R.string.add));
            //其实就是最后一个item添加+号

        }

        // The last row gets the add background whatever it holds; other rows clear it because a
        // recycled view may still have it.
        if ((getItemCount() - 1) == layoutPosition) {
            iv_psp.setBackgroundResource(R.drawable.image_add);
        } else {
            iv_psp.setBackgroundResource(0);
        }

        // Only a selected row writes selectPosition; an unselected bind leaves it alone.
        selected = mDatas.get(layoutPosition).isSelect();
        if (selected) {
            selectPosition = layoutPosition;
        }
        holder.setVisible(R.id.img_psp_select, selected);

    }

    public void showPopupWindow(View view, int pos) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ir_popup_layout, null);

        // 120 by 90 dp, opened below the pressed tile.
        popupWindow = new PopupWindow(contentView, DensityUtil.dp2px(mContext, 120), DensityUtil.dp2px(mContext, 90));

        // With a background set and outside touches on, a tap outside closes the menu; being
        // focusable lets it take key events such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        Log.d(TAG, "showPopupWindow position: " + pos);

        RelativeLayout ir_rename_rl = contentView.findViewById(R.id.ir_rename_rl);
        RelativeLayout ir_delete_rl = contentView.findViewById(R.id.ir_delete_rl);

        // Both handlers capture pos and this psp info as they are when the menu opens.
        Psp_PspInfo visitPointPsp = mDatas.get(pos).getPsp_pspInfo();
        //create handlers
        ir_rename_rl.setOnClickListener(new RenameClickListener(this, pos, visitPointPsp));

        ir_delete_rl.setOnClickListener(new DeleteClickListener(this, pos, visitPointPsp));
    }


    //下载节点图片
    private void downloadImage(VisitPoint visitPoint, int position) {
        // No URL means no request. Each download builds a new client, and enqueue returns at once;
        // the result arrives later in PointImageDownloadCallback, together with the row position.
        if(TextUtils.isEmpty(visitPoint.getImage_url())) {
            return ;
        }
        OkHttpClient downloadClient = new OkHttpClient.Builder().build();
        Request downRequest = new Request.Builder().url(visitPoint.getImage_url()).build();
        Log.d(TAG, "start download =" + visitPoint.getImage_url());
        downloadClient.newCall(downRequest).enqueue(new PointImageDownloadCallback(this, visitPoint, position));
    }

    private void downloadImageOnly(VisitPoint visitPoint) {
        OkHttpClient downloadClient = new OkHttpClient.Builder().build();
        Request downRequest = new Request.Builder().url(visitPoint.getImage_url()).build();
        Log.d(TAG, "start download =" + visitPoint.getImage_url());
        downloadClient.newCall(downRequest).enqueue(new PointImageSaveCallback(this, visitPoint));
    }


    /**
     * imageData is Base64 text. If it won't decode, no file is created and an existing file is
     * left untouched.
     */
    public static void saveDecodedFile(String outPath, byte[] imageData) {
        byte[] img = null;
        try {
            img = Base64.decode(imageData, Base64.DEFAULT);
        } catch (IllegalArgumentException ex) {
            return;
        }

        File file = new File(outPath);
        if (!file.exists()) {
            try {
                // A failed create is only logged; the FileOutputStream below tries to create the
                // file again.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (img == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening without append truncates, so old contents are replaced, not extended.
            out = new FileOutputStream(file);
            out.write(img);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Flush and close run even when the write fails; errors there are only logged.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * In onItemSelected, addClick is true when the add tile was tapped, and position is the
     * adapter index.
     */
    public interface OnItemActionListener {
        void onItemEdited(int position, Psp_PspInfo pspInfo, boolean deleted, boolean add, boolean needDownload, int operationType);

        void onItemSelected(boolean addClick, int position);
    }


}
