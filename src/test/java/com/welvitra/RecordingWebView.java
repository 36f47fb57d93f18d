package com.welvitra;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow, keeping every script that the app evaluates (with its callback) and every URL it loads. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public static final List<String> scripts = new ArrayList<>();
    public static final List<ValueCallback<String>> callbacks = new ArrayList<>();
    /** The WebView that the app made last (the page's, or a formula's). */
    public static WebView lastWebView;

    public static final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        lastWebView = (WebView) realView;
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        urls.add(url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
        callbacks.add(callback);
    }
}
