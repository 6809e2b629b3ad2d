/*
 * Reads a named file from the application's assets. It serves the file as a SeekableStream through
 * the inherited open and as a Reader for the animation loader through obtain. Both paths call
 * openInputStream, so each call opens a new asset stream.
 */
package app.io.source;

import com.github.penfeizhou.animation.io.Reader;
import com.github.penfeizhou.animation.io.StreamReader;
import com.github.penfeizhou.animation.loader.Loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetSource extends InputStreamSource implements Loader {
  private final Context context;
  private final String assetName;

  public AssetSource(Context context, String assetName) {
    // Keeps the application context rather than the one passed in, so the source can outlive a
    // shorter-lived caller context.
    this.context = context.getApplicationContext();
    this.assetName = assetName;
  }

  @Override
  protected InputStream openInputStream() throws IOException {
    return context.getAssets().open(assetName);
  }

  /** Hands the asset to the animation decoder as a fresh reader each time. */
  @Override
  public Reader obtain() throws IOException {
    return new StreamReader(openInputStream());
  }

}
