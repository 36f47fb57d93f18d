/*
 * Packs three lambdas into one Function1, chosen by kind, with first and second cast differently
 * in each case. Kind 0 fills a multipart form from a request JSON object and optional Base64 file
 * data. Kind 1 runs an optional before-action and then a main action on the same receiver. Any
 * other kind removes a pending Runnable from a handler when invoked with a cause. Every path
 * returns Unit, and any error passes through unwrapped.
 */
package app.bridge;

import android.util.Base64;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import io.ktor.client.request.forms.FormPart;
import io.ktor.http.Headers;

import coroutines.HandlerContext;

import ktor.FormBuilder;

public final class RequestBodyBuilder implements Function1 {
    // Selects which of the merged lambdas this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public RequestBodyBuilder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.kind) {
                case 0: {
                    String fileData = (String) this.first;
                    JSONObject request = (JSONObject) this.second;
                    // The invoke argument is the form builder receiver, and parts are appended
                    // straight to its list.
                    FormBuilder formBuilder = (FormBuilder) object;
                    Intrinsics.checkNotNullParameter(formBuilder, "$this$formData");
                    ArrayList parts = formBuilder.parts;
                    // The file part is added only when data is present, and always before the json
                    // part.
                    if (fileData != null) {
                        // Malformed Base64 throws IllegalArgumentException here, before the json
                        // part is considered, so neither part is added.
                        byte[] bytes = Base64.decode(fileData, Base64.NO_WRAP);
                        Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
                        Headers.Companion.getClass();
                        Headers headers = Headers.Companion.getEmpty();
                        Intrinsics.checkNotNullParameter(headers, "headers");
                        parts.add(new FormPart("file", bytes, headers));
                    }
                    // Without a "body" key no json part is added, so the form is empty when
                    // fileData is also null.
                    if (request.has("body")) {
                        String body = request.getString("body");
                        Intrinsics.checkNotNull(body);
                        Headers.Companion.getClass();
                        Headers headers = Headers.Companion.getEmpty();
                        Intrinsics.checkNotNullParameter(headers, "headers");
                        parts.add(new FormPart("json", body, headers));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    Function1 before = (Function1) this.first;
                    Function1 action = (Function1) this.second;
                    Intrinsics.checkNotNullParameter(object, "<this>");
                    // before may be null, but action is required; when both exist, before always
                    // runs first on the same receiver.
                    if (before != null) {
                        before.invoke(object);
                    }
                    action.invoke(object);
                    break;
                }
                default: {
                    HandlerContext handlerContext = (HandlerContext) this.first;
                    Runnable block = (Runnable) this.second;
                    // The cause is not used, so the block is removed on any completion, whether or
                    // not an error occurred.
                    Throwable cause = (Throwable) object;
                    handlerContext.handler.removeCallbacks(block);
                    break;
                }
            }
            // Cases 1 and default break to here, and case 0 returns the same value early.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
