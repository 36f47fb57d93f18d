/*
 * Robolectric tests that drive the speech bridge and the formula bridge through execute(action,
 * JSON arguments, callback id). Each test reads the answer back with the base class's lastReply(),
 * an array that holds the callback id, then the success flag, then the payload. The speech engine
 * starts asynchronously, so engineStarts must finish that start. The bridge keeps its engine in
 * tts.textToSpeech, and the tests compare that field by identity to see reuse, replacement and
 * shutdown.
 */
package com.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Base64;
import android.webkit.WebView;

import app.bridge.MathBridge;
import app.bridge.TtsBridge;
import app.bridge.WebViewBridge;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Text to speech and formula rendering. */
public class SpeechAndFormulaTest extends AppTest {
    TtsBridge tts;

    @Before
    public void tts() {
        tts = (TtsBridge) plugin("TtsPlugin");
    }

    /**
     * Calls the init listener of the newest TextToSpeech, which after a restart is the
     * replacement. A request that builds an engine gets no answer until this runs.
     */
    void engineStarts(boolean ok) {
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(ok ? TextToSpeech.SUCCESS : TextToSpeech.ERROR);
    }

    @Test
    public void voicesStartsOrReusesTheEngineAndRestartReplacesIt() throws Exception {
        // The shadow reports the voices registered here; GB is Locale.UK's country code.
        ShadowTextToSpeech.addVoice(new Voice("en-gb-x", Locale.UK, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, false, Collections.emptySet()));
        tts.execute("voices", "{\"engine\":\"e1\"}", "v1");
        engineStarts(true);
        JSONObject answer = new JSONObject(lastReply().getString(2));
        assertEquals("en-gb-x", answer.getJSONArray("voices").getJSONObject(0).getString("name"));
        assertEquals("GB", answer.getJSONArray("voices").getJSONObject(0).getString("country"));
        assertNotNull(answer.getJSONArray("engines"));

        // A second request for the same engine is answered at once, with no engineStarts, and
        // keeps the same instance.
        TextToSpeech first = tts.textToSpeech;
        tts.execute("voices", "{\"engine\":\"e1\"}", "v2");
        assertEquals("v2", lastReply().get(0));
        assertTrue(first == tts.textToSpeech);

        // restart:true shuts the old engine down and builds a new one; if that one fails to start,
        // the reply is failure with a null payload and no engine is kept.
        tts.execute("voices", "{\"engine\":\"e2\",\"restart\":true}", "v3");
        assertTrue(shadowOf(first).isShutdown());
        assertNotSame(first, tts.textToSpeech);
        engineStarts(false);
        assertEquals("[\"v3\",false,null,true,null]", lastReply().toString());
        assertNull(tts.textToSpeech);
    }

    @Test
    public void speakUsesTheVoiceAndAnswersWhenTheUtteranceEnds() throws Exception {
        ShadowTextToSpeech.addVoice(new Voice("de-x", Locale.GERMANY, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, false, Collections.emptySet()));
        tts.execute("speak", "{\"engine\":\"e\",\"voiceId\":\"de-x\",\"text\":\"Hallo\",\"utteranceId\":\"u1\"}", "s1");
        engineStarts(true);
        ShadowTextToSpeech engine = shadowOf(tts.textToSpeech);
        assertEquals("Hallo", engine.getLastSpokenText());
        assertEquals("de-x", engine.getCurrentVoice().getName());
        // Both utterance events answer callback s1 with the utterance id: done as success, error
        // as failure.
        engine.getUtteranceProgressListener().onDone("u1");
        assertEquals("[\"s1\",true,\"u1\",true,null]", lastReply().toString());
        engine.getUtteranceProgressListener().onError("u1");
        assertEquals("[\"s1\",false,\"u1\",true,null]", lastReply().toString());

        // stop drops the progress listener but keeps the engine; shutdown clears it, after which
        // pause sends no reply, so the last reply stays off.
        tts.execute("stop", "{}", "stop");
        assertEquals("[\"stop\",true,null,true,null]", lastReply().toString());
        assertNull(engine.getUtteranceProgressListener());
        assertNotNull(tts.textToSpeech);
        tts.execute("shutdown", "{}", "off");
        assertEquals("[\"off\",true,null,true,null]", lastReply().toString());
        assertTrue(engine.isShutdown());
        assertNull(tts.textToSpeech);
        tts.execute("pause", "{}", "none");
        assertEquals("off", lastReply().get(0));
    }

    /** Leaves TextToSpeech as the platform has it: with no engine installed it fails inside its constructor. */
    @Implements(TextToSpeech.class)
    public static class NoEngine {
    }

    /**
     * Because the real constructor fails, speak answers failure with the requested voiceId as
     * payload.
     */
    @Test
    @Config(shadows = NoEngine.class)
    public void speakAnswersTheVoiceIdWhenTheEngineFailsAndKeepsNoEngine() throws Exception {
        tts.execute("speak", "{\"engine\":\"e\",\"voiceId\":\"de-x\",\"text\":\"Hallo\",\"utteranceId\":\"u1\"}", "s1");
        assertEquals("[\"s1\",false,\"de-x\",true,null]", lastReply().toString());
        assertNull(tts.textToSpeech);
    }

    /**
     * render builds a second WebView for the formula; the looper must idle before it exists and
     * loads render.html.
     */
    @Test
    public void aFormulaIsRenderedRetriedAtMostTenTimesAndAnsweredAsAPicture() throws Exception {
        ((MathBridge) shadowOf(activity.webView).getJavascriptInterface("RenderPlugin")).execute("render",
                "{\"width\":120,\"height\":40,\"backgroundColor\":\"#ffffff\",\"latex\":\"\\\\ce{H2O}\",\"cssText\":\"\",\"inline\":true}", "f1");
        shadowOf(Looper.getMainLooper()).idle();
        WebView formula = RecordingWebView.lastWebView;
        assertNotSame(activity.webView, formula);
        assertEquals("file:///android_asset/www/render.html", shadowOf(formula).getLastLoadedUrl());
        // Robolectric loads no page, so onPageFinished is fired by hand; it makes the bridge
        // evaluate renderMath with the LaTeX, the CSS text and the height as the string 40.
        shadowOf(formula).getWebViewClient().onPageFinished(formula, "file:///android_asset/www/render.html");
        assertEquals("renderMath(\"\\\\ce{H2O}\",\"\",\"40\");", RecordingWebView.scripts.get(RecordingWebView.scripts.size() - 1));

        // Each "loading" answer plus 100 ms schedules another renderMath; twelve answers give only
        // 11 scripts, the first plus ten retries, and "ok" adds none.
        for (int i = 0; i < 12; i++) {
            RecordingWebView.callbacks.get(RecordingWebView.callbacks.size() - 1).onReceiveValue("\"loading\"");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(11, RecordingWebView.scripts.size());
        RecordingWebView.callbacks.get(RecordingWebView.callbacks.size() - 1).onReceiveValue("\"ok\"");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(11, RecordingWebView.scripts.size());

        ((WebViewBridge) shadowOf(formula).getJavascriptInterface("RenderBridge")).finished();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        JSONArray reply = lastReply();
        assertEquals("f1", reply.get(0));
        byte[] png = Base64.decode(reply.getString(2), 0);
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(120, picture.getWidth());
        assertEquals(40, picture.getHeight());
    }
}
