/*
 * Glide target that puts the bitmap loaded by SetPspDialog.loadImage into that dialog's image view
 * once decoding finishes.
 */
package com.garviza.video.plugin.psp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class PspImageTarget extends SimpleTarget<Bitmap> {

  final SetPspDialog dialog;

  PspImageTarget(SetPspDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    dialog.imageView.setImageBitmap(resource);
  }
}
