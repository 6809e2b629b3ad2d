package app.io.source;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetSource extends InputStreamSource {
  private final Context context;
  private final String assetName;

  public AssetSource(Context context, String assetName) {
    // Keeps the application context, so the source does not hold an Activity.
    this.context = context.getApplicationContext();
    this.assetName = assetName;
  }

  @Override
  protected InputStream openInputStream() throws IOException {
    // Each open gets a fresh asset stream.
    return context.getAssets().open(assetName);
  }

}
