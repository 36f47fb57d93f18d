package app.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import app.runtime.Checks;

public final class AllowListWebViewClient extends WebViewClient {
    public final List allowedUrls;

    public AllowListWebViewClient(List allowedUrls) {
        Checks.checkParameter(allowedUrls, "allowedUrls");
        this.allowedUrls = allowedUrls;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Checks.checkParameter(view, "view");
        Checks.checkParameter(request, "request");
        String urlString = request.getUrl().toString();
        Checks.checkExpression(urlString, "toString(...)");
        if (this.allowedUrls.contains(urlString)) {
            Intent intent = new Intent("android.intent.action.VIEW", request.getUrl());
            Context context = view.getContext();
            context.startActivity(intent);
        }
        return true;
    }
}
