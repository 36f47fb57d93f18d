/*
 * Forwards utterance progress to one page callback. Completion sends a success reply carrying the
 * quoted utterance id. An error sends an error reply with the id, and a start event sends nothing.
 */
package app.bridge;

import android.speech.tts.UtteranceProgressListener;

import kotlin.jvm.internal.Intrinsics;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final PageCallback callback;

    public TtsProgressListener(PageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDone(String utteranceId) {
        Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
        // Quoted so the id reaches the page as a string value.
        String result = PageCallback.quote(utteranceId);
        this.callback.reply(true, result, true, null);
    }

    @Override
    public final void onError(String utteranceId) {
        Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
        // The error reply carries the raw utterance id, so the page can tell which utterance
        // failed.
        this.callback.replyError(utteranceId);
    }

    @Override
    public final void onStart(String utteranceId) {
        Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
    }
}
