/*
 * Checks how the activity talks to its page and reacts to lifecycle and navigation. It covers the
 * nativeCallback scripts built by PageCallback, storing preferences with the theme applied on the
 * fly, and which command finishes the activity. It also checks when a resume raises the page's
 * event, that back presses are passed to the page, and how links are kept out of the WebView.
 * Scripts are read through RecordingWebView via lastScript.
 */
package com.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.bridge.ExitBridge;
import app.bridge.PageCallback;
import app.bridge.PreferenceBridge;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** Replies to the page, preferences and theme, exit, resume, back press and external links. */
public class PageTest extends AppTest {
    @Test
    public void repliesCallThePageFunctionWithTheirData() throws Exception {
        // The id holds a quote to show it is written into the script as an escaped JSON string.
        // Each reply calls nativeCallback(id, ok, data, done, name). Bytes are answered as Base64
        // together with their file name.
        PageCallback reply = new PageCallback(activity, "id\"1");
        reply.replyDone();
        assertEquals("nativeCallback(\"id\\\"1\",true,null,true,null);", lastScript());
        reply.replyError("no voice");
        assertEquals("nativeCallback(\"id\\\"1\",false,\"no voice\",true,null);", lastScript());
        reply.replyJson(new JSONObject().put("status", 200));
        assertEquals("nativeCallback(\"id\\\"1\",true,{\"status\":200},true,null);", lastScript());
        reply.replyBytes(new byte[]{1, 2, 3}, "a.mp4");
        assertEquals("nativeCallback(\"id\\\"1\",true,\"AQID\",true,\"a.mp4\");", lastScript());
    }

    @Test
    public void aThemePreferenceIsStoredAndAppliedAtOnce() throws Exception {
        PreferenceBridge preferences = (PreferenceBridge) plugin("PreferencePlugin");
        preferences.execute("setPreference", "{\"key\":\"theme\",\"value\":\"dark\"}");
        // Runs pending main-thread work so the stored value and the new background can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dark", activity.getPreferences(0).getString("theme", null));
        assertEquals(Color.rgb(20, 20, 20), shadowOf(activity.webView).getBackgroundColor());

        // An unrecognised theme value leaves the dark background in place, while other keys such
        // as font are stored as given.
        preferences.execute("setPreference", "{\"key\":\"theme\",\"value\":\"blue\"}");
        preferences.execute("setPreference", "{\"key\":\"font\",\"value\":\"light\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("light", activity.getPreferences(0).getString("font", null));
        assertEquals(Color.rgb(20, 20, 20), shadowOf(activity.webView).getBackgroundColor());
        // A preference without a key throws JSONException out of execute instead of sending a
        // reply.
        assertThrows(JSONException.class, () -> preferences.execute("setPreference", "{\"value\":\"dark\"}"));
    }

    @Test
    public void onlyExitAppFinishesTheActivity() {
        // The ActivityPlugin object is an ExitBridge: close leaves the activity running, and only
        // exitApp finishes it.
        ExitBridge exit = (ExitBridge) plugin("ActivityPlugin");
        exit.execute("close");
        assertFalse(activity.isFinishing());
        exit.execute("exitApp");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterResumesRaiseTheEventUnlessAPermissionAnswerCameBetween() {
        // The first start sends no script, so the resume event belongs to later resumes only.
        assertNull(lastScript());
        // Setting the flag directly does not hold back the event; that resume still raises it and
        // resets the flag to null.
        activity.audioPlugin.audioPermissionGranted = true;
        controller.pause().resume();
        assertEquals("document.dispatchEvent(new Event('onResumeAndroid'));", lastScript());
        assertNull(activity.audioPlugin.audioPermissionGranted);

        RecordingWebView.scripts.clear();
        // A pending callback id gives the permission answer something to reply to. That reply is
        // cleared at once so only resume scripts are looked at.
        activity.audioPlugin.callbackId = "cb";
        activity.onRequestPermissionsResult(200, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{-1});
        RecordingWebView.scripts.clear();
        // The resume right after a permission answer is silent, and the one after it raises the
        // event again.
        controller.pause().resume();
        assertNull(lastScript());
        controller.pause().resume();
        assertEquals("document.dispatchEvent(new Event('onResumeAndroid'));", lastScript());
    }

    @Test
    public void aBackPressGoesToThePage() {
        // A back press is turned into a page event and does not finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("document.dispatchEvent(new Event('onBackPressedAndroid'));", lastScript());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyAllowedLinksOpenOutsideAndNoneLoadsInTheWebView() {
        WebView view = activity.webView;
        String allowed = "https://katex.org/docs/supported.html";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(allowed)));
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(allowed, intent.getDataString());

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("https://example.com/")));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    /**
     * A minimal main-frame GET request with a user gesture and no headers, enough for
     * shouldOverrideUrlLoading to read the URL.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
