package com.garviza.video.plugin.c314.download.type;

/**
 * The constructor drops its number, so ordinal() is the only index. It equals 0 to 3 only while
 * declaration order stays as listed.
 */
public enum DownloadType {
    //云存放片段类型
    downCilps(0),
    downCloud(1),
    //sd卡原始数据
    downSD(2),
    //sd卡cilps数据
    downSDCilps(3)
    ;

    // the index is passed but not kept
    DownloadType(int value) {
    }
}
