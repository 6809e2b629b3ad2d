/*
 * Holds one cruise point: a string id and an int id, a name, an image URL, an int array position,
 * an attached Psp_PspInfo and a selection flag, each reached through a plain getter and setter.
 * toString prints the ids, name, URL and position only.
 */
package com.velravik.sdk.platform.entity.iotdevice;

import com.velravik.sdk.device.bean.Psp_PspInfo;

import java.util.Arrays;

/**
 * 云台巡航点实体类，保存巡航点的所有基本信息.
 *
 */
public class VisitPoint {

    /**
     * The fields are package-private, so classes in the same package can also read and write them
     * without the accessors.
     */
    String point_id;
    int point_int_id;
    String name;
    String image_url;
    /**
     * setPosition stores, and getPosition returns, the caller's array itself. Changing its
     * elements afterwards changes this point's position too.
     */
    int[] position;
    Psp_PspInfo psp_pspInfo;
    /**
     * Starts false for each new point.
     */
    boolean isSelect = false;

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getPoint_id() {
        return point_id;
    }

    public int getPoint_int_id() {
        return point_int_id;
    }

    public int[] getPosition() {
        return position;
    }

    public Psp_PspInfo getPsp_pspInfo() {
        return psp_pspInfo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public void setPoint_int_id(int point_int_id) {
        this.point_int_id = point_int_id;
    }

    public void setPosition(int[] position) {
        this.position = position;
    }

    public void setPsp_pspInfo(Psp_PspInfo psp_pspInfo) {
        this.psp_pspInfo = psp_pspInfo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "VisitPoint{" +
                "point_id='" + point_id + '\'' +
                ", point_int_id=" + point_int_id +
                ", name='" + name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", position=" + Arrays.toString(position) +
                '}';
    }
}
