package images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import app.bridge.PageCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

public final class ImageUtils {
    /** The longest side that downscale leaves. */
    public static final int MAX_SIDE = 500;

    /** Answers the page with the image at uri as it is, under name. */
    public static void processImage(Uri uri, String name, PageCallback callback, Activity activity) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            callback.replyBytes(ByteStreamsKt.readBytes(in), name);
        }
    }

    /** A copy whose longer side is MAX_SIDE pixels, in the same proportions. */
    public static Bitmap downscale(Bitmap bitmap) {
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
