package com.garviza.video.plugin.c314.psp.model;

import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * One preset point of the PSP grid with the path of its picture. Points sort by preset id, and
 * two points are equal when their id and name are, so a list read again from the device can be
 * compared with the one shown.
 */
public class PspPoint implements Comparable<PspPoint> {
    private Psp_PspInfo psp_pspInfo;
    private String imgUrl;
    private boolean select;

    public Psp_PspInfo getPsp_pspInfo() {
        return psp_pspInfo;
    }

    public void setPsp_pspInfo(Psp_PspInfo psp_pspInfo) {
        this.psp_pspInfo = psp_pspInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(PspPoint other) {
        return Integer.compare(psp_pspInfo.getPsp_id(), other.psp_pspInfo.getPsp_id());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PspPoint)) {
            return false;
        }
        Psp_PspInfo other = ((PspPoint) o).psp_pspInfo;
        return psp_pspInfo.getPsp_id() == other.getPsp_id()
                && String.valueOf(psp_pspInfo.getPsp_name()).equals(String.valueOf(other.getPsp_name()));
    }

    @Override
    public int hashCode() {
        return psp_pspInfo.getPsp_id();
    }
}
