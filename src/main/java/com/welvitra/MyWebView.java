package com.welvitra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public final class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection baseInputConnection;
        // The type is changed after super has filled editorInfo, so it overrides what WebView set.
        baseInputConnection = super.onCreateInputConnection(editorInfo);
        // Clears the input variation bits and sets a fixed variation
        editorInfo.inputType &= -4081;
        // -4081 is ~0xFF0, which clears bits 4 to 11 before 224 (0xE0) is set.
        editorInfo.inputType |= 224;
        return baseInputConnection;
    }
}
