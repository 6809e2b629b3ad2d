/*
 * A mutable record of one point: its numeric id, its name and whether it is set. is_set is the
 * name of the boolean getter.
 */
package com.velravik.sdk.device.bean;

/**
 * A preset point of the camera.
 */
public class Psp_PspInfo {
    int psp_id;
    String psp_name;
    boolean is_set;

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public void setPsp_name(String psp_name) {
        this.psp_name = psp_name;
    }

    public boolean is_set() {
        return is_set;
    }

    public void setIs_set(boolean is_set) {
        this.is_set = is_set;
    }
}
