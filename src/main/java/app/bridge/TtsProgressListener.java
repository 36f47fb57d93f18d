package app.bridge;

import android.speech.tts.UtteranceProgressListener;

import kotlin.jvm.internal.Intrinsics;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final androidx.emoji2.text.r_2 callback;

    public TtsProgressListener(androidx.emoji2.text.r_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDone(String utteranceId) {
        Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
        String result = androidx.emoji2.text.r_2.u(utteranceId);
        this.callback.w(true, result, true, null);
    }

    @Override
    public final void onError(String utteranceId) {
        Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
        this.callback.v(utteranceId);
    }

    /**
     * Start sends no reply. Only completion or error answers the callback.
     */
    @Override
    public final void onStart(String utteranceId) {
        Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
    }
}
