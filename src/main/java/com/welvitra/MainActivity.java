/*
 * Hosts a WebView that loads a bundled page and hands its JavaScript a set of native bridges, then
 * routes system results back to the page through those bridges' callbacks. onCreate reads the
 * stored theme and applies it, opens the local SQLite database and migrates it when user_version
 * is 0, registers the bridges and loads the page. onActivityResult handles camera results (code 1)
 * and picked files (code 2), the latter by MIME type as image, PDF or audio. The paused flag ties
 * onResume to onRequestPermissionsResult, so that the resume following a permission dialog does
 * not raise the page's resume event.
 */
package com.welvitra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import app.bridge.ExitBridge;
import app.bridge.AudioRecorderBridge;
import app.bridge.CameraBridge;
import app.bridge.SqlBridge;
import app.bridge.FullscreenBridge;
import app.bridge.PdfBridge;
import app.bridge.PreferenceBridge;
import app.bridge.BillingBridge;
import app.bridge.MathBridge;
import app.bridge.PageCallback;
import app.bridge.WebBridge;
import app.bridge.ScreenBridge;
import app.bridge.ShareBridge;
import app.bridge.ToastBridge;
import app.bridge.TtsBridge;
import app.bridge.AuthBridge;
import app.web.AllowListWebViewClient;
import app.web.BackPressedCallback;
import app.web.DispatchRunnable;

import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import images.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;





public final class MainActivity extends FragmentActivity {
    public WebView webView;
    /**
     * Holds the window's own navigation bar color, taken in onCreate before any theme is applied,
     * so the light theme can put it back.
     */
    public int savedNavigationBarColor;
    /**
     * The first onResume only sets this; each later resume sees it true and dispatches
     * onResumeAndroid. onRequestPermissionsResult clears it, so the resume following a permission
     * dialog sets it again instead of dispatching.
     */
    public boolean paused;
    /**
     * Handed to the WebView client in onCreate.
     */
    public final List externalLinks;
    /**
     * These three bridges are kept as fields because the result callbacks below read their state;
     * the others are created only for registration.
     */
    public final AudioRecorderBridge audioPlugin = new AudioRecorderBridge(this);
    public final CameraBridge cameraPlugin = new CameraBridge(this);
    public final PdfBridge pdfPlugin = new PdfBridge(this);

    public MainActivity() {
        externalLinks = ArraysKt.asList(new String[]{"https://katex.org/docs/supported.html", "https://mhchem.github.io/MathJax-mhchem",
                "https://play.google.com/store/apps/details?id=com.google.android.tts",
                "https://play.google.com/store/account/subscriptions?package=com.welvitra&sku=com.welvitra_pro_v1"});
    }

    /**
     * Any theme other than "light" or "dark" leaves the window and view unchanged.
     */
    public final void applyTheme(String theme) {
        switch (theme) {
            case "light":
                getWindow().setNavigationBarColor(savedNavigationBarColor);

                // The view is unset until onCreate looks it up, so it is checked before use.
                if (webView != null) {
                    webView.setBackgroundColor(Color.WHITE);
                }
                getWindow().setBackgroundDrawableResource(R.drawable.light);
                break;
            case "dark":
                getWindow().setNavigationBarColor(Color.BLACK);

                if (webView != null) {
                    webView.setBackgroundColor(Color.rgb(20, 20, 20));
                }
                getWindow().setBackgroundDrawableResource(R.drawable.dark);
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any throwable, checked or not, leaves this method unchanged through rethrow.
        try {
            byte[] audioBytes;
            // A cancelled or failed result does nothing.
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case 1: {
                            // The result intent's data is not used; the image is read from
                            // share/camera.jpg under the app's files directory, through a content
                            // URI from the FileProvider.
                            Context appContext = cameraPlugin.activity.getApplicationContext();
                            File file = new File(appContext.getFilesDir(), "/share");
                            // Creates the share directory when absent so the file path below has a
                            // parent.
                            file.mkdirs();
                            Uri uri = FileProvider.getUriForFile(cameraPlugin.activity, "com.welvitra.fileprovider", new File(file, "/camera.jpg"));
                            Intrinsics.checkNotNull(uri);

                            PageCallback callback = cameraPlugin.callback;
                            Intrinsics.checkNotNull(callback);
                            ImageUtils.processImage(uri, "camera.jpg", callback, cameraPlugin.activity);
                            break;
                        }
                        case 2: {
                            // A pick with no data URI fails the null check and its exception is
                            // rethrown.
                            Uri uri = data != null ? data.getData() : null;
                            Intrinsics.checkNotNull(uri);
                            MainActivity mainActivity = pdfPlugin.activity;
                            // Any earlier PDF renderer is closed and cleared before a new pick is
                            // handled, whatever the new file's type; errors while closing are
                            // ignored.
                            try {
                                PdfRenderer pdfRenderer = pdfPlugin.renderer;
                                if (pdfRenderer != null) {
                                    pdfRenderer.close();
                                }
                                pdfPlugin.renderer = null;
                            } catch (Exception e) {
                            }
                            String type = mainActivity.getContentResolver().getType(uri);
                            // A missing type becomes empty, which matches no case, so nothing
                            // replies.
                            if (type == null) {
                                type = "";
                            }
                            String displayName;
                            switch (type) {
                                case "image/png":
                                case "image/jpg":
                                case "image/jpeg":
                                    displayName = pdfPlugin.getDisplayName(uri);
                                    // With ocr true the picked image goes on unchanged and the
                                    // method returns; a null ocr counts as false.
                                    if (Intrinsics.areEqual(pdfPlugin.ocr, true)) {
                                        Intrinsics.checkNotNull(displayName);
                                        PageCallback ocrCallback = pdfPlugin.callback;
                                        Intrinsics.checkNotNull(ocrCallback);
                                        ImageUtils.processImage(uri, displayName, ocrCallback, mainActivity);
                                        return;
                                    }
                                    Intrinsics.checkNotNull(displayName);
                                    PageCallback callback = pdfPlugin.callback;
                                    Intrinsics.checkNotNull(callback);
                                    InputStream exifStream = mainActivity.getContentResolver().openInputStream(uri);
                                    Intrinsics.checkNotNull(exifStream);

                                    ExifInterface exifReader = new ExifInterface(exifStream);
                                    String orientation = exifReader.getAttribute("Orientation");
                                    exifStream.close();
                                    if (orientation == null) {
                                        // A missing orientation is treated as 1, which leads to no
                                        // rotation below.
                                        orientation = "1";
                                    }

                                    // A second stream is opened because the EXIF reader consumed
                                    // the first. An image that cannot be decoded ends the pick
                                    // silently, as a failed PDF does.
                                    InputStream imageStream = mainActivity.getContentResolver().openInputStream(uri);
                                    Intrinsics.checkNotNull(imageStream);
                                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                                    imageStream.close();
                                    if (bitmap == null) {
                                        return;
                                    }
                                    // Orientation 6: the photo has to be turned by 90 degrees
                                    if (Integer.parseInt(orientation) == 6) {
                                        Matrix matrix = new Matrix();
                                        matrix.setRotate(90.0f);
                                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                                        // An image wider or taller than 500 pixels is downscaled
                                        // before JPEG encoding, so a 4000 by 3000 photo turned to
                                        // 3000 by 4000 is reduced, while 400 by 300 is sent as is.
                                        if (rotated.getWidth() > 500 || rotated.getHeight() > 500) {
                                            Bitmap scaled = ImageUtils.downscale(rotated);
                                            // The reply name swaps the last extension for .jpeg:
                                            // "scan.png" becomes "scan.jpeg", and a name with no
                                            // dot keeps its whole text, as "scan" becomes
                                            // "scan.jpeg".
                                            callback.replyBytes(ImageUtils.toJpegBytes(scaled), StringsKt.substringBeforeLast(displayName, ".", displayName) + ".jpeg");
                                            scaled.recycle();
                                        } else {
                                            callback.replyBytes(ImageUtils.toJpegBytes(rotated), StringsKt.substringBeforeLast(displayName, ".", displayName) + ".jpeg");
                                        }
                                        // The rotated copy is freed here and the decoded original
                                        // after the branches, once both have been encoded.
                                        rotated.recycle();
                                    } else if (bitmap.getWidth() > 500 || bitmap.getHeight() > 500) {
                                        Bitmap scaled = ImageUtils.downscale(bitmap);
                                        callback.replyBytes(ImageUtils.toJpegBytes(scaled), StringsKt.substringBeforeLast(displayName, ".", displayName) + ".jpeg");
                                        scaled.recycle();
                                    } else {
                                        callback.replyBytes(ImageUtils.toJpegBytes(bitmap), StringsKt.substringBeforeLast(displayName, ".", displayName) + ".jpeg");
                                    }
                                    bitmap.recycle();
                                    break;
                                case "application/pdf":
                                    ParcelFileDescriptor fileDescriptor = null;
                                    try {
                                        fileDescriptor = mainActivity.getContentResolver().openFileDescriptor(uri, "r");
                                        Intrinsics.checkNotNull(fileDescriptor);
                                        // The renderer is stored only after it opens, and stays on
                                        // the bridge for later page requests. On any failure the
                                        // pick ends silently with no renderer, and a file that no
                                        // renderer took is closed.
                                        PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                                        pdfPlugin.renderer = pdfRenderer;
                                        PageCallback pdfCallback = pdfPlugin.callback;
                                        // Without a callback the renderer is still kept, but the
                                        // page gets no reply.
                                        if (pdfCallback != null) {
                                            String pageCount = String.valueOf(pdfRenderer.getPageCount());
                                            String pdfName = pdfPlugin.getDisplayName(uri);
                                            Intrinsics.checkNotNull(pdfName);
                                            // The page count goes to the page as a quoted string,
                                            // together with the file's display name.
                                            pdfCallback.reply(true, PageCallback.quote(pageCount), true, pdfName);
                                        }
                                        break;
                                    } catch (Exception e) {
                                        if (pdfPlugin.renderer == null && fileDescriptor != null) {
                                            fileDescriptor.close();
                                        }
                                        return;
                                    }
                                case "audio/mpeg":
                                case "audio/ogg":
                                    InputStream audioStream = mainActivity.getContentResolver().openInputStream(uri);
                                    if (audioStream != null) {
                                        // The buffer starts at 8192 bytes or the stream's
                                        // available estimate, whichever is larger, and the copy
                                        // moves 8192 bytes at a time.
                                        int max = Math.max(8192, audioStream.available());
                                        ByteArrayOutputStream buffer = new ByteArrayOutputStream(max);
                                        ByteStreamsKt.copyTo(audioStream, buffer, 8192);
                                        audioStream.close();
                                        audioBytes = buffer.toByteArray();
                                    } else {
                                        audioBytes = null;
                                    }
                                    // A stream the resolver could not open fails this check, and
                                    // the exception is rethrown.
                                    Intrinsics.checkNotNull(audioBytes);
                                    PageCallback audioCallback = pdfPlugin.callback;
                                    // Without a callback the file is read and then dropped.
                                    if (audioCallback != null) {
                                        String audioName = pdfPlugin.getDisplayName(uri);
                                        Intrinsics.checkNotNull(audioName);
                                        audioCallback.replyBytes(audioBytes, audioName);
                                        break;
                                    }
                                    break;
                            }
                            break;
                        }
                        // Other request codes are ignored.
                        default:
                            return;
                    }
                    return;
            }
            return;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached; it only lets the
            // compiler see that the catch block ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raises the CursorWindow size limit to 100 MB
        try {
            // Reflection on a private platform field; if it is missing or blocked, the error is
            // ignored and the default window size stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 104857600);
        } catch (Exception e) {
        }
        // Uses the activity's private preferences, and without a stored value the theme is light.
        String theme = getPreferences(MODE_PRIVATE).getString("theme", null);
        if (theme == null) {
            theme = "light";
        }
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webview);

        // Must be read before applyTheme, which may already have set the bar to black.
        savedNavigationBarColor = getWindow().getNavigationBarColor();
        applyTheme(theme);

        File databasePath = getDatabasePath("math.db");
        // The parent directories are created first so the database file can be created in them.
        if (!databasePath.exists()) {
            File parent = databasePath.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        Intrinsics.checkNotNull(db);
        // A new, empty database reports user_version 0, which triggers the migration below.
        Cursor cursor = db.rawQuery("PRAGMA user_version", new String[0]);
        cursor.moveToFirst();
        int userVersion = cursor.getInt(0);
        cursor.close();
        // Migrates a database that is still at user_version 0
        if (userVersion == 0) {
            // All statements run in one transaction: if any fails, endTransaction rolls them all
            // back without success, user_version stays 0 and the exception leaves onCreate.
            try {
                db.beginTransaction();
                db.execSQL("CREATE TABLE IF NOT EXISTS Category (id TEXT, name TEXT, created TEXT, updated TEXT, global INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS Card (id TEXT, categoryId TEXT, name TEXT, description TEXT, created TEXT, updated TEXT, global INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS File (id TEXT, categoryId TEXT, cardId TEXT, filename TEXT, base64 TEXT, deleted INTEGER, global INTEGER, created TEXT, synced INTEGER, updated TEXT, serverSynced INTEGER, serverUpdated TEXT);");
                db.execSQL("ALTER TABLE Category ADD COLUMN deleted INTEGER;");
                db.execSQL("ALTER TABLE Category ADD COLUMN downloaded INTEGER;");
                db.execSQL("ALTER TABLE Category ADD COLUMN sync INTEGER;");
                db.execSQL("ALTER TABLE Category ADD COLUMN synced INTEGER;");
                db.execSQL("ALTER TABLE Category ADD COLUMN serverSynced INTEGER;");
                db.execSQL("ALTER TABLE Category ADD COLUMN serverUpdated TEXT;");
                db.execSQL("ALTER TABLE Category ADD COLUMN allSynced INTEGER;");
                db.execSQL("ALTER TABLE Category ADD COLUMN allUpdated TEXT;");
                db.execSQL("ALTER TABLE Card ADD COLUMN deleted INTEGER;");
                db.execSQL("ALTER TABLE Card ADD COLUMN synced INTEGER;");
                db.execSQL("ALTER TABLE Card ADD COLUMN serverSynced INTEGER;");
                db.execSQL("ALTER TABLE Card ADD COLUMN serverUpdated TEXT;");
                // Existing rows get fixed values in the new columns, since ADD COLUMN leaves them
                // null.
                db.execSQL("UPDATE Category SET deleted = 0;");
                db.execSQL("UPDATE Category SET downloaded = 1;");
                db.execSQL("UPDATE Category SET sync = 0;");
                db.execSQL("UPDATE Category SET synced = 0;");
                db.execSQL("UPDATE Category SET serverSynced = 2;");
                db.execSQL("UPDATE Category SET allSynced = 2;");
                db.execSQL("UPDATE Card SET deleted  = 0;");
                db.execSQL("UPDATE Card SET synced = 0;");
                db.execSQL("UPDATE Card SET serverSynced = 2;");
                // Raising user_version inside the transaction means a later start skips the
                // migration only when every step committed.
                db.execSQL("PRAGMA user_version = 1;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        // Each bridge is reachable from the page's scripts under the given global name; all are
        // added before loadUrl, so the page finds them as it loads.
        webView.addJavascriptInterface(new ExitBridge(this), "ActivityPlugin");
        webView.addJavascriptInterface(new SqlBridge(db), "DatabasePlugin");
        webView.addJavascriptInterface(new FullscreenBridge(this), "FullscreenPlugin");
        webView.addJavascriptInterface(new PreferenceBridge(this), "PreferencePlugin");
        webView.addJavascriptInterface(new BillingBridge(this), "ProductPlugin");
        webView.addJavascriptInterface(new MathBridge(this), "RenderPlugin");
        webView.addJavascriptInterface(new WebBridge(this), "RequestPlugin");
        webView.addJavascriptInterface(new ScreenBridge(this), "ScreenPlugin");
        webView.addJavascriptInterface(new ShareBridge(this), "SharePlugin");
        webView.addJavascriptInterface(new ToastBridge(this), "ToastPlugin");
        webView.addJavascriptInterface(new TtsBridge(this), "TtsPlugin");
        webView.addJavascriptInterface(new AuthBridge(this), "UserPlugin");
        webView.addJavascriptInterface(audioPlugin, "AudioPlugin");
        webView.addJavascriptInterface(cameraPlugin, "CameraPlugin");
        webView.addJavascriptInterface(pdfPlugin, "PdfPlugin");

        WebSettings settings = webView.getSettings();
        // Without JavaScript the bridges above cannot be called at all.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Back presses go to a callback tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

        // The client gets the external link list built in the constructor.
        webView.setWebViewClient(new AllowListWebViewClient(externalLinks));
        webView.loadUrl("file:///android_asset/www/index.html");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted;
        // Clearing the flag here makes the coming onResume set it again without raising the page's
        // resume event.
        paused = false;
        switch (requestCode) {
            case 200:
                // Only request 200 with the first result PERMISSION_GRANTED counts as granted. A
                // denial falls through to default.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    break;
                }
            default:
                granted = false;
        }

        Boolean permissionGranted = granted;
        // The outcome is stored on the audio bridge; a grant starts recording straight away.
        audioPlugin.audioPermissionGranted = permissionGranted;
        if (permissionGranted.equals(true)) {
            audioPlugin.startRecording();
        } else {
            String callbackId = audioPlugin.callbackId;
            // A denial needs a pending callback id to reply to; without one the check throws.
            Intrinsics.checkNotNull(callbackId);

            // Tells the page the request failed, with no data.
            new PageCallback(audioPlugin.activity, callbackId).reply(false, null, true, null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (paused) {
            // Resets the stored permission result on each resume that raises the page event.
            audioPlugin.audioPermissionGranted = null;
            // The event script is run on the UI thread through DispatchRunnable.
            runOnUiThread(new DispatchRunnable(this, 0, "document.dispatchEvent(new Event('onResumeAndroid'));"));
            return;
        }
        paused = true;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged; the return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
