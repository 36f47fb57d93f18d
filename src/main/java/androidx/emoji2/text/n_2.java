package androidx.emoji2.text;

import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.webkit.WebView;

import app.bridge.MathBridge;
import app.bridge.PreferenceBridge;
import app.bridge.TtsBridge;
import app.bridge.TtsProgressListener;
import app.bridge.WebViewBridge;

import java.util.Set;

import org.json.JSONObject;

import render.RenderRequest;

/**
 * UI-thread work that R8 merged; kind picks it: 1 stores a preference, 2 starts a formula render, 4
 * speaks once the text-to-speech engine is ready.
 */
public final class n_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public n_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 1: {
                    PreferenceBridge bridge = (PreferenceBridge) this.a;
                    String key = (String) this.b;
                    String value = (String) this.c;
                    bridge.activity.getPreferences(0).edit().putString(key, value).apply();
                    if (key.equals("theme")) {
                        bridge.activity.applyTheme(value);
                    }
                    return;
                }
                case 2: {
                    MathBridge bridge = (MathBridge) this.a;
                    r_2 callback = (r_2) this.b;
                    RenderRequest request = (RenderRequest) this.c;
                    WebView webView = new WebView(bridge.activity);
                    webView.layout(0, 0, request.width, request.height);
                    webView.setBackgroundColor(Color.parseColor(request.backgroundColor));
                    webView.getSettings().setJavaScriptEnabled(true);
                    b3.a_2 listener = new b3.a_2(bridge, request);
                    webView.setWebViewClient(listener);
                    webView.addJavascriptInterface(new WebViewBridge(bridge, callback, webView, listener), "RenderBridge");
                    webView.loadUrl("file:///android_asset/www/render.html");
                    return;
                }
                default: {
                    TtsBridge bridge = (TtsBridge) this.a;
                    JSONObject args = (JSONObject) this.b;
                    r_2 callback = (r_2) this.c;
                    TextToSpeech engine = bridge.textToSpeech;
                    Set<Voice> voices = engine.getVoices();
                    if (voices != null) {
                        for (Voice voice : voices) {
                            if (voice.getName().equals(args.optString("voiceId"))) {
                                engine.setVoice(voice);
                                break;
                            }
                        }
                    }
                    engine.setOnUtteranceProgressListener(new TtsProgressListener(callback));
                    engine.speak(args.getString("text"), TextToSpeech.QUEUE_FLUSH, null, args.getString("utteranceId"));
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
