/*
 * Holds a channel, a DrawPanoControlType command, a total and an optional draw id, each with its
 * own setter; unset ints stay 0 and draw_cmd stays null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DrawPanoControlType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class DrawPanoramicRequest extends BaseCmdRequest {
    int ch_no;
    DrawPanoControlType draw_cmd;
    int total;
    boolean has_draw_id;
    int draw_id;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setDraw_cmd(DrawPanoControlType draw_cmd) {
        this.draw_cmd = draw_cmd;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Independent of setDraw_id, so the flag stays false even after an id is given unless this is
     * called too.
     */
    public void setHas_draw_id(boolean has_draw_id) {
        this.has_draw_id = has_draw_id;
    }

    public void setDraw_id(int draw_id) {
        this.draw_id = draw_id;
    }
}
