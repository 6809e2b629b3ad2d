/*
 * Drives a device panorama. loadPanorama compares the MD5 of the local out.jpg with the server's
 * record, then either reports the local path or downloads the image. drawPanorama sends a start
 * command, guards the run with a DrawTimer and starts the shared decoder, which parseFrame feeds
 * with the picture data from each device frame. The decoder reports back through the
 * DecodeListener methods at the end of the class, which reset the tick count per saved frame,
 * report failure, or finish by uploading the file. progressState, timeCount, panoramaCallback and
 * both views are shared with the timer and Rx action classes, and either view may be null.
 */
package app.panorama;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;

import app.VelravikApplication;
import app.panorama.decode.DecodeFactory;
import app.panorama.view.PanoramaCallback;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.control.view.PaneView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.util.IOUtils;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.DrawPanoControlType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.base.view.BaseCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Represents an object can draw panorama.
 */
public class PanoramaDrawer implements DecodeFactory.DecodeListener
{
    /**
     * Both receivers may be null at any time: only PanoramaCallback views are kept, and
     * detachViews clears them.
     */
    PanoramaCallback panoramaView;
    PaneView panView;
    private static final int TIMEOUT_MS = 240000;
    private CountDownTimer timer;

    static String TAG = "B";
    /**
     * Set by onFrameSaved or setState and reset to 0 by startTimer; stages 0 and 6 give DrawTimer
     * its 60-tick limit, and every other stage gets 20.
     */
    int progressState;
    /**
     * Sent as the draw id and matched against the id byte in each returned frame.
     */
    int drawId;
    String deviceId;
    /**
     * Counts ticks since the draw started or since the last frame was saved; DrawTimer.onTick
     * increments it.
     */
    int timeCount;
    boolean drawing;
    //当前返回第几张照片
    private int currentPic = 0;

    /**
     * The drawer also registers itself as the listener of the shared DecodeFactory, whose events
     * arrive at onFrameSaved, onProgress, onFinish and onStart.
     */
    public PanoramaDrawer(BaseCallback view)
    {
        Log.d(TAG, "<init>, v=" + (view == null ? "null" : view.hashCode()) + ", this=" + hashCode());
        if (view instanceof PanoramaCallback)
        {
            panoramaView = (PanoramaCallback)view;
        }
        DecodeFactory.getInstance(BaseApplication.context).setListener(this);
    }

    /**
     * Created on the first drawPanorama call and reused afterwards; the error action and the timer
     * unregister this same instance.
     */
    OnPanoramaDataCallback panoramaCallback;

    /**
     * computeMd5 returns an empty string when storage, the directory or the file is missing, and
     * PanoramaResultAction treats that as no local image.
     */
    public void loadPanorama(String deviceId)
    {
        this.deviceId = deviceId;
        String outputImagePath = getOutputImagePath(deviceId);
        File panoramaImage = outputImagePath == null ? null : new File(outputImagePath);
        String fileMd5 = computeMd5(panoramaImage);

        Velravik.get().getIotBlobDeviceService().getDevicePanorama(1001, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new PanoramaResultAction(this, fileMd5, deviceId),
                       new DownloadErrorAction(this));
    }

    /**
     * A new client is built per call; enqueue returns at once, and ImageDownloadCallbackV2
     * receives the response on OkHttp's own thread.
     */
    final void downloadImage(String imageUrl)
    {
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(imageUrl).build();
        Log.d(TAG, "download(String imageUrl): start download:  " + imageUrl);
        client.newCall(request).enqueue(new ImageDownloadCallbackV2(this));
    }

    /**
     * Asks channel 1 for its direction using a CmdDeviceInfo built from the id alone; results are
     * observed on the main thread.
     */
    public void queryDirection(String deviceId)
    {
        GetDevDirectionRequest getDevDirectionRequest = new GetDevDirectionRequest();
        getDevDirectionRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getDevDirection(buildCmdDeviceInfo(deviceId), getDevDirectionRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new GetDirectionSuccessV2(this),
                      new GetDirectionErrorV2(this));
    }

    public static CmdDeviceInfo buildCmdDeviceInfo(String deviceId)
    {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(deviceId);
        cmdDeviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        cmdDeviceInfo.setConnectWay(ConnectWay.CMD);
        return cmdDeviceInfo;
    }

    /**
     * Shifts the horizontal angle back by 15 degrees with wrap-around: 100 becomes 85 and 10
     * becomes 355. 15 itself becomes 360, because only values above 15 take the subtraction
     * branch.
     */
    public void rotatePanorama(Device device, int directionX, int directionY)
    {
        if (directionX > 15)
        {
            directionX -= 15;
        }
        else
        {
            directionX += (360 - 15);
        }
        SetDevDirectionRequest setDevDirectionRequest = new SetDevDirectionRequest();
        setDevDirectionRequest.setAngle_x(directionX);
        setDevDirectionRequest.setAngle_y(directionY);
        setDevDirectionRequest.setCh_no(1);
        // Unlike loadPanorama and queryDirection, this chain has no observeOn, so its result
        // actions are not moved to the main thread.
        Velravik.get().getDeviceSdk().command().setDevDirection(device.getCmdDeviceInfo(),
                setDevDirectionRequest)
              .subscribeOn(Schedulers.io())
              .subscribe(new SetDirectionSuccessV2(this),
                      new SetDirectionErrorV2(this));
    }

    public void drawPanorama(Device deviceInfo)
    {
        // Without a device nothing starts: no timer, no decoder and no command.
        if (deviceInfo == null)
        {
            Log.save(TAG, "drawPanorama, failed as device == null");
            return;
        }
        DrawPanoramicRequest drawPanoramicRequest = new DrawPanoramicRequest();
        drawPanoramicRequest.setCh_no(1);
        drawPanoramicRequest.setDraw_cmd(DrawPanoControlType.DANADRAWPANORAMIC_CMD_START);
        drawPanoramicRequest.setTotal(VelravikApplication.maxRetryCount);
        drawPanoramicRequest.setHas_draw_id(true);
        int startDrawId = drawId;
        drawPanoramicRequest.setDraw_id(startDrawId);
        // The timer starts, resetting progressState and timeCount, before the decoder starts and
        // the command is sent, so the timeout also covers a command that never answers.
        startTimer(deviceInfo);

        DecodeFactory.getInstance(BaseApplication.context).start(deviceInfo.getDeviceId());
        if (panoramaCallback == null)
        {
            panoramaCallback = new PanoramaDataCallbackV2(this, startDrawId);
        }
        System.currentTimeMillis();

        // Failure goes to DrawPanoramaErrorAction, which stops the timer, releases the decoder and
        // unregisters panoramaCallback.
        Velravik.get().getDeviceSdk().command().drawPanormic(deviceInfo.getCmdDeviceInfo(),
                drawPanoramicRequest, panoramaCallback)
              .subscribeOn(Schedulers.io())
              .subscribe(new DrawPanoramaSuccessV2(this),
                      new DrawPanoramaErrorAction(this, deviceInfo));

    }

    /**
     * Nulling the field makes the next startTimer build a fresh DrawTimer.
     */
    final void cancelTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }


    private void startTimer(final Device deviceInfo)
    {
        System.currentTimeMillis();
        progressState = 0;
        timeCount = 0;
        // An existing timer is reused together with the Device it was built with; a new one counts
        // TIMEOUT_MS down in 1000 ms ticks.
        if (timer == null)
        {
            timer = new DrawTimer(this, TIMEOUT_MS, 1000, deviceInfo);
        }
        timer.start();
    }


    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * True while a drawing runs.
     */
    public boolean isOpen()
    {
        return drawing;
    }

    /**
     * Sets the drawing's progress stage, which picks the tick limit in DrawTimer.
     */
    public void setState(int state)
    {
        progressState = state;
    }

    public String getPanoramaDirPath(String deviceId)
    {
        DeviceStorageInfo selectedStorage =
                VelravikApplication.getInstance().getLocalFileManager();
        if (selectedStorage != null)
        {
            File panoramaDir =
                    FilePathUtil.getPanoramaDir(VelravikApplication.getInstance()
                            .getApplicationContext(), selectedStorage.getRootPath());
            if (panoramaDir != null)
            {
                return panoramaDir.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Does the same directory lookup as getPanoramaDirPath and appends the fixed name out.jpg; it
     * returns null when there is no storage or no directory.
     */
    public String getOutputImagePath(String deviceId)
    {
        DeviceStorageInfo selectedStorage = VelravikApplication.getInstance()
                                                             .getLocalFileManager();
        if (selectedStorage == null)
        {
            return null;
        }
        File panoramaDir =
                FilePathUtil.getPanoramaDir(VelravikApplication.getInstance()
                        .getApplicationContext(), selectedStorage.getRootPath());
        return (panoramaDir == null) ? null
                : panoramaDir.getAbsolutePath() + File.separatorChar + "out.jpg";
    }

    /**
     * Later callbacks still run, but their null checks skip all UI work; the decoder and
     * panoramaCallback are left untouched.
     */
    public void detachViews()
    {
        cancelTimer();
        panoramaView = null;
        panView = null;
    }

    public void setPanView(PaneView view)
    {
        Log.d(TAG, "setIPanContainerView, v=" + (view == null ? "null" : view.hashCode()));
        panView = view;
    }

    /**
     * Parses one device frame: skips a 15-byte prefix, reads a big-endian header length and three
     * little-endian length-prefixed fields (draw id, picture count, current picture), and passes
     * the remaining bytes to the decoder as an H265 frame.
     */
    void parseFrame (String mediaPath, byte[] requestData, int drawId)
    {
        // The 21-byte minimum is the 15-byte prefix plus the 6 payload bytes read before the first
        // bounds check.
        if (requestData == null || requestData.length < 15 + 6)
        {
            Log.d(TAG, "parseParam, frame too short");
            return;
        }
        byte[] payload = Arrays.copyOfRange(requestData, 15, requestData.length);
        byte firstByte = payload[0];
        Math.pow(2, 8);
        byte secondByte = payload[1];
        // each field: 4-byte length, one more byte, then the value byte
        int headLength = this.readIntBigEndian(payload, 2);
        // Keeps 7 + headLength within the payload; a 40-byte payload allows headLength up to 33.
        if (headLength < 0 || headLength > payload.length - 7)
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        int offset = 7 + headLength;
        if (!hasField(payload, offset))
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        int idLength = this.readIntLittleEndian(payload, offset);
        offset += 4 + 1;
        byte returnedDrawId = payload[offset];
        Log.d(TAG, "parseParam, returned data id=" + returnedDrawId + ", requestId=" + drawId);
        // drawId is compared with one signed byte, so a match needs drawId within -128..127;
        // frames from other draws are dropped without a log of failure.
        if (returnedDrawId != drawId)
        {
            return;
        }

        // A negative length, such as one with the top bit set, or a length that runs past the
        // payload, stops parsing.
        if (idLength < 0 || idLength > payload.length - offset)
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        offset += idLength;
        if (!hasField(payload, offset))
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        int picNumLength = this.readIntLittleEndian(payload, offset);
        offset += 4 + 1;
        byte picNum = payload[offset];
        Log.d(TAG, "parseParam(): pic num = " + picNum + ", this=" + hashCode());
        if (picNumLength < 0 || picNumLength > payload.length - offset)
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        offset += picNumLength;
        if (!hasField(payload, offset))
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        int picCurrentLength = this.readIntLittleEndian(payload, offset);
        offset += 4 + 1;
        byte picCurrent = payload[offset];
        currentPic = picCurrent;
        Log.d(TAG, "parseParam(): pic current = " + picCurrent);

        // Trace: a 40-byte payload with headLength 3 and every field length 1 puts the fields at
        // 10, 16 and 22 and picCurrent at 27. The check reserves the 5 bytes skipped after the
        // value, so frameData runs from 33 to the end, 7 bytes.
        if (picCurrentLength < 0 || picCurrentLength > payload.length - offset - 4 - 1)
        {
            Log.d(TAG, "parseParam, invalid frame length");
            return;
        }
        byte[] frameData = Arrays.copyOfRange(payload, offset + picCurrentLength + 4 + 1, payload.length);

        AvData avData = new AvData();
        avData.setCh_no(1);
        avData.setData(frameData);
        avData.setData_type(DataType.VIDEO_DATA);
        avData.setKey_frame(1);
        // The size records the whole raw frame, prefix included, though the data is only the tail;
        // the picture index serves as the timestamp.
        avData.setSize(requestData.length);
        avData.setTime_stamp(picCurrent);
        avData.setData_code(DataCode.H265);
        avData.setType(1);
        DecodeFactory.getInstance(BaseApplication.context).putAvData(mediaPath, avData);

        // Completion means the current index equals the announced count; only the views are
        // notified here.
        if (picCurrent == picNum)
        {
            // 绘制结束
            if (panoramaView != null)
            {
                panoramaView.onAllPicturesReceived();
            }
            if (panView != null)
            {
                panView.hideProgress();
            }

        }
    }

    /**
     * Runs RenderScript's intrinsic blur at radius 20 (the intrinsic accepts at most 25) into a
     * new ARGB_8888 bitmap, then recycles the input, so callers must not use the passed bitmap
     * afterwards.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Bitmap bitmap)
    {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(BaseApplication.context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, blurredBitmap);

        //Set the radius of the blur
        blurScript.setRadius(20.f);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(blurredBitmap);
        //recycle the original bitmap
        bitmap.recycle();
        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return blurredBitmap;
    }

    /**
     * Expects Base64 text in data, not raw image bytes; returns true only after the decoded bytes
     * are written and flushed, and false on a decode, file-creation or write error.
     */
    public static boolean decodeAndSaveImage(String dirPath, String file, byte[] data)
    {
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory())
        {
            dir.mkdirs();
        }
        byte[] decodedData;
        try
        {
            decodedData = Base64.decode(data, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        File image = new File(file);
        if (!image.exists())
        {
            try
            {
                image.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return false;
            }
        }
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(image);
            fos.write(decodedData);
            fos.flush();
            return true;
        }
        catch (IOException e)
        {
            Log.e(TAG, "decodeImage", e);
        }
        finally
        {
            IOUtils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * Sizes the array by available() and fills it with one read, then Base64-encodes it for
     * uploadPanorama; an IOException is logged and the array is encoded anyway.
     */
    private static String encodeFileToBase64(String filePath)
    {
        byte[] data = new byte[0];
        FileInputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(filePath);
            int length = inputStream.available();
            data = new byte[length];
            inputStream.read(data);
        }
        catch (IOException e)
        {
            Log.e(TAG, "encodeImage", e);
        }
        finally
        {
            IOUtils.closeQuietly(inputStream);
        }

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * onFinish calls this with the finished file; the same path supplies both the MD5 and the
     * Base64 body.
     */
    private void uploadPanorama(String binagryFile)
    {
        Log.d(TAG, "uploadPanorama():  upload start");

        Velravik.get().getIotBlobDeviceService()
              .uploadDevicePanorama(1002, deviceId, computeMd5(new File(binagryFile)),
                      encodeFileToBase64(binagryFile))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new UploadSuccessAction(this), new UploadErrorAction(this));


    }

    /**
     * Returns 32 lowercase hex characters, or an empty string when the file is absent or reading
     * fails, because all appending happens only after a complete digest.
     */
    private String computeMd5(File file)
    {
        if (file == null || !file.isFile() || !file.exists())
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[8192];
        int len;
        MessageDigest digester;
        FileInputStream in = null;
        try
        {
            digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);

            while ((len = in.read(buffer)) != -1)
            {
                digester.update(buffer, 0, len);
            }
            byte[] bytes = digester.digest();

            for (byte aByte : bytes)
            {
                String s = Integer.toHexString(0xFF & aByte);
                // toHexString drops the leading zero, so byte 0x0a gives "a", which is padded to
                // "0a" to keep two digits per byte.
                if (s.length() == 1)
                {
                    sb.append('0');
                }
                sb.append(s);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "md5 file=" + file, e);
        }
        finally
        {
            IOUtils.closeQuietly(in);
        }
        return sb.toString();

    }

    /**
     * True when the offset leaves room for a 4-byte length, one extra byte and the value byte; a
     * 40-byte array allows offsets 0 to 34.
     */
    private static boolean hasField(byte[] bytes, int offset)
    {
        return offset >= 0 && offset <= bytes.length - 6;
    }

    /**
     * Bytes 01 00 00 00 read as 1; a set top bit in the last byte gives a negative int.
     */
    private int readIntLittleEndian(byte[] bytes, int offset)
    {
        return (bytes[offset] & 0xFF) |
                ((bytes[offset + 1] & 0xFF) << 8) |
                ((bytes[offset + 2] & 0xFF) << 16) |
                ((bytes[offset + 3] & 0xFF) << 24);
    }

    /**
     * Reads the same four bytes most-significant first: 00 00 00 01 reads as 1.
     */
    private int readIntBigEndian(byte[] bytes, int offset)
    {
        return ((bytes[offset] & 0xFF) << 24) |
                ((bytes[offset + 1] & 0xFF) << 16) |
                ((bytes[offset + 2] & 0xFF) << 8) |
                (bytes[offset + 3] & 0xFF);
    }

    /**
     * decodeImageAccess and parseFrameAccess are static bridges that only forward to
     * isPanoramicData and parseFrame.
     */
    static boolean decodeImageAccess(PanoramaDrawer drawer, byte[] response)
    {
        return drawer.isPanoramicData(response);
    }

    static void parseFrameAccess(PanoramaDrawer drawer, String mediaPath, byte[] requestData, int drawId)
    {
        drawer.parseFrame(mediaPath, requestData, drawId);
    }

    /**
     * Accepts a response only when it has at least 10 bytes, byte 5 is 0, and bytes 6 to 9 read
     * big-endian as 1, as in 00 00 00 01; a null or shorter response is rejected.
     */
    boolean isPanoramicData(byte[] response)
    {
        boolean isValid = false;
        if (response != null && response.length >=  10)
        {
            byte dataCode = response[5];
            ByteBuffer intBuffer = ByteBuffer.allocate(4);
            intBuffer.put(response, 6, 4);
            intBuffer.order(ByteOrder.BIG_ENDIAN);
            intBuffer.flip();
            int dataType = intBuffer.getInt();
            Log.d(TAG, "checkParamIsPanoramicData, dc=" + dataCode + ", dt=" + dataType);
            if (dataCode == 0 && dataType == 1)
            {
                isValid = true;
            }
        }
        return isValid;

    }

    /**
     * Each saved frame records its stage and restarts DrawTimer's tick count, so the per-stage
     * limits measure the gap since this frame.
     */
    @Override
    public void onFrameSaved(String path, int stage)
    {
        progressState = stage;
        timeCount = 0;
        if (panoramaView != null)
        {
            panoramaView.onSaved(path, stage);
        }
        if (panView != null)
        {
            panView.setItemText(path, stage);
        }
    }

    /**
     * Whatever the index, this stops the timer and shows the failure text on both views.
     */
    @Override
    public void onProgress(int index)
    {
        cancelTimer();


        if (panoramaView != null)
        {
            panoramaView.onDrawFailed("绘制失败");
        }
        if (panView != null)
        {
            panView.setSubtitle("绘制失败");
        }
    }

    /**
     * Unlike the failure paths, this does not release the decoder or unregister panoramaCallback.
     */
    @Override
    public void onFinish(String path)
    {
        cancelTimer();
        if (panoramaView != null)
        {
            panoramaView.onFinished(path);
        }

        if (panView != null)
        {
            panView.showMessage(path);
        }

        uploadPanorama(path);
    }

    /**
     * At decode start panoramaView gets onStop and panView shows its progress indicator, which
     * parseFrame hides once the last picture arrives.
     */
    @Override
    public void onStart()
    {
        if (panoramaView != null)
        {
            panoramaView.onStop();
        }

        if (panView != null)
        {
            panView.showProgress();
        }
    }


}
