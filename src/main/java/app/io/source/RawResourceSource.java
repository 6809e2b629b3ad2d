/*
 * Serves an Android raw resource, chosen by its id, through InputStreamSource, so it is read as a
 * counting stream.
 */
package app.io.source;

import android.content.Context;

import java.io.InputStream;

public class RawResourceSource extends InputStreamSource {
  private final Context context;
  private final int resId;

  public RawResourceSource(Context context, int resId) {
    // Stores the application context so the source does not keep the caller's context alive.
    this.context = context.getApplicationContext();
    this.resId = resId;
  }

  @Override protected InputStream openInputStream() {
    return context.getResources().openRawResource(resId);
  }
}
