/*
 * Decides, once the server's panorama record arrives, whether the local out.jpg is current. oldMd5
 * is that file's MD5 from loadPanorama, or an empty string when no readable local file exists.
 */
package app.panorama;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;

import rx.functions.Action1;

class PanoramaResultAction implements Action1<GetDevicePanoramaResult>
{
    final PanoramaDrawer drawer;
    final String oldMd5;
    final String deviceId;

    PanoramaResultAction(PanoramaDrawer drawer, String oldMd5, String deviceId)
    {
        this.drawer = drawer;
        this.oldMd5 = oldMd5;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetDevicePanoramaResult getDevicePanoramaResult)
    {
        Log.d(PanoramaDrawer.TAG, "getPanoramaPath call " + getDevicePanoramaResult.toString());
        // No download happens when the server MD5 is empty or equals the local one. Each view then
        // gets the local path only if a local MD5 exists and the server URL is non-empty, and null
        // otherwise.
        if (TextUtils.isEmpty(getDevicePanoramaResult.getImageMd5()) ||
                getDevicePanoramaResult.getImageMd5().equals(oldMd5))
        {
            Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download");
            if (drawer.panoramaView != null)
            {
                // The same test is applied to each view separately, so either can be detached
                // without affecting the other.
                if (oldMd5.equals("") || getDevicePanoramaResult.getImageUrl().isEmpty())
                {
                    Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download 11111");
                    drawer.panoramaView.onPathReady(null);
                }
                else
                {
                    Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download 2222");
                    drawer.panoramaView.onPathReady(drawer.getOutputImagePath(deviceId));
                }
            }
            if (drawer.panView != null)
            {
                if (oldMd5.equals("") || getDevicePanoramaResult.getImageUrl().isEmpty())
                {
                    Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download 3333");
                    drawer.panView.setHint(null);
                }
                else
                {
                    Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download 4444");
                    drawer.panView.setHint(drawer.getOutputImagePath(deviceId));
                }
            }
        }
        else
        {
            Log.d(PanoramaDrawer.TAG, "getPanoramaPath() need download and start download");
            // A differing, non-empty server MD5 starts a download even when no local file exists;
            // the views are not updated on this path.
            drawer.downloadImage(getDevicePanoramaResult.getImageUrl());
        }

    }


}
