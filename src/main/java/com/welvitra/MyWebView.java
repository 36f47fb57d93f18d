/*
 * Extends WebView so each input connection it creates tells the keyboard to treat the field as a
 * web password field, keeping every other input type bit as it was.
 */
package com.welvitra;

import android.content.Context;
import android.text.InputType;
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
        // super fills editorInfo first; the edit below must come after it, or the values super
        // writes would replace it.
        InputConnection baseInputConnection = super.onCreateInputConnection(editorInfo);
        // Replaces the input variation with the web password one.
        editorInfo.inputType &= ~InputType.TYPE_MASK_VARIATION;
        editorInfo.inputType |= InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        return baseInputConnection;
    }
}
