/*
 * Builds a stitched panorama from decoded video frames and saves it in the current gallery's
 * panorama folder. Callers use the one shared instance: start creates the preview and starts the
 * decoder, and putAvData feeds it stream data. Each decoded picture comes back through
 * onDecodedData into renderFrame, which draws the picture into the preview and also saves it as
 * its own file. Stopping happens through a direct call or when a frame id equals
 * VelravikApplication.maxRetryCount. It releases the decoder, saves the full image, writes a
 * smaller JPEG copy, reports that copy's path and deletes the other files in the folder.
 */
package app.panorama.decode;

import media.engine.base.decode.AvDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.VelravikApplication;
import app.device.product.PhotoPreview;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.database.xutils.util.IOUtils;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.callback.OnDecodedDataCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DecodeFactory implements OnDecodedDataCallback {
    private static final String appTag = "Velravik";
    private static final String decodeTag = "DecodeFactory";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DecodeFactory instance;
    @Nullable
    private PhotoPreview panorama;
    /**
     * Scratch bitmap for the frame being rendered; renderFrame recycles and clears it at the end
     * of every call.
     */
    private Bitmap frameBitmap;
    private Context context;
    /**
     * Set only by start; frame files, pre.jpg and out.jpg are all written here, and clearCache
     * empties it.
     */
    private String outputDir;
    DecodeListener listener;

    public interface DecodeListener {
        void onStart();

        void onFrameSaved(String path, int timeStamp);

        void onProgress(int count);

        void onFinish(String path);
    }

    private AvDecoder decoder;

    /**
     * Private so instances come only from getInstance; the decoder is set up here but does not run
     * until start is called.
     */
    private DecodeFactory(Context context){
        this.context = context;
        decoder = new AvDecoder(context, 1);
        decoder.setDecodeEnabled(true);
        decoder.setOnDecodedDataCallback(this);
    }

    /**
     * Only the context from the first call is kept; once the instance exists, later arguments are
     * ignored.
     */
    public static DecodeFactory getInstance(Context context){
        if (instance == null){
            synchronized (DecodeFactory.class){
                if (instance == null){
                    instance = new DecodeFactory(context);
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any frame arrives, because outputDir and the preview are set only here. It
     * throws NullPointerException before changing any state when the local file manager or the
     * panorama folder is missing.
     */
    public void start(String galleryId) {
        if(VelravikApplication.getInstance().getLocalFileManager() == null){
            throw new NullPointerException("start decode factory, but GalleryId is null");
        }
        File panoramaDir = FilePathUtil.getPanoramaDir(VelravikApplication.getInstance().getApplicationContext(),VelravikApplication.getInstance().getLocalFileManager().getGalleryId());
        if(panoramaDir == null){
            throw new NullPointerException("start decode factory, but getPanoramaDir is null");
        }
        this.outputDir = panoramaDir.getAbsolutePath();
        // Builds a new decoder after stop or releaseDecoder has set it to null, so the shared
        // instance can run again.
        if (decoder == null) {
            decoder = new AvDecoder(context, 1);
            decoder.setDecodeEnabled(true);
            decoder.setOnDecodedDataCallback(this);
        }
        panorama = new PhotoPreview(0, 2,
                1920, 1080);
        decoder.start();
        if(listener != null) {
            listener.onStart();
        }
    }

    /**
     * 拼接停止，本地保存一份全景图并另存一份压缩图
     */
    public void stop() {
        // Releasing first stops the decoder, so no further frames reach renderFrame while the
        // image is being written.
        releaseDecoder();
        String name = outputDir+ File.separator + "pre.jpg";
        Bitmap bitmap = null;
        // The full image is written as lossless PNG into pre.jpg; the preview is then reset and
        // dropped so later frames are ignored.
        try (FileOutputStream fos = new FileOutputStream(name)) {
            if(panorama == null){
                Log.e(decodeTag,"stop, but panorama already null");
            }else {
                bitmap = panorama.getBitmap();
                panorama.reset();
                panorama = null;
            }
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                Log.e(decodeTag, "stop, but current bitmap is null");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally, so the pixels are freed even when writing fails.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Runs even when nothing was written; in that case decoding pre.jpg returns null and
        // compressBitmap returns the out.jpg path without writing to it.
        String newPath = compressBitmap(name);
        Log.d(decodeTag,"stop newPathName="+newPath);
        if(listener!= null)
            listener.onFinish(newPath);
        // Deletes pre.jpg and the per-frame files and keeps only out.jpg, whose path the listener
        // has just received.
        clearCache();
    }

    @Override
    public void onDecodedData(int channel, long frameId, int width, int height, ByteBuffer picture, int size, int errorCode) {
        Log.d(decodeTag, "onDecodedData"+" "+" upload start render "+"timeStamp="+frameId+",width"+width+",height="+height);
        renderFrame(frameId, width, height, picture);
    }

    /**
     * Keeps each file whose full path contains out.jpg and deletes the rest; File.delete does not
     * recurse, so a subfolder goes only if it is empty.
     */
    public void clearCache(){
        File file = new File(outputDir);
        File[] files = file.listFiles();
        if (files.length>0){
            for (File temp:files){
                if (!temp.getAbsolutePath().contains("out.jpg")){
                    temp.delete();
                }
            }
        }
    }

    /**
     * Decodes the file at path and re-encodes it as JPEG at quality 50 into out.jpg. It returns
     * that same path even when decoding or writing fails.
     */
    public String compressBitmap(String path){
        String newPath = outputDir+File.separator+"out.jpg";
        Log.i(decodeTag, "dealBitMap");
        File bitmapFile = new File(newPath);
        Bitmap smallBitmap = BitmapFactory.decodeFile(path);
        if (smallBitmap == null) {
            Log.e(decodeTag, "dealBitMap, decode returned null for " + path);
            return newPath;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(bitmapFile);
            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            Log.d(decodeTag,"smallBitmap compress");
            fos.flush();
        } catch (IOException e) {
            Log.e(decodeTag, "dealBitMap", e);
        } finally {
            smallBitmap.recycle();
            IOUtils.closeQuietly(fos);
        }
        return newPath;
    }

    /**
     * Does nothing when the decoder is already gone; after this call, putAvData drops data until
     * start builds a new decoder.
     */
    public void releaseDecoder() {
        Log.i(decodeTag, "releaseDecoderHelper");
        if(decoder != null){
            decoder.release();
            decoder.setOnDecodedDataCallback(null);
            decoder = null;
        }
    }

    /**
     * Passes encoded stream data to the decoder; while no decoder exists, the data is dropped
     * without notice.
     */
    public void putAvData(String deviceId, AvData avData) {
        Log.d(decodeTag,"putData");
        if(decoder != null) {
            decoder.onDistributeAvData(deviceId, avData);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private synchronized void renderFrame(long timeStamp, int width, int height, ByteBuffer picture) {
        try {
            if (picture == null) {
                return;
            }
            // Rewinds so copyPixelsFromBuffer reads from the first byte; for ARGB_8888 the buffer
            // must hold at least width*height*4 bytes.
            picture.rewind();
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (frameBitmap != null) {
                frameBitmap.copyPixelsFromBuffer(picture);
                Bitmap resultBitmap;
                // Frames wider than 1920 are scaled down, keeping their aspect ratio, before they
                // enter the preview. For example, a 3840x2160 frame gets scale 0.5 and becomes
                // 1920x1080. The saved frame file keeps the full size.
                if (width > 1920) {
                    float scale = 1920 / (float) width;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale,scale);
                    resultBitmap = Bitmap.createBitmap(frameBitmap,0,0,frameBitmap.getWidth(),frameBitmap.getHeight(),matrix,true);
                } else {
                    resultBitmap = frameBitmap;
                }
                if(panorama != null){
                    Log.i(decodeTag,"render, normal way");
                    // The first argument is true only for the frame whose id is 1.
                    panorama.showBitmap(timeStamp == 1L, resultBitmap);
                }else {
                    Log.e(decodeTag,"render, but panorama already null and is not first");
                }
            }
            // Each frame is saved in PNG format as <frameId>.jpg; a repeated id overwrites the
            // earlier file.
            String filePath = outputDir+File.separator+String.valueOf(timeStamp)+".jpg";
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writeBitmap(file,frameBitmap);
            if(listener!=null)
                listener.onFrameSaved(filePath, (int) timeStamp);
            // the last expected frame finishes the stitching
            if(timeStamp == VelravikApplication.maxRetryCount)
                stop();
        } catch (Exception e) {
            Log.e(decodeTag, "render error", e);
            // On any failure the frame is dropped after a 5 ms pause, and the listener is not
            // told.
            SystemClock.sleep(5);
        } finally {
            // Frees the full-size frame after every call, whether or not it succeeded.
            if (frameBitmap != null) {
                frameBitmap.recycle();
            }
            frameBitmap = null;
            System.gc();
        }
    }

    private void writeBitmap(File file, Bitmap frameBitmap) {
        if(file != null){
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                Log.e(decodeTag, "writeDataIntoFile", e);
            } finally {
                IOUtils.closeQuietly(fos);
            }
        }
    }

    public void setListener(DecodeListener listener) {
        this.listener = listener;
    }
}
