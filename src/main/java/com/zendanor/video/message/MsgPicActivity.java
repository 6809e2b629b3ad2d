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

/**
 * Shows the picture for a push message, either by push id (type 1) or by PushMsg entity (type 2),
 * with an optional cloud-service hint.
 */
public class MsgPicActivity extends BaseActivity
{
    private class ActionResultReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
        }

    }


    private ActionResultReceiver receiver;
    @BindView(R.id.pv_msg_pic)
    PhotoView mPhotoView;
    @BindView(R.id.pv_msg_vertical_pic)
    PhotoView mVerticalPhotoView;
    @BindView(R.id.tv_open_cloud)
    TextView tvOpenCloud;
    @BindView(R.id.img_del_buy_cloud)
    ImageView imgDelTextHint;
    private Device device;
    private String deviceId;
    private String pushId;
    private boolean isFaceMsg;
    private boolean isOpenCloud;
    private int msgPicType;
    private PushMsg pushMsg;

    public MsgPicActivity()
    {
        // Defaults to type 1 until onCreate reads the intent.
        msgPicType = TYPE_PUSH_ID;
    }

    /**
     * Reads the whole stream into memory and decodes it at half width and half height. Example:
     * 4000x3000 becomes 2000x1500. ARGB_4444 uses 2 bytes per pixel. Returns null if the bytes are
     * not a decodable image.
     */
    private Bitmap decodeStream(InputStream inputstream)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_4444;
        byte abyte0[] = readBytes(inputstream);
        return BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
    }

    private void refreshPic()
    {
        boolean flag;
        // H1 and H1Pro devices use the vertical photo view. All others use the regular one.
        if (VelravikApplication.getInstance().getDeviceCache() == DeviceType2.H1 || VelravikApplication.getInstance().getDeviceCache() == DeviceType2.H1Pro)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        Bitmap bitmap;
        if (flag)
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
        if (isFaceMsg && !TextUtils.isEmpty(pushId))
        {
            int i = pushId.indexOf(".");
            String obj = TempFileUtils.getTempDir(pushId.substring(0, i)).getAbsolutePath();
            String obj1 = (new StringBuilder()).append(obj).append(pushId.substring(pushId.lastIndexOf("/"))).append(".tmp").toString();
            obj = (new StringBuilder()).append("file://").append(obj1).toString();
            LogUtil.d("pic_url", (new StringBuilder()).append("loadLoaclPic:path= ").append(obj).toString());
            try
            {
                URL url = new URL(obj);
                InputStream inputstream = url.openStream();
                try
                {
                    bitmap = decodeStream(inputstream);
                }
                finally
                {
                    inputstream.close();
                }
            }
            catch (Exception exception)
            {
                // Load failures are only printed, so bitmap stays null and the else branch below
                // runs.
                exception.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(pushId))
        {
            String key = PushImageNames.getImageKey(pushId);
            bitmap = ImageCache.getInstance(this).getBitmap(key);
        }
        if (bitmap != null)
        {
            if (flag)
            {
                mVerticalPhotoView.setImageBitmap(bitmap);
            } else
            {
                mPhotoView.setImageBitmap(bitmap);
            }
        } else
        {
            // Without a picture the cloud hint is made INVISIBLE, which keeps its layout space.
            tvOpenCloud.setVisibility(View.INVISIBLE);
            imgDelTextHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The null check prevents registering twice.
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
        // Clearing the field lets register and unregister run again safely.
        if (receiver != null)
        {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Returns 0 when nothing was saved. The hint check then sees a huge elapsed time and shows the
     * hint.
     */
    public long getHideTime(String s)
    {
        return getSharedPreferences("opencloud_time", Context.MODE_PRIVATE).getLong(s, 0L);
    }

    public void saveHideTime(String s, long l)
    {
        SharedPreferences.Editor editor = getSharedPreferences("opencloud_time", Context.MODE_PRIVATE).edit();
        editor.putLong(s, l);
        editor.commit();
    }

    @Override
    public boolean getIsDarkTheme()
    {
        boolean flag = false;
        // Any value other than night yes counts as not dark.
        switch(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
        {
        default:
            return false;

        case Configuration.UI_MODE_NIGHT_NO:
            return false;

        case Configuration.UI_MODE_NIGHT_YES:
            flag = true;
            break;
        }
        return flag;
    }

    @OnClick(2131297921)
    void onClcikOpenCloud()
    {
        // The device may not have been cached at onCreate, so it is looked up again here.
        if (device == null)
        {
            device = DeviceCache.getInstance().getDevice(deviceId);
        }
        if (device == null)
        {
            LogUtil.e("MsgPicActivity", "device == null");
            return;
        }
        // Uses the first product type, so the device's product type list must be non-empty.
        OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType((ProductType) device.getProductTypes().get(0)), device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
    }

    @OnClick(2131296393)
    void onClickBack()
    {
        finish();
    }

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
        // pushId and isFaceMsg are read again below once the message type is known.
        pushId = getIntent().getStringExtra("EXTRA_PUSH_ID");
        isFaceMsg = getIntent().getBooleanExtra("FACE_PUSH_ID", false);
        isOpenCloud = getIntent().getBooleanExtra("IS_OPEN_CLOUD", false);
        registerResultReceiver();
        // A missing type extra defaults to 1, the push-id path.
        msgPicType = getIntent().getIntExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ID);
        if (msgPicType == TYPE_PUSH_ID)
        {
            pushId = getIntent().getStringExtra("EXTRA_PUSH_ID");
            isFaceMsg = getIntent().getBooleanExtra("FACE_PUSH_ID", false);
        } else
        {
            // The entity path is never treated as a face message. The PushMsg extra must be
            // present, or getPushId throws.
            isFaceMsg = false;
            pushMsg = (PushMsg)getIntent().getSerializableExtra("EXTRA_PUSH_ENTITY");
            pushId = pushMsg.getPushId();
        }
        deviceId = VelravikApplication.getInstance().getPluginKey();
        device = DeviceCache.getInstance().getDevice(deviceId);
        long l = getHideTime("hide_time");
        Log.d("MsgPicActivity", (new StringBuilder()).append("onCreate: hide_time===").append(l).toString());
        long l1 = System.currentTimeMillis();
        // The hint is shown only for owner devices, without open cloud, and only after the hide
        // period has run out.
        if (ProductFeature.get().isOwnerDevice())
        {
            if (!isOpenCloud)
            {
                // show the cloud hint again once a day has passed since it was hidden
                if (l1 - l > TimeDiffUtil.DAY_MILLIS)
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
        if (msgPicType == TYPE_PUSH_ID)
        {
            refreshPic();
        } else
        {
            // The placeholder image is set first and then replaced when the entity picture
            // finishes loading.
            mPhotoView.setImageResource(R.drawable.default_video_preview);
            Glide.with(VelravikApplication.getInstance().getApplicationContext()).load(pushMsg).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new PushPicLoadListener(this)).submit();
        }
        // Builds the hint as white "open cloud service" text, then the blue underlined "cloud
        // save" text, then white "go open" text.
        String s = (new StringBuilder()).append("<font color=\"#007dff\">").append(getString(R.string.cloud_save)).append("</font>").toString();
        s = (new StringBuilder()).append("<u>").append(s).append("</u>").toString();
        String s1 = (new StringBuilder()).append("<font color=\"#ffffffff\">").append(getString(R.string.open_cloud_service)).append("</font>").toString();
        String s2 = (new StringBuilder()).append("<font color=\"#ffffffff\">").append(getString(R.string.go_open)).append("</font>").toString();
        s1 = (new StringBuilder()).append(s1).append(s).toString();
        s1 = (new StringBuilder()).append(s1).append(s2).toString();
        tvOpenCloud.setText(Html.fromHtml(s1));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterResultReceiver();
    }

    @OnClick(2131296897)
    void onHideTextHint()
    {
        tvOpenCloud.setVisibility(View.INVISIBLE);
        imgDelTextHint.setVisibility(View.INVISIBLE);
        saveHideTime("hide_time", System.currentTimeMillis());
    }

    /**
     * Type 1 launch by push id.
     */
    public static void start(Context context, String s, boolean flag, boolean flag1)
    {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra("EXTRA_PUSH_ID", s);
        intent.putExtra("FACE_PUSH_ID", flag);
        intent.putExtra("IS_OPEN_CLOUD", flag1);
        intent.putExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ID);
        context.startActivity(intent);
    }

    /**
     * Type 2 launch by entity with an explicit open-cloud flag.
     */
    public static void startWithEntityOpen(Context context, PushMsg pushmsg, boolean flag)
    {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ENTITY);
        intent.putExtra("EXTRA_PUSH_ENTITY", pushmsg);
        intent.putExtra("IS_OPEN_CLOUD", flag);
        context.startActivity(intent);
    }

    /**
     * IS_OPEN_CLOUD is not set here, so onCreate reads false.
     */
    public static void startWithEntity(Context context, PushMsg pushmsg)
    {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra("EXTRA_TYPE_MSG_PIC", TYPE_PUSH_ENTITY);
        intent.putExtra("EXTRA_PUSH_ENTITY", pushmsg);
        context.startActivity(intent);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. Example: 10000 bytes take reads
     * of 4096, 4096 and 1808. On IOException the bytes read so far are returned.
     */
    public byte[] readBytes(InputStream inputstream)
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        byte abyte0[] = new byte[4096];
        try
        {
            do
            {
                int i = inputstream.read(abyte0);
                if (-1 == i)
                {
                    break;
                }
                bytearrayoutputstream.write(abyte0, 0, i);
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
     * These match the values written under EXTRA_TYPE_MSG_PIC by the start methods.
     */
    private static final int TYPE_PUSH_ID = 1;
    private static final int TYPE_PUSH_ENTITY = 2;

}
