/*
 * Zip function that concatenates any number of lists into one ArrayList in argument order. Every
 * argument must be a List; for example [a, b] and [c] give [a, b, c].
 */
package com.zendanor.video.cloud;

import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.FuncN;

import java.util.ArrayList;
import java.util.List;

/**
 * 将二维列表平整成一维
 */
final class CloudInfoListFlattener implements FuncN<List<CloudInfo>> {
    CloudInfoListFlattener() {
    }


    public List<CloudInfo> call(Object... objects) {
        List result = new ArrayList();
        for (Object object : objects) {
            result.addAll((List) object);
        }

        return result;
    }
}
