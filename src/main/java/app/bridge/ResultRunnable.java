package app.bridge;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;

import render.RenderRequest;

/**
 * R8 merged runnables; kind 5 answers a finished formula render with its picture and releases the
 * WebView, kind 6 answers a failed start of the text-to-speech engine.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ResultRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 5) {
            WebViewBridge bridge = (WebViewBridge) this.target;
            RenderRequest request = bridge.listener.request;
            Bitmap bitmap = Bitmap.createBitmap(request.width, request.height, Bitmap.Config.ARGB_8888);
            bridge.webView.draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            bridge.callback.replyBytes(out.toByteArray(), null);
            bridge.webView.removeJavascriptInterface("RenderBridge");
            bridge.webView.destroy();
        } else {
            ((PageCallback) this.target).reply(false, null, true, null);
        }
    }
}
