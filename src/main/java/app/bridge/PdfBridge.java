package app.bridge;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

    public final String getDisplayName(Uri uri) throws IOException {
        Cursor cursorQuery = activity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        if (cursorQuery != null) {
            String string;
            try {
                int columnIndex = cursorQuery.getColumnIndex("_display_name");
                cursorQuery.moveToFirst();
                string = cursorQuery.getString(columnIndex);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursorQuery, e);
                }
            }
            cursorQuery.close();
            return string;
        }
        return null;
    }

    @JavascriptInterface
    public final void execute(String action, String arguments, String callbackId) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        MainActivity mainActivity = activity;
        this.callback = new PageCallback(mainActivity, callbackId);
        JSONObject jSONObject = new JSONObject(arguments);
        if (action.equals("pdf")) {
            this.ocr = Boolean.valueOf(jSONObject.getBoolean("ocr"));
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            JSONArray jSONArray = jSONObject.getJSONArray("mimeTypes");
            Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
            ArrayList arrayList = new ArrayList();
            int length = jSONArray.length();
            for (int index = 0; index < length; index++) {
                arrayList.add(jSONArray.getString(index));
            }
            intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) arrayList.toArray(new String[0]));
            mainActivity.startActivityForResult(intent, 2);
            return;
        }
        if (action.equals("pdfPage")) {
            int pageNumber = jSONObject.getInt("page");
            PdfRenderer pdfRenderer = renderer;
            Intrinsics.checkNotNull(pdfRenderer);
            PdfRenderer.Page pageOpenPage = pdfRenderer.openPage(pageNumber - 1);
            Intrinsics.checkNotNullExpressionValue(pageOpenPage, "openPage(...)");
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(pageOpenPage.getWidth() * 2, pageOpenPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            canvas.drawColor(-1);
            canvas.drawBitmap(bitmapCreateBitmap, 0.0f, 0.0f, null);
            pageOpenPage.render(bitmapCreateBitmap, null, null, 1);
            pageOpenPage.close();
            PageCallback pageCallback = this.callback;
            if (pageCallback != null) {
                Intrinsics.checkNotNullParameter(bitmapCreateBitmap, "bitmap");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmapCreateBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                pageCallback.replyBytes(byteArray, null);
            }
            bitmapCreateBitmap.recycle();
        }
    }

}
