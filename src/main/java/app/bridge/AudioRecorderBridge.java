/*
 * Records microphone audio into one fixed file under the app's private storage and answers web
 * page requests about it through PageCallback. execute dispatches on an action string: startAudio
 * either records at once or first asks for the RECORD_AUDIO permission, stopAudio discards the
 * recording, getAudio hands its bytes to the page and deletes the file, and audioPermissions opens
 * the app's system settings screen. The recorder, the callback id of the latest startAudio and the
 * permission flag live in fields shared by execute and startRecording, so startRecording must run
 * only after execute has stored a callback id.
 */
package app.bridge;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;

import com.welvitra.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import stdlib.ExposingBufferByteArrayOutputStream;

public final class AudioRecorderBridge {

    public final MainActivity activity;

    public final String[] permissions;

    /**
     * Never set in this class; startAudio records directly only when it holds Boolean.TRUE, and
     * null or false both lead to a permission request.
     */
    public Boolean audioPermissionGranted;

    /**
     * Id of the most recent startAudio request; startRecording replies to it, and a later
     * startAudio overwrites it.
     */
    public String callbackId;

    /**
     * Non-null only while a recording started successfully and has not yet been released by
     * stopAudio, getAudio or a new startRecording.
     */
    public MediaRecorder recorder;

    public AudioRecorderBridge(MainActivity activity) {
        this.activity = activity;
        this.permissions = new String[]{"android.permission.RECORD_AUDIO"};
    }

    /**
     * Builds share/audio.mp4 under the app's files directory, creating share first; File joins the
     * slash-led child names under the parent rather than at the root. Every call returns the same
     * path, so each new recording overwrites the last.
     */
    public final File audioFile() {
        File share = new File(activity.getApplicationContext().getFilesDir(), "/share");
        share.mkdirs();
        return new File(share, "/audio.mp4");
    }

    public final void startRecording() {
        // A recording still running is ended before the new one takes the microphone.
        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            File audioFile = audioFile();
            // MediaRecorder needs this order: source, then format, then output file and encoder,
            // then prepare and start; out of order it throws IllegalStateException, which the
            // catch turns into a failure reply.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // A missing callback id throws NullPointerException here; the catch then releases the
            // recorder and throws the same way out of startRecording.
            String id = this.callbackId;
            Intrinsics.checkNotNull(id);
            new PageCallback(activity, id).replyDone();
            // Assigned only after start succeeded, so a failed attempt never leaves a half-set-up
            // recorder in the field.
            this.recorder = mediaRecorder;
        } catch (Exception e) {
            mediaRecorder.release();
            String id = this.callbackId;
            Intrinsics.checkNotNull(id);
            new PageCallback(activity, id).reply(false, null, true, null);
        }
    }

    @JavascriptInterface
    public final void execute(String action, String callbackId) throws IOException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        switch (action) {
            case "startAudio":
                this.callbackId = callbackId;
                if (Intrinsics.areEqual(this.audioPermissionGranted, Boolean.TRUE)) {
                    startRecording();
                    return;
                }
                // Request code 200 marks this request; nothing here records after the dialog, so
                // callbackId stays stored for a later startRecording call.
                ActivityCompat.requestPermissions(activity, permissions, 200);
                return;
            case "stopAudio":
                MediaRecorder mediaRecorder = this.recorder;
                if (mediaRecorder != null) {
                    // Releasing the recorder and deleting the file throws the recording away; the
                    // page gets a done reply even if nothing was recording.
                    mediaRecorder.release();
                }
                this.recorder = null;
                File audioFile = audioFile();
                if (audioFile.exists()) {
                    audioFile.delete();
                }
                new PageCallback(activity, callbackId).replyDone();
                return;
            case "getAudio":
                MediaRecorder mediaRecorder2 = this.recorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.release();
                }
                this.recorder = null;
                File audioFile2 = audioFile();
                // When no audio file exists, for example after stopAudio deleted it,
                // FileNotFoundException leaves execute and no reply is sent.
                FileInputStream fileInputStream = new FileInputStream(audioFile2);
                byte[] bytes;
                try {
                    long length = audioFile2.length();
                    // Arrays are indexed by int, so a file above 2147483647 bytes cannot fit in
                    // one array.
                    if (length > 2147483647L) {
                        throw new OutOfMemoryError("File " + audioFile2 + " is too big (" + length + " bytes) to fit in memory.");
                    }
                    int size = (int) length;
                    byte[] buffer = new byte[size];
                    int offset = 0;
                    int remaining = size;
                    // read may return fewer bytes than asked, so the loop repeats until size bytes
                    // are in or the stream ends.
                    while (remaining > 0) {
                        int read = fileInputStream.read(buffer, offset, remaining);
                        if (read < 0) {
                            break;
                        }
                        remaining -= read;
                        offset += read;
                    }
                    bytes = buffer;
                    // The file shrank while reading: with size 1000 and only 600 bytes read,
                    // offset is 600 and the result is trimmed to those 600 bytes.
                    if (remaining > 0) {
                        bytes = Arrays.copyOf(buffer, offset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
                    } else {
                        // the file grew while reading: collect the rest and append it
                        int extraByte = fileInputStream.read();
                        if (extraByte != -1) {
                            ExposingBufferByteArrayOutputStream overflow = new ExposingBufferByteArrayOutputStream(8193);
                            overflow.write(extraByte);
                            ByteStreamsKt.copyTo(fileInputStream, overflow, 8192);
                            // With size 1000 and 300 more bytes found, totalSize is 1300 and the
                            // extra bytes land at index 1000; a negative total means the int sum
                            // overflowed.
                            int totalSize = overflow.size() + size;
                            if (totalSize < 0) {
                                throw new OutOfMemoryError("File " + audioFile2 + " is too big to fit in memory.");
                            }
                            byte[] overflowBytes = overflow.getBuffer();
                            bytes = Arrays.copyOf(buffer, totalSize);
                            Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
                            // getBuffer exposes the stream's internal array, which may be longer
                            // than what was written, so only the first overflow.size() bytes are
                            // copied.
                            ArraysKt.copyInto(overflowBytes, bytes, size, 0, overflow.size());
                        }
                    }
                } catch (Throwable thrown) {
                    try {
                        throw thrown;
                    } catch (Throwable rethrown) {
                        // Closes the stream while keeping the original exception primary, adding
                        // any close failure as suppressed, then rethrows it.
                        CloseableKt.closeFinally(fileInputStream, thrown);
                        throw rethrown;
                    }
                }
                fileInputStream.close();
                // The file is deleted once its bytes are in memory, so a second getAudio finds no
                // file.
                if (audioFile2.exists()) {
                    audioFile2.delete();
                }
                new PageCallback(activity, callbackId).replyBytes(bytes, "audio.mp4");
                return;
            case "audioPermissions":
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "com.welvitra", null));
                activity.startActivity(intent);
                return;
            // Unknown actions are ignored and get no reply.
            default:
                return;
        }
    }

}
