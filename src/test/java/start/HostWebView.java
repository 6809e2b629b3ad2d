package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The phone's web engine for a WebView, which Robolectric, the host of Android code here, lacks: a
 * page posted to (postUrl) is fetched from its server, the view's clients hear that it started,
 * progressed and finished, as on a phone, and the view shows the page's text.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
    @RealObject
    private WebView view;
    /** The text of the page shown. */
    CharSequence page;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        String html;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData);
            }
            html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            html = "Web page not available: " + e.getMessage();
        }
        CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        view.post(() -> {
            page = text;
            if (getWebViewClient() != null) {
                getWebViewClient().onPageStarted(view, url, null);
            }
            if (getWebChromeClient() != null) {
                getWebChromeClient().onProgressChanged(view, 100);
            }
            if (getWebViewClient() != null) {
                getWebViewClient().onPageFinished(view, url);
            }
            view.invalidate();
        });
    }

    /** The view is measured and laid out as a plain view (a phone's web engine does it for the WebView). */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        reflector(ViewReflector.class, view).onMeasure(widthSpec, heightSpec);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, view).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        if (page != null) {
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * view.getResources().getDisplayMetrics().density);
            int margin = (int) (8 * view.getResources().getDisplayMetrics().density);
            canvas.save();
            canvas.translate(margin, margin);
            StaticLayout.Builder.obtain(page, 0, page.length(), paint, Math.max(1, view.getWidth() - 2 * margin)).build().draw(canvas);
            canvas.restore();
        }
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        void onMeasure(int widthSpec, int heightSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
