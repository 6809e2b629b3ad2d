/*
 * Shows psp points in a RecyclerView, each row with a cached image, a name and a selection mark;
 * the entry with psp id 0 is the add entry. Taps either report an add or select a row, while a
 * long press in editable mode opens a popup whose rename and delete actions are confirmed through
 * dialogs and reported via OnPspOperateListener. Images missing on disk are fetched from the
 * matching visit point's URL, Base64-decoded and saved, and the row is then refreshed on the main
 * thread. selectPosition follows the selected row across binds, deletions and cancellations.
 */
package com.garviza.video.plugin.psp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.libcore.web.EmojiUtil;
import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.CommonDialog2.CommonDialogButton;
import com.zendanor.video.tip.CommonDialog2.CommonDialogListener;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.tip.EditDialog.EditDialogButton;
import com.zendanor.video.tip.EditDialog.EditDialogListener;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PspAdapter extends CommonAdapter<PspPoint> implements MultiItemTypeAdapter.OnItemClickListener
{
    String TAG   = "RecyclePspAdapter";
    /**
     * Recreated on each long press; while it shows, item taps are ignored.
     */
    PopupWindow editPopupWindow;

    /**
     * Index of the row flagged selected, or -1 for none. It is recorded in convert when a selected
     * row is bound, reset by cancelSelect, and decremented when an earlier row is deleted.
     */
    int selectPosition = -1;
    /**
     * OkHttp callbacks run off the main thread, so RecyclerView notifications and popup dismissal
     * are posted here to run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When false, long presses open nothing and the add entry's image is hidden.
     */
    private boolean editable;
    /**
     * Supplies image URLs for rows whose file is missing; while null, no download starts.
     */
    private List<VisitPoint> visitPoints;

    public interface OnPspOperateListener
    {
        /**
         * isLastAdd is true when the tapped row is the add entry.
         */
        void onPspClicked(boolean isLastAdd, int position);

        /**
         * The calls below pass which as 1 for a delete and 2 for a rename; name is empty for
         * deletes.
         */
        void onPspChanged(int which, Psp_PspInfo info, boolean isDelete, boolean isLast, boolean isRename, String name);

    }

    OnPspOperateListener listener;
    EditDialog           renameDialog;
    CommonDialog2        deleteDialog;
    /**
     * Overwritten for each row bound in convert; only the last value remains.
     */
    private boolean selected;

    public PspAdapter(Context context, List<PspPoint> datas, boolean editable)
    {
        super(context, R.layout.psp_item_layout, datas);

        this.editable = editable;

        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        // Taps are ignored while the edit popup is open.
        if (!isEditPopupShowing())
        {
            // The add entry is only reported, never selected; other rows are reported and then
            // selected.
            if (mDatas.get(position).getPsp_pspInfo().getPsp_id() == 0)
            {
                if (listener != null)
                {
                    listener.onPspClicked(true, position);
                }

            } else
            {
                if (listener != null)
                {
                    listener.onPspClicked(false, position);
                }
                selectItem(position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        // Returns false on every path, so the long press is never reported as consumed.
        if (!editable)
        {
            return false;
        }

        // The add entry gets no edit menu.
        if (mDatas.get(position).getPsp_pspInfo().getPsp_id() != 0)
        {
            showEditPopupWindow(view, position);
        }

        return false;
    }

    @Override
    protected void convert(ViewHolder holder, PspPoint point, int position)
    {
        RoundImageView imageView = holder.getView(R.id.img_psp_item);
        imageView.setVisibility(View.VISIBLE);

        // Image files are named by psp id, e.g. id 12 uses the file name "12".
        String fileName = "" + mDatas.get(position).getPsp_pspInfo().getPsp_id();
        String pspImagePath = getPspImagePath(fileName);

        Log.e(TAG, "mDatas :" + position + "  pspImagePath: " + pspImagePath);

        // A null path, meaning no storage manager, becomes an empty path that is never a file, so
        // the row falls to the missing-image branch.
        File imageFile = new File(pspImagePath == null ? "" : pspImagePath);
        //文件存在
        if (imageFile.isFile() && imageFile.exists())
        {
            // psp_default is shown while Glide loads and again if the load fails.
            Glide.with(VelravikApplication.getInstance()).load(imageFile).apply(new RequestOptions().placeholder(R.drawable.psp_default).error(R.drawable.psp_default)).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Log.e(TAG, "ImageExists   mDatas getPsp_name :" + mDatas.get(position).getPsp_pspInfo().getPsp_name());
        }
        //文件不存在
        else
        {
            if (mDatas.get(position).getPsp_pspInfo().getPsp_id() != 0)
            {
                // Looks up the first visit point whose id equals the file name and downloads its
                // image. The lookup runs on every bind while the file is missing.
                if (visitPoints != null && pspImagePath != null)
                {
                    for (int i = 0; i < visitPoints.size(); i++)
                    {
                        Log.i(TAG, visitPoints.get(i).getPoint_id());
                        Log.i(TAG, fileName);
                        Log.i(TAG, visitPoints.get(i).getPoint_id().equals(fileName) + "");

                        if (visitPoints.get(i).getPoint_id().equals(fileName))
                        {
                            Log.d(TAG, "download point image");
                            downloadPointImage(visitPoints.get(i), position);
                            break;
                        }
                    }
                }

                Log.e(TAG, "mDatas Not exist getPsp_name:" + mDatas.get(position).getPsp_pspInfo().getPsp_name());

                // The default image stays until the download refreshes the row.
                imageView.setImageResource(R.drawable.psp_default);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            //添加项
            else
            {
                // The add entry shows no image resource, only the background set below; outside
                // edit mode it is hidden entirely.
                imageView.setImageResource(0);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                if (!editable)
                {
                    imageView.setVisibility(View.GONE);
                }
            }

        }
        if (mDatas.get(position).getPsp_pspInfo() != null)
        {
            holder.setText(R.id.tv_psp_name, mDatas.get(position).getPsp_pspInfo().getPsp_name());
        }

        // For the add entry, the name set above is replaced by the localized add label.
        if (mDatas.get(position).getPsp_pspInfo().getPsp_id() == 0)
        {
            holder.setText(R.id.tv_psp_name, VelravikApplication.getInstance().getApplicationContext().getResources().getString(R.string.add));

        }

        // Only the last row gets the image_add background; other rows have it cleared, because
        // RecyclerView reuses row views.
        if (getItemCount() - 1 == position)
        {
            imageView.setBackgroundResource(R.drawable.image_add);
        } else
        {
            imageView.setBackgroundResource(0);
        }
        // selectPosition is only set here, never cleared, so it keeps the last selected row bound
        // until cancelSelect resets it.
        selected = mDatas.get(position).isSelect();
        if (selected)
        {
            selectPosition = position;
        }
        holder.setVisible(R.id.img_psp_select, selected);
    }

    /**
     * Returns null when the application has no local file manager; otherwise FilePathUtil builds
     * the path from the storage base path and the name.
     */
    final String getPspImagePath(String fileName)
    {
        Context context = VelravikApplication.getInstance().getApplicationContext();
        DeviceStorageInfo storage = VelravikApplication.getInstance().getLocalFileManager();
        String pspImagePath = null;
        if (storage != null)
        {
            pspImagePath = FilePathUtil.getPspImagePath(context, storage.getBasePath(), fileName);
        }
        return pspImagePath;
    }

    /**
     * Callable from any thread: the change notification is posted to the main looper.
     */
    final void notifyItemOnUiThread(int position)
    {
        Log.d(TAG, "runOnUiThread update position=" + position);
        mainHandler.post(() -> notifyItemChanged(position));
    }


    /**
     * Builds a new 120 by 90 dp popup below the anchor on every call. It has a background drawable
     * and is outside-touchable and focusable, so a touch outside closes it. The rename and delete
     * handlers keep the position and the row's info as they are at this moment.
     */
    public void showEditPopupWindow(View anchor, final int position)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ir_popup_layout, null);
        editPopupWindow = new PopupWindow(view, DensityUtil.dp2px(mContext, 120f), DensityUtil.dp2px(mContext, 90f));
        editPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editPopupWindow.setOutsideTouchable(true);
        editPopupWindow.setTouchable(true);
        editPopupWindow.setFocusable(true);
        editPopupWindow.showAsDropDown(anchor);
        Log.d(TAG, "showPopupWindow position: " + position);

        RelativeLayout renameLayout = (RelativeLayout) view.findViewById(R.id.ir_rename_rl);
        RelativeLayout deleteLayout = (RelativeLayout) view.findViewById(R.id.ir_delete_rl);
        final Psp_PspInfo info = mDatas.get(position).getPsp_pspInfo();
        renameLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Log.d(TAG, "renameRl onClick position: " + position);
                renameDialog = EditDialog.create(mContext).setListener(new EditDialogListener()
                {

                    @Override
                    public void onButtonClick(EditDialog dialog,
                                      View contentView,
                                      EditDialogButton opt,
                                      String name)
                    {
                        // A rejected name shows a toast and returns before dismiss, which leaves
                        // the dialog open and the input mode unchanged.
                        if (opt == EditDialogButton.OK)
                        {
                            if (EmojiUtil.containsEmoji(name))
                            {
                                ToastUtil.show(BaseApplication.appContext, R.string.emoji_not_supported);
                                return;
                            }

                            // The checks run in this order: emoji, then more than 8 chars (a
                            // 9-char name fails), then empty, then a lone newline.
                            if (name.length() > 8)
                            {
                                ToastUtil.show(BaseApplication.appContext, R.string.psp_set_name_tip);
                                return;
                            } else if (name.getBytes().length == 0)
                            {
                                ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
                                return;
                            }else if(name.contentEquals("\n")){
                                ToastUtil.show(BaseApplication.appContext, R.string.set_name_error);
                                return;
                            }

                            // Updates both the captured info and the info now held by the list
                            // entry, then reports a rename with code 2.
                            info.setPsp_name(name);
                            mDatas.get(position).getPsp_pspInfo().setPsp_name(name);
                            if(listener != null)
                                listener.onPspChanged(2, info, false, false, true, name);

                            dialog.dismiss();

                        } else
                        {
                            dialog.dismiss();

                        }
                        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    }
                });

                // Prefills the current name. The keyboard is set to always visible before the
                // dialog shows, and the button handler resets it to resize mode.
                renameDialog.setName(mDatas.get(position).getPsp_pspInfo().getPsp_name());
                ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                renameDialog.show();
                renameDialog.addLengthWatcher();
                // The popup closes once the dialog is up.
                editPopupWindow.dismiss();


            }

        });


        deleteLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Skips positions that fall beyond the current data size.
                if (position < mDatas.size())
                {
                    Log.d(TAG, "deleteRl onClick position: " + position);

                    String tip = mContext.getString(R.string.delete_sure) + info.getPsp_name() + "?";
                    deleteDialog = CommonDialog2.create(mContext).setTitleText(tip).setListener(new CommonDialogListener()
                    {

                        @Override
                        public void onButtonClick(CommonDialog2 dialog,
                                          View contentView,
                                          CommonDialogButton opt)
                        {

                            if (opt == CommonDialogButton.OK)
                            {
                                // Marks the info as not set before notifying the removal at the
                                // captured position.
                                info.setIs_set(false);
                                // Keeps selectPosition on the same item: deleting row 1 while row
                                // 3 is selected gives 2, and deleting a row after the selection
                                // leaves it as is.
                                if(position < selectPosition)
                                    selectPosition--;
                                Log.w(TAG, "mDatas size=" + mDatas.size()+",mDatas.get(0).getPoint_id()="+mDatas.get(0).getPsp_pspInfo().getPsp_id());
                                notifyItemRemoved(position);

                                if (listener != null)
                                {

                                    // isLast holds only when the data has exactly two entries and
                                    // the second is the add entry.
                                    boolean isLast = mDatas.size() == 2 && mDatas.get(1).getPsp_pspInfo().getPsp_id() == 0;
                                    listener.onPspChanged(1, info, true, isLast, false, "");
                                }
                            }

                            // Every button dismisses the dialog.
                            dialog.dismiss();


                        }
                    });
                    deleteDialog.show();
                    editPopupWindow.dismiss();

                }
            }
        });
    }

    /**
     * Builds a fresh OkHttp client and enqueues a GET for the point's image URL. The callback runs
     * off the main thread, saves the body and refreshes the row through the main handler.
     */
    private void downloadPointImage(VisitPoint visitPoint, int position)
    {
        OkHttpClient client = new OkHttpClient.Builder()
            .build();

        final Request request = new Request.Builder()
            .url(visitPoint.getImage_url())
            .build();

        Log.d(TAG, "start download");
        Call call = client.newCall(request);
        call.enqueue(new Callback()
        {

            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.d(TAG, "download failure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // Unsuccessful responses are closed and dropped, so the default image remains.
                if (!response.isSuccessful())
                {
                    response.close();
                    Log.d(TAG, "download failure");
                    return;
                }
                Log.d(TAG, "download success");

                // The path is keyed by point id, which matched the row's psp id in convert, so the
                // next bind finds the file.
                String imagePath = getPspImagePath(visitPoint.getPoint_id());
                saveImageFile(imagePath, response.body().bytes());

                // Refreshes only when a regular file now exists. A body that is not valid Base64
                // writes nothing, so it triggers no refresh unless a file was already there.
                if (new File(imagePath).isFile())
                {
                    notifyItemOnUiThread(position);
                }
                Log.d(TAG, "save success");
            }
        });
    }

    //Base64解码后写入文件
    public static void saveImageFile(String filePath, byte[] bytes)
    {
        // Invalid Base64 makes decode throw IllegalArgumentException, and the method returns
        // before touching the file system.
        byte[] imageBytes = null;
        try
        {
            imageBytes = Base64.decode(bytes, Base64.DEFAULT);

        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            return;
        }

        File imageFile = new File(filePath);

        // Creates the file first if it is absent. A failed creation is only printed, and
        // FileOutputStream still creates the file if it can.
        if (!imageFile.exists())
        {
            try
            {
                imageFile.createNewFile();

            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        if (imageBytes == null)
        {
            return;
        }
        FileOutputStream outputStream = null;
        try
        {
            // Overwrites any existing content. The finally block flushes and closes the stream
            // even after this return.
            outputStream = new FileOutputStream(imageFile);
            outputStream.write(imageBytes);
            return;

        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {

            if (outputStream != null)
            {
                try
                {
                    outputStream.flush();
                    outputStream.close();

                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Clears the previously recorded row first, then flags this one; selectPosition itself is
     * updated when convert rebinds the row.
     */
    private void selectItem(int position)
    {
        Log.d(TAG, "setItemSelect position: " + position);
        cancelSelect();
        mDatas.get(position).setSelect(true);
        notifyItemChanged(position);

    }

    /**
     * Returns true only when a regular file existed and was deleted; missing paths and directories
     * give false.
     */
    public boolean deleteFile(String filePath)
    {
        File file = new File(filePath);
        if (file.isFile() && file.exists())
        {
            return file.delete();
        }
        return false;
    }


    public void cancelSelect()
    {
        Log.d(TAG, "cancelSelect lastSelectPosition: " + selectPosition);
        // Does nothing when no row is recorded (-1).
        if (selectPosition >= 0)
        {
            mDatas.get(selectPosition).setSelect(false);
            notifyItemChanged(selectPosition);
            selectPosition = -1;
        }
    }

    public void dismissEditPopupWindow()
    {
        if (editPopupWindow != null && editPopupWindow.isShowing())
        {
            Log.d(TAG, "dismissEditPopupWindow, window isShowing");
            // Dismissal is posted to the main thread so that callers on any thread can use this.
            mainHandler.post(() -> editPopupWindow.dismiss());

        }
    }

    public boolean isEditPopupShowing()
    {
        return editPopupWindow != null && editPopupWindow.isShowing();
    }

    public void setVisitPoints(List<VisitPoint> points)
    {
        // points must not be null, since toString is called on it for logging. The list is kept by
        // reference, and no rows are rebound here.
        Log.d(TAG, "setVisitPoints :" + points.toString());
        visitPoints = points;
    }

    public void setListener(OnPspOperateListener listener)
    {
        this.listener = listener;
    }
}
