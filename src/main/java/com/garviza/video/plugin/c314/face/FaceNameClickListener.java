/*
 * When a face row is tapped, it marks a name as chosen, puts the row's shown name into the
 * activity's name field and then notifies the activity, in that order.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

class FaceNameClickListener implements View.OnClickListener {
    final UserFaceAdapter adapter;
    final String name;

    FaceNameClickListener(UserFaceAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.faceNameSelected = true;
        adapter.activity.editFaceName.setText(this.name);
        adapter.activity.onFaceNameSelected();
    }
}
