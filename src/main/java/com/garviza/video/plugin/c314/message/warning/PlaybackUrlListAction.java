/*
 * Turns one security token into file URLs for fetchPlaybackUrls. Each sign entry yields one URL,
 * built as prefix, then entry name, then suffix, then entry signature. The URL list, the summed
 * sizes and the token's offset go to the RecordCallback's onFilesSelected. A token without sign
 * entries ends with onFileFinished and an empty message. Because SecurityTokenFilterFunc emits
 * every token in the result, this runs once per token.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

class PlaybackUrlListAction implements Action1<MsgSecurityToken> {

    final PlaybackUrlLoader loader;

    PlaybackUrlListAction(PlaybackUrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(MsgSecurityToken msgSecurityToken) {
        List<SignInfo> signInfos = msgSecurityToken.getSign_info();
        msgSecurityToken.getPlayable_time_len();

        if (signInfos != null && signInfos.size() > 0) {
            String[] urls = new String[signInfos.size()];
            List<String> lists = new ArrayList<>();
            int totalSize = 0;
            for (int i = 0; i < signInfos.size(); i++) {
                // Each size is cast to int before summing. Example: entries of 1000 and 2000 give
                // a totalSize of 3000.
                int size = (int)signInfos.get(i).getSize();
                totalSize+=size;
                StringBuilder sb = new StringBuilder();
                sb.append(msgSecurityToken.getUrl_prefix())
                        .append(signInfos.get(i).getName())
                        .append(msgSecurityToken.getUrl_suffix())
                        .append(signInfos.get(i).getSign());
                lists.add(sb.toString());
            }
            if (loader.presenter != null) {
                Log.e("getUrl", "A: sign_info.size() =  " + signInfos.size());
                loader.presenter.onFilesSelected(lists,totalSize,msgSecurityToken.getOffset());
            }
        } else {
            if (loader.presenter != null) {
                loader.presenter.onFileFinished("");
            }
        }
        Log.e("getUrl", "B: sign_info.size() =  " + (signInfos != null ? signInfos.size() : null));
    }
}
