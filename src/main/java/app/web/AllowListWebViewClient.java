/*
 * WebViewClient that stops the WebView from following any link and hands only allow-listed URLs to
 * another app through a VIEW intent.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllowListWebViewClient extends WebViewClient {
    public final List allowedUrls;

    public AllowListWebViewClient(List allowedUrls) {
        Intrinsics.checkNotNullParameter(allowedUrls, "allowedUrls");
        this.allowedUrls = allowedUrls;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String urlString = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
        // Matching is exact string equality on the whole URL, so a URL with an added query or a
        // trailing slash does not match; unmatched links are dropped.
        if (this.allowedUrls.contains(urlString)) {
            Intent intent = new Intent("android.intent.action.VIEW", request.getUrl());
            Context context = view.getContext();
            context.startActivity(intent);
        }
        // Returning true in every case means the WebView itself never loads the link.
        return true;
    }
}
