package com.fenravio.libijkplayer;

// 云录视频回调  ---------
class DownloadDatasListener implements com.velravik.sdk.cloud.download.CloudRecordDownloadHelper.DataCallback {

    final MediaPlayerController player;

    DownloadDatasListener(MediaPlayerController player) {
        this.player = player;
    }

    @Override
    public void onDownloadDatasCallback(String token, String fileName, final int dataType, int dataCode, byte[] buffer, int length, boolean isKeyFrame, boolean isVideoChanged) {
        // Chunks are written only when the token matches this player's current sessionToken and a
        // cloud session is open (non-zero); all others are dropped.
        if (player.cloudPlayback != null && player.sessionToken.equals(token)) {
            if (player.cloudPlayback.session != 0) {
                player.writeCloudData(token, fileName, dataType, dataCode, buffer, length, isKeyFrame, isVideoChanged);
            }
        }
    }
}
