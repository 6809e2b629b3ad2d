/*
 * Runnable that rebuilds the fragment's IR remote list from a JSON array response. The text is
 * parsed with Gson's JsonParser, and each element is mapped to an IrRemoteBean and appended in
 * array order.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.specialvideo.ir.bean.IrRemoteBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

class ParseItemListRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String infoIrRsp;

    ParseItemListRunnable(SpecialVideoFragment specialVideoFragment, String infoIrRsp) {
        this.fragment = specialVideoFragment;
        this.infoIrRsp = infoIrRsp;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        // getAsJsonArray throws if the response is not a JSON array. The throw happens before the
        // list is cleared, so the old entries remain.
        JsonArray asJsonArray = new JsonParser().parse(this.infoIrRsp).getAsJsonArray();
        this.fragment.irRemoteBeans.clear();
        Iterator it = asJsonArray.iterator();
        while (it.hasNext()) {
            IrRemoteBean irRemoteBean = gson.fromJson((JsonElement) it.next(), IrRemoteBean.class);
            this.fragment.irRemoteBeans.add(irRemoteBean);
        }
    }
}
