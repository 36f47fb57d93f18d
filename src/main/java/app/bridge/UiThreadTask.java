/*
 * Runs one of three pieces of main-thread work, chosen by kind, whose inputs sit in three untyped
 * slots that mean different things per kind. Kind 1 saves a string preference and reapplies the
 * theme when the key is "theme". Kind 2 builds an offscreen WebView that loads the formula page
 * and leaves the next step to RenderPageClient's onPageFinished. Every other kind picks a voice
 * and speaks the text. Any exception leaves run() as it was thrown, not wrapped.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.webkit.WebView;

import java.util.Set;

import org.json.JSONObject;

import render.RenderRequest;

/**
 * UI-thread work that R8 merged; kind picks it: 1 stores a preference, 2 starts a formula render, 4
 * speaks once the text-to-speech engine is ready.
 */
public final class UiThreadTask implements Runnable {
    /**
     * What the slots hold depends on kind: for 1 they are bridge, key and value; for 2 MathBridge,
     * PageCallback and RenderRequest; for any other kind TtsBridge, the JSON arguments and
     * PageCallback. A slot of the wrong type fails in run() with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public UiThreadTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 1: {
                    PreferenceBridge bridge = (PreferenceBridge) this.first;
                    String key = (String) this.second;
                    String value = (String) this.third;
                    // apply() updates the stored preferences at once and writes them to disk in
                    // the background, so the theme below is applied without waiting for the write.
                    bridge.activity.getPreferences(Context.MODE_PRIVATE).edit().putString(key, value).apply();
                    if (key.equals("theme")) {
                        bridge.activity.applyTheme(value);
                    }
                    return;
                }
                case 2: {
                    MathBridge bridge = (MathBridge) this.first;
                    PageCallback callback = (PageCallback) this.second;
                    RenderRequest request = (RenderRequest) this.third;
                    WebView webView = new WebView(bridge.activity);
                    // The WebView is never attached to a window, so it is laid out by hand at the
                    // picture's size; ResultRunnable later draws it into a bitmap of that same
                    // width and height.
                    webView.layout(0, 0, request.width, request.height);
                    // parseColor throws IllegalArgumentException for a colour string it cannot
                    // read, and run() passes that on.
                    webView.setBackgroundColor(Color.parseColor(request.backgroundColor));
                    webView.getSettings().setJavaScriptEnabled(true);
                    RenderPageClient listener = new RenderPageClient(bridge, request);
                    // The client and the RenderBridge interface are set before loadUrl so that
                    // both are in place for this first load: the interface is seen by the page and
                    // onPageFinished starts the render.
                    webView.setWebViewClient(listener);
                    webView.addJavascriptInterface(new WebViewBridge(bridge, callback, webView, listener), "RenderBridge");
                    webView.loadUrl("file:///android_asset/www/render.html");
                    return;
                }
                default: {
                    TtsBridge bridge = (TtsBridge) this.first;
                    JSONObject args = (JSONObject) this.second;
                    PageCallback callback = (PageCallback) this.third;
                    TextToSpeech engine = bridge.textToSpeech;
                    Set<Voice> voices = engine.getVoices();
                    if (voices != null) {
                        for (Voice voice : voices) {
                            // The first voice whose name matches voiceId is used; with no match,
                            // or no voice list at all, the engine keeps its current voice.
                            if (voice.getName().equals(args.optString("voiceId"))) {
                                engine.setVoice(voice);
                                break;
                            }
                        }
                    }
                    engine.setOnUtteranceProgressListener(new TtsProgressListener(callback));
                    // QUEUE_FLUSH drops anything still queued before this text; getString throws
                    // JSONException when text or utteranceId is missing.
                    engine.speak(args.getString("text"), TextToSpeech.QUEUE_FLUSH, null, args.getString("utteranceId"));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // JSONException is checked and run() cannot declare it, so rethrow throws the original
            // unchanged instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
