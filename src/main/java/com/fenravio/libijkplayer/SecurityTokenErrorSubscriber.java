/*
 * Handles a failed security-token request for ClipThumbnailUtils. It logs the error under the
 * downloader's tag and, when one is set, reports onFailure to the static
 * ClipThumbnailUtils.listener.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class SecurityTokenErrorSubscriber implements Action1<Throwable> {
    final ClipThumbnailUtils downloader;

    SecurityTokenErrorSubscriber(ClipThumbnailUtils downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(downloader.tag,"  getMsgSecurityTokens 2222 throwable:  "+throwable);
        if (ClipThumbnailUtils.listener != null){
            ClipThumbnailUtils.listener.onFailure();
        }
    }
}
