/*
 * Packs many small deferred actions into one Runnable. kind picks the action, and first and second
 * carry its two operands, cast to the types that action expects. The actions push script into the
 * activity's WebView, toggle keep-screen-on, answer page callbacks with text-to-speech data,
 * continue a SerialExecutor chain, complete task sinks and callbacks, finish a scheduled job and
 * deliver a font. Any throwable from an action, checked ones included, leaves run unchanged
 * through rethrow.
 */
package app.web;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.WindowManager;
import android.webkit.WebView;

import app.bridge.PageCallback;
import app.bridge.ScreenBridge;
import app.bridge.TtsBridge;

import app.tasks.TaskCompletionSink;
import app.tasks.TaskResult;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.welvitra.MainActivity;

import app.executor.SerialExecutor;

import app.results.ErrorResult;
import app.results.FailureResult;
import app.results.TaskValue;

import app.callbacks.CallbackBridge;

import androidx.core.content.res.ResourcesCompat;

import kotlin.collections.CollectionsKt;

import app.sources.TaskSource;

import java.util.ArrayList;
import java.util.Collection;

import app.providers.TaskProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 16 each pick a case; any other value falls to the font callback, and a kind
     * whose operands have other types fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    MainActivity activity = (MainActivity) this.first;
                    String script = (String) this.second;
                    WebView webView = activity.webView;
                    if (webView != null) {
                        // The result callback is null, so the script's return value is discarded.
                        webView.evaluateJavascript(script, null);
                        return;
                    }
                    return;
                case 1:
                    String value = (String) this.second;
                    ScreenBridge screenBridge = (ScreenBridge) this.first;
                    // Only the exact value "on" keeps the screen on; any other value clears the
                    // flag.
                    if (Intrinsics.areEqual(value, "on")) {
                        screenBridge.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    } else {
                        screenBridge.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                case 2:
                    JSONObject json = (JSONObject) this.first;
                    PageCallback callback = (PageCallback) this.second;
                    // The voiceId text from the request is sent back as the error reply.
                    String optString = json.optString("voiceId");
                    Intrinsics.checkNotNull(optString);
                    callback.replyError(optString);
                    return;
                case 3:
                    TtsBridge ttsBridge = (TtsBridge) this.first;
                    PageCallback voicesCallback = (PageCallback) this.second;
                    TextToSpeech textToSpeech = ttsBridge.textToSpeech;
                    Intrinsics.checkNotNull(textToSpeech);
                    Iterable<TextToSpeech.EngineInfo> engines = textToSpeech.getEngines();
                    Intrinsics.checkNotNullExpressionValue(engines, "getEngines(...)");
                    // Presizes the list to the engine count when getEngines returns a Collection,
                    // and to 10 otherwise.
                    ArrayList engineNameList = new ArrayList(CollectionsKt.collectionSizeOrDefault(engines, 10));
                    for (TextToSpeech.EngineInfo engineInfo : engines) {
                        engineNameList.add(engineInfo.name);
                    }
                    JSONArray engineNames = new JSONArray((Collection) engineNameList);
                    JSONArray voiceList = new JSONArray();
                    Iterable<Voice> voices = textToSpeech.getVoices();
                    // getVoices may return null, and the reply then carries an empty voices array
                    // instead of failing.
                    if (voices != null) {
                        for (Voice voice : voices) {
                            JSONObject voiceJson = new JSONObject();
                            voiceJson.put("name", voice.getName());
                            voiceJson.put("latency", voice.getLatency());
                            voiceJson.put("quality", voice.getQuality());
                            voiceJson.put("country", voice.getLocale().getCountry());
                            voiceJson.put("language", voice.getLocale().getLanguage());
                            voiceJson.put("requiresNetworkConnection", voice.isNetworkConnectionRequired());
                            voiceJson.put("features", new JSONArray((Collection) voice.getFeatures()));
                            voiceList.put(voiceJson);
                        }
                    }
                    // Reply shape: engines as an array of names, voices as one object per voice,
                    // and defaultEngine as the value of getDefaultEngine.
                    JSONObject result = new JSONObject();
                    result.put("engines", engineNames);
                    result.put("voices", voiceList);
                    result.put("defaultEngine", textToSpeech.getDefaultEngine());
                    // A JSONException from any put leaves through rethrow without being wrapped.
                    voicesCallback.replyJson(result);
                    return;
                case 4:
                    SerialExecutor serialExecutor = (SerialExecutor) this.first;
                    Runnable task = (Runnable) this.second;
                    try {
                        task.run();
                        return;
                    } finally {
                        // This sits in finally so that scheduleNext runs even when the task
                        // throws; the exception still propagates.
                        serialExecutor.scheduleNext();
                    }
                case 5:
                    ((CallbackBridge) this.first).handleRequest((app.requests.Request) this.second);
                    return;
                // The ObjectRef is read when run executes, so whatever element holds at that
                // moment is delivered, not its value at construction.
                case 6:
                    ((TaskCompletionSink) this.first).complete(((Ref.ObjectRef) this.second).element);
                    return;
                // Only the exception's message, which may be null, reaches the sink, wrapped in a
                // FailureResult.
                case 7:
                    ((TaskCompletionSink) this.first).complete(new FailureResult(((Exception) this.second).getMessage()));
                    return;
                case 8:
                    ((TaskCompletionSink) this.first).complete(this.second);
                    return;
                // Cases 9 to 15 go through the callback() of a TaskSource or a TaskProvider, and
                // kind alone decides which method is called.
                case 9:
                    ((TaskSource) this.first).callback().onResult((TaskResult) this.second);
                    return;
                case 10:
                    ((TaskSource) this.first).callback().complete(((Ref.ObjectRef) this.second).element);
                    return;
                case 11:
                    ((TaskSource) this.first).callback().complete((ErrorResult) this.second);
                    return;
                case 12:
                    ((TaskProvider) this.first).callback().onResult((TaskResult) this.second);
                    return;
                case 13:
                    ((TaskProvider) this.first).callback().complete(((Ref.ObjectRef) this.second).element);
                    return;
                case 14:
                    ((TaskProvider) this.first).callback().complete((ErrorResult) this.second);
                    return;
                case 15:
                    ((TaskProvider) this.first).callback().complete((TaskValue) this.second);
                    return;
                case 16:
                    JobService jobService = (JobInfoSchedulerService) this.first;
                    JobParameters jobParameters = (JobParameters) this.second;
                    // false tells the scheduler not to reschedule this job.
                    jobService.jobFinished(jobParameters, false);
                    return;
                default:
                    ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                    return;
            }
        } catch (Throwable th) {
            // Catches everything, including Errors, and rethrows the same object without wrapping
            // it.
            throw rethrow(th);
        }
    }

    /**
     * The arguments are ordered operand, kind, operand; kind 1 has its own constructor below.
     */
    public DispatchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The operands arrive reversed, with the text first, and kind is fixed at 1.
     */
    public DispatchRunnable(String second, ScreenBridge first) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown, and because T is
        // inferred as unchecked the compiler asks for no throws clause; the return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
