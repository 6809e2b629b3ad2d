package com.fenravio.libijkplayer;

/**
 * Tells PlayerStateListener callbacks which request finished or failed, e.g. STOP_LIVE passed with
 * the error to onPlayerPrepared.
 */
public enum DeviceCommand {

    /**视频命令 */
    START_LIVE,START_LIVE_4k,STOP_LIVE,CONNECT_CLOSE,

    /**语音命令 */
    START_VOICE, STOP_VOICE,

    /**通话 命令*/
    START_TALK, STOP_TALK,

    /**视频图像翻转 */
    CHANGE_DEVICE_DIRECTION_XY,CHANGE_DEVICE_DIRECTION,

    /**视频翻转查询*/
    GET_DEVICE_DIRECTION,GET_FILP,

    /**查询设备状态*/
    GET_DEVICE_STATUS,

    /**设置设备状态*/
    SET_DEVICE_SLEEP,


    /**视频*/
    START_SD_VIDEO,STOP_SD_VIDEO,

    /**传感器状态状态*/
    GET_SENSOR_MODE,

    /**设置传感器状态状态*/
    SET_SENSOR_MODE,

    /**设备升级*/
    GET_AUTO_UPDATE,SET_AUTO_UPDATE,

    /**预制点巡航 */
    GET_PSP_POINT,SET_PSP_POINT,

    /**SD卡参数*/
    GET_SD_STATUS,

    CALL_PSP,

    /**设置画质*/
    SET_QUALITY,

    /**查询画质*/
    GET_QUALITY,



}
