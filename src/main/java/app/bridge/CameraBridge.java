/*
 * Starts the system camera so it writes a photo to share/camera.jpg in the app's files directory,
 * reached by the camera app through a FileProvider content URI. The callback is kept in a field
 * for whatever handles the activity result for request code 1; each call replaces it.
 */
package app.bridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;

import com.welvitra.MainActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CameraBridge {

    public final MainActivity activity;

    public PageCallback callback;

    public CameraBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action, String callbackId) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        File file = new File(activity.getApplicationContext().getFilesDir(), "/share");
        file.mkdirs();
        File cameraFile = new File(file, "/camera.jpg");
        // Deleting the old photo first keeps a leftover file from an earlier shot from passing for
        // the new one.
        cameraFile.delete();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", FileProvider.getUriForFile(activity, "com.welvitra.fileprovider", cameraFile));
        this.callback = new PageCallback(activity, callbackId);
        try {
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            // startActivityForResult throws when no app handles IMAGE_CAPTURE; the page then gets
            // a failure reply right away.
            this.callback.reply(false, null, true, null);
        }
    }

}
