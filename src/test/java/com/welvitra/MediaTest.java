/*
 * Drives the camera, file-pick, PDF and audio bridges, then feeds the outcome back through
 * onActivityResult or onRequestPermissionsResult the way the system would. Each test then reads
 * the reply the activity sent to the page: element 2 carries the data (Base64 for files), element
 * 4 the file name. Picked files are served by the PickedFiles provider, and PDF pages come from
 * the PdfPages shadow. The request codes the activity routes by are 1 for the camera, 2 for a pick
 * and 200 for the audio permission.
 */
package com.welvitra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import app.bridge.AudioRecorderBridge;
import app.bridge.CameraBridge;
import app.bridge.PdfBridge;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Camera, picked files (images, audio) and audio recording. */
public class MediaTest extends AppTest {
    /**
     * Turns element 2 of a reply from Base64 back into a bitmap; decodeByteArray gives null if the
     * bytes are not an image.
     */
    Bitmap answeredImage(JSONArray reply) {
        byte[] bytes = Base64.decode(reply.optString(2), 0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Clears the recorded scripts so the reply returned belongs to this pick alone. It then starts
     * a pick for the one type given and writes the content to a temp file. Finally it answers
     * request 2 with result -1 (RESULT_OK) and a provider URI keyed by the display name. The
     * result is null when the activity sent nothing.
     */
    JSONArray pick(boolean ocr, byte[] content, String type, String name) throws Exception {
        RecordingWebView.scripts.clear();
        ((PdfBridge) plugin("PdfPlugin")).execute("pdf", "{\"ocr\":" + ocr + ",\"mimeTypes\":[\"" + type + "\"]}", "cb");
        File file = File.createTempFile("picked", name);
        Files.write(file.toPath(), content);
        activity.onActivityResult(2, -1, new Intent().setData(PickedFiles.add(file, type, name)));
        return lastReply();
    }

    @Test
    public void theCameraCaptureIsAnsweredWithItsImage() throws Exception {
        // The camera target lives under files/share, the folder exposed through the file provider
        // URI checked below.
        File capture = new File(activity.getFilesDir(), "share/camera.jpg");
        capture.getParentFile().mkdirs();
        // A stale file is written first so the test can show that starting a capture deletes it.
        Files.write(capture.toPath(), new byte[]{1});
        ((CameraBridge) plugin("CameraPlugin")).execute("camera", "cb");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", started.intent.getAction());
        assertEquals(1, started.requestCode);
        assertEquals(Uri.parse("content://com.welvitra.fileprovider/share/camera.jpg"), started.intent.getParcelableExtra("output"));
        assertFalse(capture.exists());

        byte[] jpeg = TestFiles.jpeg(40, 20, true);
        // The capture is written where the camera app would put it. The result intent is null, so
        // the activity must read the file rather than any returned data.
        Files.write(capture.toPath(), jpeg);
        activity.onActivityResult(1, -1, null);
        JSONArray reply = lastReply();
        assertEquals("cb", reply.get(0));
        // The camera file is answered byte for byte, without the turn or JPEG re-encoding a picked
        // image gets.
        assertArrayEquals(jpeg, Base64.decode(reply.getString(2), 0));
        assertEquals("camera.jpg", reply.get(4));
    }

    @Test
    public void aPickStartsOpenDocumentForTheTypes() throws Exception {
        ((PdfBridge) plugin("PdfPlugin")).execute("pdf", "{\"ocr\":false,\"mimeTypes\":[\"image/png\",\"application/pdf\"]}", "cb");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertEquals(2, started.requestCode);
        // EXTRA_MIME_TYPES carries every requested type in the order given.
        assertArrayEquals(new String[]{"image/png", "application/pdf"}, started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void onlyOrientationSixIsTurnedAndTheAnswerIsAJpegNamedAfterTheFile() throws Exception {
        // A 40 by 20 JPEG with the orientation flag comes back 20 by 40, turned a quarter. The
        // name gets the .jpeg extension because the answer is re-encoded as JPEG.
        JSONArray reply = pick(false, TestFiles.jpeg(40, 20, true), "image/jpeg", "photo.jpg");
        Bitmap turned = answeredImage(reply);
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals("photo.jpeg", reply.get(4));

        // Without the flag the width stays 40, and the type spelled image/jpg is accepted as well.
        // Only the last extension is replaced: plain.photo.jpg becomes plain.photo.jpeg.
        Bitmap plain = answeredImage(pick(false, TestFiles.jpeg(40, 20, false), "image/jpg", "plain.photo.jpg"));
        assertEquals(40, plain.getWidth());
        assertEquals("plain.photo.jpeg", lastReply().get(4));
        // Robolectric's decoder accepts any bytes unless told otherwise; with invalid data
        // refused, the broken image produces no reply at all.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(pick(false, new byte[]{1, 2, 3}, "image/png", "broken.png"));
    }

    @Test
    public void aLargeImageIsDownscaledTo500UnlessForOcr() throws Exception {
        // The longer side is cut to 500 and the aspect kept: 800 by 400 becomes 500 by 400 × 500 /
        // 800 = 250.
        JSONArray reply = pick(false, TestFiles.png(800, 400), "image/png", "wide.png");
        Bitmap scaled = answeredImage(reply);
        assertEquals(500, scaled.getWidth());
        assertEquals(250, scaled.getHeight());
        assertEquals("wide.jpeg", reply.get(4));

        // For a tall image the limit applies to the height: 300 by 500 keeps a height of 500.
        assertEquals(500, answeredImage(pick(false, TestFiles.png(300, 500), "image/png", "tall.png")).getHeight());

        byte[] png = TestFiles.png(800, 400);
        // With ocr set, the original bytes and name come back untouched even though 800 exceeds
        // the limit.
        reply = pick(true, png, "image/png", "scan.png");
        assertArrayEquals(png, Base64.decode(reply.getString(2), 0));
        assertEquals("scan.png", reply.get(4));
    }

    @Test
    public void aPickedPdfAnswersItsPageCountAndRendersPagesAtTwiceTheirSize() throws Exception {
        // A PDF reply carries the page count as a string in element 2, not an image.
        JSONArray reply = pick(false, TestFiles.pdf(2), "application/pdf", "two-pages.pdf");
        assertEquals("[\"cb\",true,\"2\",true,\"two-pages.pdf\"]", reply.toString());
        ((PdfBridge) plugin("PdfPlugin")).execute("pdfPage", "{\"page\":2}", "page");
        Bitmap page = answeredImage(lastReply());
        assertEquals(420, page.getWidth());
        assertEquals(596, page.getHeight());
        assertTrue(lastReply().isNull(4));
    }

    @Test
    public void audioFilesAreAnsweredWholeAndOtherTypesOrCancelsNot() throws Exception {
        byte[] mp3 = TestFiles.mp3();
        // An audio file is answered as the whole original bytes under its own name.
        JSONArray reply = pick(false, mp3, "audio/mpeg", "sound.mp3");
        assertArrayEquals(mp3, Base64.decode(reply.getString(2), 0));
        assertEquals("sound.mp3", reply.get(4));

        // An unsupported type gets no reply; so does result code 0 (RESULT_CANCELED) with no
        // intent.
        assertNull(pick(false, new byte[]{1}, "text/plain", "note.txt"));
        RecordingWebView.scripts.clear();
        activity.onActivityResult(2, 0, null);
        assertNull(lastReply());
    }

    @Test
    public void recordingAsksForThePermissionAndAnswersTheRecordedFile() throws Exception {
        AudioRecorderBridge audio = (AudioRecorderBridge) plugin("AudioPlugin");
        // startAudio asks for RECORD_AUDIO under request code 200; a grant (0) answers done with
        // no data.
        audio.execute("startAudio", "rec");
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(200, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{0});
        assertEquals("[\"rec\",true,null,true,null]", lastReply().toString());

        File recorded = new File(activity.getFilesDir(), "share/audio.mp4");
        // This stands where the recorder's output would be. getAudio answers the written bytes in
        // Base64 named audio.mp4 and then deletes the file.
        Files.write(recorded.toPath(), new byte[]{7, 8, 9});
        audio.execute("getAudio", "get");
        assertEquals("[\"get\",true,\"BwgJ\",true,\"audio.mp4\"]", lastReply().toString());
        assertFalse(recorded.exists());

        audio.execute("startAudio", "again");
        Files.write(recorded.toPath(), new byte[]{1});
        // stopAudio answers done with no data and removes the recording instead of returning it.
        audio.execute("stopAudio", "stop");
        assertEquals("[\"stop\",true,null,true,null]", lastReply().toString());
        assertFalse(recorded.exists());

        // audioPermissions opens this app's details page in system settings, where the permission
        // can be changed.
        audio.execute("audioPermissions", "settings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.welvitra", settings.getDataString());
    }

    @Test
    public void aDeniedPermissionAnswersFailure() throws Exception {
        ((AudioRecorderBridge) plugin("AudioPlugin")).execute("startAudio", "rec");
        // A denial (-1) answers ok false with no data.
        activity.onRequestPermissionsResult(200, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{-1});
        assertEquals("[\"rec\",false,null,true,null]", lastReply().toString());
    }
}
