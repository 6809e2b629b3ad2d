/*
 * A command request built up by setters for ch_no, a chans array, chans_count and a matrix_x by
 * matrix_y size. Nothing here ties chans_count to the array's length or to the matrix size, so
 * these values arrive exactly as the caller set them.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChanADVRequest extends BaseCmdRequest {
    int ch_no;
    int chans_count;
    int matrix_x;
    int matrix_y;
    int[] chans;

    public void setChans(int[] chans) {
        // Stores the caller's array itself, not a copy, so later changes to that array show in
        // this request.
        this.chans = chans;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
    }
}
