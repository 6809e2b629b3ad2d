/*
 * Holds the parameters of a playback download command: a channel number, a timestamp, model and
 * rate values and two boolean flags. Each field is read and written through plain accessors, and
 * toString renders all six as a JSON object.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 下载回放
 */
public class PlayDownloadRequest extends BaseCmdRequest {
  int ch_no;
  long time_stamp;
  int model;
  int rate;
  boolean has_model;
  boolean has_rate;

  public int getCh_no() {
    return ch_no;
  }

  public int getModel() {
    return model;
  }

  public int getRate() {
    return rate;
  }

  public long getTime_stamp() {
    return time_stamp;
  }

  public boolean isHas_model() {
    return has_model;
  }

  public boolean isHas_rate() {
    return has_rate;
  }

  public void setCh_no(int ch_no) {
    this.ch_no = ch_no;
  }

  public void setHas_model(boolean has_model) {
    this.has_model = has_model;
  }

  public void setHas_rate(boolean has_rate) {
    this.has_rate = has_rate;
  }

  /**
   * setModel and setRate leave has_model and has_rate unchanged, so each flag has to be set on its
   * own.
   */
  public void setModel(int model) {
    this.model = model;
  }

  public void setRate(int rate) {
    this.rate = rate;
  }

  public void setTime_stamp(long time_stamp) {
    this.time_stamp = time_stamp;
  }

  @Override
  public String toString() {
    // No value is quoted, since every field is a number or a boolean. For example, ch_no 1 and
    // time_stamp 1000 with the rest unset gives
    // {"ch_no":1,"time_stamp":1000,"model":0,"rate":0,"has_model":false,"has_rate":false}.
    return "{" +
        "\"ch_no\":" + ch_no +
        ",\"time_stamp\":" + time_stamp +
        ",\"model\":" + model +
        ",\"rate\":" + rate +
        ",\"has_model\":" + has_model +
        ",\"has_rate\":" + has_rate +
        '}';
  }
}
