/*
 * Starts MainActivity and drives it from standard input, playing both its page and the system
 * around it, and prints everything the app sends back. Each line that is not blank and does not
 * start with # is either a colon command or an interface name with a JSON array of arguments. A
 * colon command feeds in an activity result, a permission answer, a lifecycle step, a back press,
 * an account, a product, a voice, a speech-engine event, a page load, a wait or a script value. An
 * interface name calls that interface's execute by reflection. After setup and after every line,
 * report prints only what is new since the last report.
 */
package com.welvitra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;

import signin.SignInCredentialManager;

/**
 * Starts MainActivity under Robolectric and stands in for its page: each line of standard input is
 * one call (see README), and everything the app sends to the page or the system is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingWebView.class, PdfPages.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Console {
    // Runs the test below without an external JUnit runner and turns its outcome into the exit
    // status: 0 on success, 1 otherwise.
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Console.class).wasSuccessful() ? 0 : 1);
    }

    ActivityController<MainActivity> controller;
    // Counts of recorded scripts, toasts and URLs already printed; report starts from these
    // counts, so nothing is printed twice.
    int scriptsShown;
    int toastsShown;
    int urlsShown;

    @Test
    public void run() throws Exception {
        // The provider is registered before setup so that it exists when the activity starts and
        // opens picked files.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                handle(line);
            } catch (Throwable e) {
                // A failing line is printed and the loop goes on. A reflective call wraps the real
                // exception, so its cause is shown instead.
                System.out.println("error: " + (e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e));
            }
            report();
        }
    }

    void handle(String line) throws Exception {
        MainActivity activity = controller.get();
        // The first word picks the command. rest keeps the remainder verbatim for commands that
        // take JSON, and parts splits it again on whitespace for commands that take words.
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] parts = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (words[0]) {
            case ":result": {
                Intent data = null;
                // With request code 1 and a path, the file is copied to share/camera.jpg under the
                // app's files and no data is returned. With any other code and a path, the file is
                // registered with PickedFiles using the fourth word and a fifth word, or else the
                // file's own name, and the returned URI becomes the data. A missing fourth word
                // throws and is printed as an error.
                if (parts.length > 2 && parts[0].equals("1")) {
                    File share = new File(activity.getFilesDir(), "share");
                    share.mkdirs();
                    Files.copy(new File(parts[2]).toPath(), new File(share, "camera.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
                } else if (parts.length > 2) {
                    File file = new File(parts[2]);
                    data = new Intent().setData(PickedFiles.add(file, parts[3], parts.length > 4 ? parts[4] : file.getName()));
                }
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, so any word except ok
                // cancels.
                activity.onActivityResult(Integer.parseInt(parts[0]), parts[1].equals("ok") ? -1 : 0, data);
                return;
            }
            case ":permission": {
                // Delivered through the activity's own dispatch, as the system does, so that it knows its request was answered.
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{"android.permission.RECORD_AUDIO"})
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{parts[1].equals("granted") ? 0 : -1});
                // The first word is the request code; 0 is PERMISSION_GRANTED and -1 is
                // PERMISSION_DENIED.
                shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", Integer.parseInt(parts[0]), -1, answer);
                return;
            }
            case ":resume":
                // Pausing first lets resume() run onResume again on an activity that is already
                // resumed.
                controller.pause().resume();
                return;
            case ":bars":
                activity.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(0);
                return;
            case ":back":
                // The press goes through the dispatcher, so it reaches the enabled callbacks
                // registered with it and not the activity directly.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case ":place": {
                File target = new File(activity.getFilesDir(), parts[1]);
                target.getParentFile().mkdirs();
                Files.copy(new File(parts[0]).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return;
            }
            case ":account":
                SignInCredentialManager.account = parts[0].equals("none") ? null : new SignInCredentialManager.Account(parts[0], parts[1]);
                return;
            case ":product":
                BillingClientImpl.products.add(product(new JSONObject(rest)));
                return;
            case ":voice":
                ShadowTextToSpeech.addVoice(new Voice(parts[0], Locale.forLanguageTag(parts[1]), 400, 200, false, Collections.emptySet()));
                return;
            case ":tts":
                TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
                if (parts[0].equals("ready") || parts[0].equals("failed")) {
                    // 0 and -1 are TextToSpeech.SUCCESS and ERROR. The listeners come from the
                    // most recently created engine, so an engine must exist before this command is
                    // used.
                    shadowOf(engine).getOnInitListener().onInit(parts[0].equals("ready") ? 0 : -1);
                } else if (parts[0].equals("error")) {
                    shadowOf(engine).getUtteranceProgressListener().onError(parts[1]);
                } else {
                    throw new IllegalArgumentException(":tts takes ready, failed or error ID");
                }
                System.out.println("spoken: " + shadowOf(engine).getSpokenTextList());
                return;
            case ":loaded":
                // Only the most recent WebView and the most recent URL are used, so this reports a
                // finished load for whichever WebView was created last.
                shadowOf(RecordingWebView.lastWebView).getWebViewClient().onPageFinished(RecordingWebView.lastWebView, RecordingWebView.urls.get(RecordingWebView.urls.size() - 1));
                return;
            case ":wait":
                Thread.sleep(Long.parseLong(parts[0]));
                // The real sleep lets background threads make progress; idling the looper for the
                // same span then runs main-thread work posted with delays up to that time. For
                // example, ":wait 500" sleeps 500 ms and then advances the clock by 500 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[0])));
                return;
            case ":evaluate":
                // The rest of the line, taken as raw text, is the value handed to the most recent
                // evaluateJavascript callback.
                RecordingWebView.callbacks.get(RecordingWebView.callbacks.size() - 1).onReceiveValue(rest);
                return;
            case ":finished":
                ((app.bridge.WebViewBridge) lastInterface("RenderBridge")).finished();
                return;
            default:
                // Any other first word names a JavaScript interface on the activity's WebView. Its
                // arguments are given as strings, so ["k",1,null] is passed as "k", "1" and null,
                // because getString turns a number into text.
                Object target = shadowOf(activity.webView).getJavascriptInterface(words[0]);
                JSONArray json = new JSONArray(rest.isEmpty() ? "[]" : rest);
                Object[] values = new Object[json.length()];
                for (int i = 0; i < values.length; i++) values[i] = json.isNull(i) ? null : json.getString(i);
                // The first public execute method found whose parameter count matches the argument
                // count is called. getMethods has no fixed order, so when several methods share
                // that count, which one runs is not defined.
                for (Method method : target.getClass().getMethods()) {
                    if (method.getName().equals("execute") && method.getParameterCount() == values.length) {
                        Object result = method.invoke(target, values);
                        if (method.getReturnType() != void.class) System.out.println("returned: " + result);
                        return;
                    }
                }
                throw new IllegalArgumentException("no execute with " + values.length + " arguments on " + words[0]);
        }
    }

    static Object lastInterface(String name) {
        return shadowOf(RecordingWebView.lastWebView).getJavascriptInterface(name);
    }

    /** {"productId","name","offers":[{"offerToken","phases":[{"formattedPrice","priceAmountMicros","billingPeriod"}]}]} */
    static ProductDetails product(JSONObject json) throws Exception {
        // Each offer becomes a SubscriptionOfferDetails that holds its pricing phases in input
        // order. A missing key throws JSONException, which run prints as an error.
        ArrayList offers = new ArrayList();
        JSONArray offerArray = json.getJSONArray("offers");
        for (int i = 0; i < offerArray.length(); i++) {
            JSONObject offer = offerArray.getJSONObject(i);
            ArrayList phases = new ArrayList();
            JSONArray phaseArray = offer.getJSONArray("phases");
            for (int k = 0; k < phaseArray.length(); k++) {
                JSONObject phase = phaseArray.getJSONObject(k);
                phases.add(new ProductDetails.PricingPhase(phase.getString("formattedPrice"), phase.getLong("priceAmountMicros"), phase.getString("billingPeriod")));
            }
            offers.add(new ProductDetails.SubscriptionOfferDetails(offer.getString("offerToken"), new ProductDetails.PricingPhases(phases)));
        }
        return new ProductDetails(json.getString("productId"), json.getString("name"), offers, json);
    }

    void report() {
        // The looper is idled first, so scripts, toasts and intents posted to the main thread are
        // recorded before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        while (scriptsShown < RecordingWebView.scripts.size()) System.out.println("script: " + RecordingWebView.scripts.get(scriptsShown++));
        while (urlsShown < RecordingWebView.urls.size()) System.out.println("url: " + RecordingWebView.urls.get(urlsShown++));
        // Only the latest toast is printed, so when several appear between two reports only the
        // last one shows; the count still moves past all of them.
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + (toast.getDuration() == Toast.LENGTH_LONG ? " (long)" : ""));
        }
        // Started activities are taken from the queue until none remain, so each one is printed
        // exactly once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) System.out.println("intent: " + describe(intent));
        if (activity.isFinishing()) System.out.println("finished");
    }

    static String describe(Intent intent) {
        // String array extras are expanded with Arrays.toString, because an array's own toString
        // shows only its type and hash.
        StringBuilder sb = new StringBuilder(intent.toUri(0));
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                sb.append(" ").append(key).append("=").append(value instanceof String[] ? java.util.Arrays.toString((String[]) value) : value);
            }
        }
        return sb.toString();
    }
}
