package com.garviza.video.plugin.psp;

import android.graphics.Bitmap;

/**
 * Shows the bitmap loaded for the dialog.
 */
class PspImageTarget extends com.bumptech.glide.f.a.p<Bitmap> {

  final SetPspDialog dialog;

  PspImageTarget(SetPspDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void a(Bitmap resource, com.bumptech.glide.f.b.f_2<? super Bitmap> transition) {
    dialog.imageView.setImageBitmap(resource);
  }
}
