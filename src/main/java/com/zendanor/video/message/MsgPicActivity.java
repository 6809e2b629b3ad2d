/*
 * Shows the picture attached to a push message full screen and offers a hint to open a cloud
 * service. onCreate reads the launch extras. In TYPE_PUSH_ID mode refreshPic loads the image from
 * a temp file for face messages, or from ImageCache otherwise. In TYPE_PUSH_ENTITY mode Glide
 * loads the PushMsg and hands the result to a PushPicLoadListener. The hint's visibility depends
 * on owner-device status, the IS_OPEN_CLOUD extra and a hide time in SharedPreferences that
 * onHideTextHint writes. An ACTION_RESULT receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.zendanor.video.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.player.DeviceType2;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.thumbnail.ImageCache;
import com.zendanor.video.image.util.PushImageNames;
import com.zendanor.video.util.TempFileUtils;
import com.zendanor.video.util.TimeDiffUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

public class MsgPicActivity extends BaseActivity
{
    private class ActionResultReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
        }

    }


    /**
     * Non-null only while registered. The register and unregister methods use it as the flag that
     * prevents a second registration or unregistration.
     */
    private ActionResultReceiver receiver;
    @BindView(R.id.pv_msg_pic)
    PhotoView mPhotoView;
    @BindView(R.id.pv_msg_vertical_pic)
    PhotoView mVerticalPhotoView;
    @BindView(R.id.tv_open_cloud)
    TextView tvOpenCloud;
    @BindView(R.id.img_del_buy_cloud)
    ImageView imgDelTextHint;
    /**
     * Looked up from DeviceCache in onCreate. onClcikOpenCloud retries the lookup if it is still
     * null.
     */
    private Device device;
    private String deviceId;
    /**
     * Holds either the EXTRA_PUSH_ID extra or, in entity mode, the PushMsg's own push id.
     * refreshPic turns it into a temp file path or an image cache key.
     */
    private String pushId;
    /**
     * Selects the temp-file source in refreshPic and is forced to false in entity mode.
     */
    private boolean isFaceMsg;
    private boolean isOpenCloud;
    /**
     * Holds TYPE_PUSH_ID or TYPE_PUSH_ENTITY and defaults to TYPE_PUSH_ID, both here and when the
     * extra is missing.
     */
    private int msgPicType;
    /**
     * Set only in entity mode.
     */
    private PushMsg pushMsg;

    public MsgPicActivity()
    {
        msgPicType = TYPE_PUSH_ID;
    }

    /**
     * Reads the whole stream into memory, then decodes at half width and height in ARGB_4444. A
     * 1920x1080 image becomes 960x540 at 2 bytes per pixel, about 1 MB instead of about 8.3 MB at
     * full size in ARGB_8888. Undecodable or empty bytes give a null bitmap.
     */
    private Bitmap decodeStream(InputStream inputstream)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_4444;
        byte bytes[] = readBytes(inputstream);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Chooses the portrait or landscape PhotoView by device type, loads the bitmap and shows it in
     * the visible view. When no bitmap is obtained, both cloud hint views are hidden instead.
     */
    private void refreshPic()
    {
        boolean isVertical;
        // Only the H1 and H1Pro device types use the vertical view.
        if (VelravikApplication.getInstance().getDeviceCache() == DeviceType2.H1 || VelravikApplication.getInstance().getDeviceCache() == DeviceType2.H1Pro)
        {
            isVertical = true;
        } else
        {
            isVertical = false;
        }
        Bitmap bitmap;
        if (isVertical)
        {
            mPhotoView.setVisibility(View.GONE);
            mVerticalPhotoView.setVisibility(View.VISIBLE);
        } else
        {
            mPhotoView.setVisibility(View.VISIBLE);
            mVerticalPhotoView.setVisibility(View.GONE);
        }
        bitmap = null;
        LogUtil.d("pic_url", (new StringBuilder()).append("loadLoaclPic:mPushId= ").append(pushId).append(";isFaceMsg==").append(isFaceMsg).toString());
        // Face messages are read from a temp file, other push ids are looked up in ImageCache by
        // key, and an empty pushId loads nothing.
        if (isFaceMsg && !TextUtils.isEmpty(pushId))
        {
            // The pushId must contain a dot and a slash, otherwise substring throws here, outside
            // the try. For pushId ab.cd/ef the temp directory is named after ab and the file is
            // /ef plus .tmp.
            int i = pushId.indexOf(".");
            String path = TempFileUtils.getTempDir(pushId.substring(0, i)).getAbsolutePath();
            String tmpFilePath = (new StringBuilder()).append(path).append(pushId.substring(pushId.lastIndexOf("/"))).append(".tmp").toString();
            path = (new StringBuilder()).append("file://").append(tmpFilePath).toString();
            LogUtil.d("pic_url", (new StringBuilder()).append("loadLoaclPic:path= ").append(path).toString());
            try
            {
                URL url = new URL(path);
                InputStream inputstream = url.openStream();
                try
                {
                    bitmap = decodeStream(inputstream);
                }
                finally
                {
                    // Closing in finally releases the stream even if decoding throws.
                    inputstream.close();
                }
            }
            catch (Exception exception)
            {
                // Any failure, including a missing temp file, is only printed and leaves bitmap
                // null.
                exception.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(pushId))
        {
            String key = PushImageNames.getImageKey(pushId);
            bitmap = ImageCache.getInstance(this).getBitmap(key);
        }
        if (bitmap != null)
        {
            if (isVertical)
            {
                mVerticalPhotoView.setImageBitmap(bitmap);
            } else
            {
                mPhotoView.setImageBitmap(bitmap);
            }
        } else
        {
            // This runs after onCreate has set the hint's visibility, so without an image the hint
            // ends up hidden whatever onCreate chose.
            tvOpenCloud.setVisibility(View.INVISIBLE);
            imgDelTextHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers at most once. Repeated calls do nothing while receiver is set.
     */
    private void registerResultReceiver()
    {
        if (receiver == null)
        {
            receiver = new ActionResultReceiver();
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("ACTION_RESULT");
            registerReceiver(receiver, intentfilter);
        }
    }

    private void unregisterResultReceiver()
    {
        if (receiver != null)
        {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public long getHideTime(String key)
    {
        // Returns 0 when nothing has been saved. The time since then then exceeds DAY_MILLIS, so
        // the hint shows.
        return getSharedPreferences("opencloud_time", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public void saveHideTime(String key, long time)
    {
        SharedPreferences.Editor editor = getSharedPreferences("opencloud_time", Context.MODE_PRIVATE).edit();
        editor.putLong(key, time);
        // commit writes the value synchronously before returning, unlike apply.
        editor.commit();
    }

    @Override
    public boolean getIsDarkTheme()
    {
        boolean isDark = false;
        // Any value other than night yes counts as not dark.
        switch(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
        {
        default:
            return false;

        case Configuration.UI_MODE_NIGHT_NO:
            return false;

        case Configuration.UI_MODE_NIGHT_YES:
            isDark = true;
            break;
        }
        return isDark;
    }

    /**
     * Opens the cloud order page for the current device, using the service type of the device's
     * first product type. It re-reads DeviceCache if the device was missing at creation and only
     * logs and returns if it is still null.
     */
    @OnClick(2131297921)
    void onClcikOpenCloud()
    {
        if (device == null)
        {
            device = DeviceCache.getInstance().getDevice(deviceId);
        }
        if (device == null)
        {
            LogUtil.e("MsgPicActivity", "device == null");
            return;
        }
        // The device must list at least one product type, because element 0 is read without a
        // check.
        OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType((ProductType) device.getProductTypes().get(0)), device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
    }

    @OnClick(2131296393)
    void onClickBack()
    {
        finish();
    }

    /**
     * The back and dismiss buttons both just finish the activity.
     */
    @OnClick(2131297193)
    void onClickDismiss()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_msg_pic);
        ButterKnife.bind(this);
        // These extras are read here and read again below in push-id mode. In entity mode
        // isFaceMsg and pushId are overridden.
        pushId = getIntent().getStringExtra("EXTRA_PUSH_ID");
        isFaceMsg = getIntent().getBooleanExtra("FACE_PUSH_ID", false);
        isOpenCloud = getIntent().getBooleanExtra("IS_OPEN_CLOUD", false);
        registerResultReceiver();
        // A missing extra falls back to TYPE_PUSH_ID, matching the constructor default.
        msgPicType = getIntent().getIntExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ID);
        if (msgPicType == TYPE_PUSH_ID)
        {
            pushId = getIntent().getStringExtra("EXTRA_PUSH_ID");
            isFaceMsg = getIntent().getBooleanExtra("FACE_PUSH_ID", false);
        } else
        {
            isFaceMsg = false;
            // Entity mode needs the EXTRA_PUSH_ENTITY extra. Without it pushMsg is null and
            // getPushId throws.
            pushMsg = (PushMsg)getIntent().getSerializableExtra("EXTRA_PUSH_ENTITY");
            pushId = pushMsg.getPushId();
        }
        // deviceId comes from the application's plugin key, not from the intent.
        deviceId = VelravikApplication.getInstance().getPluginKey();
        device = DeviceCache.getInstance().getDevice(deviceId);
        // hide_time is when the user last closed the hint, or 0 if never.
        long hideTime = getHideTime("hide_time");
        Log.d("MsgPicActivity", (new StringBuilder()).append("onCreate: hide_time===").append(hideTime).toString());
        long now = System.currentTimeMillis();
        // The hint shows only for an owner device with cloud not marked open and more than
        // DAY_MILLIS since it was hidden. With hideTime 0 the difference is the full current time
        // in milliseconds, so a hint never hidden shows. Every other case hides it.
        if (ProductFeature.get().isOwnerDevice())
        {
            if (!isOpenCloud)
            {
                // show the cloud hint again once a day has passed since it was hidden
                if (now - hideTime > TimeDiffUtil.DAY_MILLIS)
                {
                    tvOpenCloud.setVisibility(View.VISIBLE);
                    imgDelTextHint.setVisibility(View.VISIBLE);
                } else
                {
                    tvOpenCloud.setVisibility(View.INVISIBLE);
                    imgDelTextHint.setVisibility(View.INVISIBLE);
                }
            } else
            {
                tvOpenCloud.setVisibility(View.INVISIBLE);
                imgDelTextHint.setVisibility(View.INVISIBLE);
            }
        } else
        {
            tvOpenCloud.setVisibility(View.INVISIBLE);
            imgDelTextHint.setVisibility(View.INVISIBLE);
        }
        // refreshPic runs after the visibility choice above, so a missing image can still hide the
        // hint.
        if (msgPicType == TYPE_PUSH_ID)
        {
            refreshPic();
        } else
        {
            // A default preview is shown first. Glide loads without disk caching, and submit()
            // uses no view target, so showing the result is left to PushPicLoadListener.
            mPhotoView.setImageResource(R.drawable.default_video_preview);
            Glide.with(VelravikApplication.getInstance().getApplicationContext()).load(pushMsg).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new PushPicLoadListener(this)).submit();
        }
        // Builds the hint as HTML rendered by Html.fromHtml: the open-cloud text in white, then
        // the cloud-save text underlined in its own color, then the go-open text in white.
        String cloudSave = (new StringBuilder()).append("<font color=\"#007dff\">").append(getString(R.string.cloud_save)).append("</font>").toString();
        cloudSave = (new StringBuilder()).append("<u>").append(cloudSave).append("</u>").toString();
        String hint = (new StringBuilder()).append("<font color=\"#ffffffff\">").append(getString(R.string.open_cloud_service)).append("</font>").toString();
        String goOpen = (new StringBuilder()).append("<font color=\"#ffffffff\">").append(getString(R.string.go_open)).append("</font>").toString();
        hint = (new StringBuilder()).append(hint).append(cloudSave).toString();
        hint = (new StringBuilder()).append(hint).append(goOpen).toString();
        tvOpenCloud.setText(Html.fromHtml(hint));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Does nothing if no receiver is registered.
        unregisterResultReceiver();
    }

    /**
     * Hides the hint and stores the current time under hide_time, which onCreate compares against
     * DAY_MILLIS on later launches.
     */
    @OnClick(2131296897)
    void onHideTextHint()
    {
        tvOpenCloud.setVisibility(View.INVISIBLE);
        imgDelTextHint.setVisibility(View.INVISIBLE);
        saveHideTime("hide_time", System.currentTimeMillis());
    }

    /**
     * Launches in push-id mode. For face messages pushId must hold the dot and slash that
     * refreshPic parses.
     */
    public static void start(Context context, String pushId, boolean isFaceMsg, boolean isOpenCloud)
    {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra("EXTRA_PUSH_ID", pushId);
        intent.putExtra("FACE_PUSH_ID", isFaceMsg);
        intent.putExtra("IS_OPEN_CLOUD", isOpenCloud);
        intent.putExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ID);
        context.startActivity(intent);
    }

    /**
     * Launches in entity mode with the cloud-open flag. startWithEntity omits IS_OPEN_CLOUD, so
     * onCreate reads it as false.
     */
    public static void startWithEntityOpen(Context context, PushMsg pushmsg, boolean isOpenCloud)
    {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ENTITY);
        intent.putExtra("EXTRA_PUSH_ENTITY", pushmsg);
        intent.putExtra("IS_OPEN_CLOUD", isOpenCloud);
        context.startActivity(intent);
    }

    public static void startWithEntity(Context context, PushMsg pushmsg)
    {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ENTITY);
        intent.putExtra("EXTRA_PUSH_ENTITY", pushmsg);
        context.startActivity(intent);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. An IOException stops reading
     * and returns whatever was read so far, possibly an empty array.
     */
    public byte[] readBytes(InputStream inputstream)
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        byte buffer[] = new byte[4096];
        try
        {
            do
            {
                int count = inputstream.read(buffer);
                if (-1 == count)
                {
                    break;
                }
                bytearrayoutputstream.write(buffer, 0, count);
            } while (true);
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return bytearrayoutputstream.toByteArray();
    }

    private static final String pushIdKey = "EXTRA_PUSH_ID";
    private static final String pushEntityKey = "EXTRA_PUSH_ENTITY";
    private static final String facePushIdKey = "FACE_PUSH_ID";
    private static final String typeMsgPicKey = "EXTRA_TYPE_MSG_PIC";
    private static final String isOpenCloudKey = "IS_OPEN_CLOUD";
    /**
     * TYPE_PUSH_ID loads by push id through refreshPic, and TYPE_PUSH_ENTITY loads a serialized
     * PushMsg with Glide.
     */
    private static final int TYPE_PUSH_ID = 1;
    private static final int TYPE_PUSH_ENTITY = 2;

}
