/*
 * Receives the engine's init status for TtsBridge. On success it runs the ready action, but only
 * if the bridge already holds an engine. On ERROR it clears the bridge's engine, sets failed and
 * runs the failure action. failed lets initEngine tell that init already failed inside the
 * TextToSpeech constructor.
 */
package app.bridge;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsBridge bridge;
    public final Runnable onReady;
    public final Runnable onFailure;
    public boolean failed;

    public TtsInitListener(TtsBridge ttsBridge, Runnable onReady, Runnable onFailure) {
        this.bridge = ttsBridge;
        this.onReady = onReady;
        this.onFailure = onFailure;
    }

    @Override
    public final void onInit(int status) {
        // Any status other than ERROR counts as success.
        if (status != TextToSpeech.ERROR) {
            if (bridge.textToSpeech != null) {
                this.onReady.run();
            }
            return;
        }
        bridge.textToSpeech = null;
        this.failed = true;
        this.onFailure.run();
    }
}
