package com.garviza.video.plugin.specialvideo.ir.bean;

/**
 * One infrared remote that the camera has learnt, as an element of the device's IR list (JSON,
 * read with Gson). The live page only keeps the list; it reads no field of it.
 */
public class IrRemoteBean {
}
