/*
 * Base for Robolectric tests. Before each test it starts MainActivity fresh, and it offers helpers
 * to reach the interfaces registered on its WebView and to read what the app last sent to the
 * page.
 */
package com.welvitra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts MainActivity as the launcher would; the tests reach the interfaces it registers by name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingWebView.class, PdfPages.class})
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // These recordings are static, so they are cleared before each test to keep earlier tests'
        // scripts out.
        RecordingWebView.scripts.clear();
        RecordingWebView.callbacks.clear();
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    Object plugin(String name) {
        return shadowOf(activity.webView).getJavascriptInterface(name);
    }

    String lastScript() {
        // Idling the main looper first runs any work posted with runOnUiThread, so its scripts are
        // recorded before the last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = RecordingWebView.scripts;
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    /** The arguments of the last reply to the page: [callbackId, ok, data, done, name], or null. */
    JSONArray lastReply() throws Exception {
        String script = lastScript();
        // The "nativeCallback(" prefix and the trailing ");" are cut off and the rest is wrapped
        // in brackets. For example, nativeCallback("7",true,null,true,null); becomes
        // ["7",true,null,true,null]. This parses only while the data written by reply is valid
        // JSON.
        return script == null || !script.startsWith("nativeCallback(") ? null
                : new JSONArray("[" + script.substring("nativeCallback(".length(), script.length() - 2) + "]");
    }
}
