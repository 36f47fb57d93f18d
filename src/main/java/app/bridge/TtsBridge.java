/*
 * Exposes text-to-speech to page script through execute and keeps at most one TextToSpeech engine
 * in textToSpeech. "voices" and "speak" go through initEngine, which creates the engine on first
 * use or runs the ready action at once if one already exists. "stop" halts speech, "shutdown" also
 * releases the engine, and both reply done. A "voices" call with restart set releases the current
 * engine first, so a new one is built with the engine named in its arguments.
 */
package app.bridge;

import android.speech.tts.TextToSpeech;
import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.web.DispatchRunnable;

public final class TtsBridge {
    public final MainActivity activity;
    /**
     * Null before first use, after shutdown or restart, and after a failed init.
     */
    public TextToSpeech textToSpeech;

    public TtsBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * With an existing engine, object is not read and onReady runs synchronously; otherwise
     * onReady or onFailure is invoked from TtsInitListener once init reports.
     */
    public final void initEngine(JSONObject object, Runnable onReady, Runnable onFailure) throws JSONException {
        if (this.textToSpeech == null) {
            // The "engine" key is required only when a new engine must be built; if it is missing,
            // JSONException is thrown.
            String engine = object.getString("engine");
            TtsInitListener listener = new TtsInitListener(this, onReady, onFailure);
            TextToSpeech created = new TextToSpeech(this.activity.getApplicationContext(), listener, engine);
            // An engine that cannot be bound fails inside the constructor and is not kept.
            this.textToSpeech = listener.failed ? null : created;
            return;
        }
        onReady.run();
    }

    @JavascriptInterface
    public final void execute(String action, String arguments, String callbackId) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        JSONObject object = new JSONObject(arguments);
        PageCallback callback = new PageCallback(this.activity, callbackId);
        switch (action) {
            case "voices": {
                // optBoolean yields false when "restart" is absent, so the current engine is kept
                // by default.
                if (object.optBoolean("restart")) {
                    TextToSpeech engine = this.textToSpeech;
                    if (engine != null) {
                        engine.stop();
                        // Clearing the progress listener first stops any further utterance reports
                        // from reaching the old page callback.
                        engine.setOnUtteranceProgressListener(null);
                        engine.shutdown();
                        this.textToSpeech = null;
                    }
                }
                // Both the ready action and the failure action carry the page callback, so the
                // page hears back either way.
                this.initEngine(object, new DispatchRunnable(this, 3, callback), new ResultRunnable(6, callback));
                return;
            }
            case "shutdown": {
                TextToSpeech engine = this.textToSpeech;
                if (engine != null) {
                    engine.stop();
                    engine.setOnUtteranceProgressListener(null);
                    engine.shutdown();
                    this.textToSpeech = null;
                }
                // Replies done even when no engine existed.
                callback.replyDone();
                return;
            }
            case "stop": {
                TextToSpeech engine = this.textToSpeech;
                if (engine != null) {
                    engine.stop();
                    // Unlike shutdown, this keeps the engine for later speak calls.
                    engine.setOnUtteranceProgressListener(null);
                }
                callback.replyDone();
                return;
            }
            case "speak": {
                // The speaking itself happens in UiThreadTask once the engine is ready; a failed
                // init goes to a DispatchRunnable that also holds the arguments.
                this.initEngine(object, new UiThreadTask(this, object, callback, 4), new DispatchRunnable(object, 2, callback));
                return;
            }
            default:
                // Unknown actions send no reply.
                break;
        }
    }
}
