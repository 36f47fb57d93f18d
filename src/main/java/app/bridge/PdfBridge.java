/*
 * Lets the web page pick a document and then fetch its pages as JPEG images. The pdf action opens
 * the system document picker with request code 2 and keeps the ocr flag; the renderer field must
 * be filled outside this class before pdfPage can draw from it. The callback field is replaced on
 * every call, so replies go to the latest request.
 */
package app.bridge;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PdfBridge {

    public final MainActivity activity;

    public PageCallback callback;

    public Boolean ocr;

    public PdfRenderer renderer;

    public PdfBridge(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the display name column of the first row the content resolver returns for uri, or null
     * when the query gives no cursor; the cursor is closed both after success and when reading
     * throws.
     */
    public final String getDisplayName(Uri uri) throws IOException {
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        if (cursor != null) {
            String string;
            try {
                int columnIndex = cursor.getColumnIndex("_display_name");
                cursor.moveToFirst();
                string = cursor.getString(columnIndex);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            cursor.close();
            return string;
        }
        return null;
    }

    @JavascriptInterface
    public final void execute(String action, String arguments, String callbackId) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        this.callback = new PageCallback(activity, callbackId);
        JSONObject object = new JSONObject(arguments);
        if (action.equals("pdf")) {
            // getBoolean and getJSONArray throw JSONException out of execute when the key is
            // missing.
            this.ocr = Boolean.valueOf(object.getBoolean("ocr"));
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // The wildcard type lets the picker list all files, while EXTRA_MIME_TYPES narrows
            // them to the page's list, for example application/pdf.
            intent.setType("*/*");
            JSONArray mimeTypeArray = object.getJSONArray("mimeTypes");
            Intrinsics.checkNotNullExpressionValue(mimeTypeArray, "getJSONArray(...)");
            ArrayList mimeTypes = new ArrayList();
            int length = mimeTypeArray.length();
            for (int index = 0; index < length; index++) {
                mimeTypes.add(mimeTypeArray.getString(index));
            }
            intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) mimeTypes.toArray(new String[0]));
            activity.startActivityForResult(intent, 2);
            return;
        }
        if (action.equals("pdfPage")) {
            int pageNumber = object.getInt("page");
            PdfRenderer pdfRenderer = renderer;
            Intrinsics.checkNotNull(pdfRenderer);
            // The page counts from 1 and PdfRenderer from 0, so page 1 opens index 0. A null
            // renderer throws NullPointerException just above.
            PdfRenderer.Page page = pdfRenderer.openPage(pageNumber - 1);
            Intrinsics.checkNotNullExpressionValue(page, "openPage(...)");
            // Twice the page size in points: a 612 by 792 page renders to a 1224 by 1584 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // JPEG has no alpha, so the bitmap is filled white first; its transparent pixels would
            // otherwise come out black.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // With null clip and transform the whole page is scaled to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows one open page at a time, so the page is closed before any later
            // openPage.
            page.close();
            PageCallback pageCallback = this.callback;
            if (pageCallback != null) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 30 of 100 keeps the reply small at the cost of detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                pageCallback.replyBytes(byteArray, null);
            }
            // Recycling frees the pixel memory right away instead of waiting for garbage
            // collection.
            bitmap.recycle();
        }
    }

}
