/*
 * Robolectric tests for the database, fullscreen, keep-screen-on, share and toast bridges, each
 * fetched by plugin name from the base class. Database results come back as JSON text and are
 * compared as parsed JSON. Fullscreen answers arrive as nativeCallback scripts read with
 * lastScript(). The other bridges are checked through the activity's window, started intents or
 * toasts.
 */
package com.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.bridge.FullscreenBridge;
import app.bridge.ScreenBridge;
import app.bridge.ShareBridge;
import app.bridge.SqlBridge;
import app.bridge.ToastBridge;

import kotlinx.serialization.json.Json;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The database, fullscreen, screen-on, share and toast interfaces. */
public class WindowAndDataTest extends AppTest {
    @Test
    public void statementsBindEachValueKindAndSelectsReturnRows() {
        SqlBridge db = (SqlBridge) plugin("DatabasePlugin");
        // Arguments are a JSON array: the int limits round-trip, 2147483648 needs a long, 2.5 in
        // sync comes back as the string "2.5", null stays null and true is stored as 1.
        db.execute("executeSql", "INSERT INTO Category (id, name, global, deleted, sync) VALUES (?, ?, ?, ?, ?)",
                "[\"c1\", \"Älgebra \\\"1\\\"\", 2147483647, 2147483648, 2.5]");
        db.execute("executeSql", "INSERT INTO Category (id, name, global, deleted) VALUES (?, ?, ?, ?)", "[\"c2\", null, -2147483648, true]");
        assertJson("[{\"deleted\":2147483648,\"sync\":\"2.5\",\"name\":\"Älgebra \\\"1\\\"\",\"global\":2147483647,\"id\":\"c1\"}]",
                db.execute("executeSql", "SELECT id, name, global, deleted, sync FROM Category WHERE id = ?", "[\"c1\"]"));
        // Only c2 matches, since c1's global is the largest int.
        assertJson("[{\"name\":null,\"id\":\"c2\",\"deleted\":1}]", db.execute("executeSql", "SELECT id, name, deleted FROM Category WHERE global < ?", "[0]"));
        assertEquals("[]", db.execute("executeSql", "SELECT id FROM Card", "[]"));
        // Malformed JSON and a JSON object instead of an array both raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> db.execute("executeSql", "SELECT id FROM Card", "[1,"));
        assertThrows(IllegalArgumentException.class, () -> db.execute("executeSql", "SELECT id FROM Card", "{}"));
    }

    /**
     * Compares parsed kotlinx JSON, so key order inside a row does not matter while row order
     * does.
     */
    static void assertJson(String expected, String actual) {
        assertEquals(Json.Default.parseToJsonElement(expected), Json.Default.parseToJsonElement(actual));
    }

    @Test
    public void aTransactionIsCommittedWhenEnded() {
        SqlBridge db = (SqlBridge) plugin("DatabasePlugin");
        // start and end take no SQL or arguments; the insert stays in the open transaction until
        // end commits it, and the later select sees it.
        db.execute("start", null, null);
        db.execute("executeSql", "INSERT INTO Card (id) VALUES (?)", "[\"k1\"]");
        assertTrue(db.database.inTransaction());
        db.execute("end", null, null);
        assertTrue(!db.database.inTransaction());
        assertEquals("[{\"id\":\"k1\"}]", db.execute("executeSql", "SELECT id FROM Card", "[]"));
    }

    @Test
    public void fullscreenAnswersWhenTheBarsComeBackAndExitAnswersAtOnce() {
        FullscreenBridge fullscreen = (FullscreenBridge) plugin("FullscreenPlugin");
        View decor = activity.getWindow().getDecorView();
        // setFullscreen answers nothing yet and sets exactly 3846 on the decor view. A change that
        // still has the fullscreen flag is ignored. Only visibility 0, with the bars back, answers
        // cb-1 with success and leaves the flags at 0.
        fullscreen.execute("setFullscreen", "cb-1");
        assertEquals(null, lastScript());
        assertEquals(3846, decor.getSystemUiVisibility());
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(null, lastScript());
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals("nativeCallback(\"cb-1\",true,null,true,null);", lastScript());
        assertEquals(0, decor.getSystemUiVisibility());

        // exitFullscreen needs no visibility change before answering.
        fullscreen.execute("exitFullscreen", "cb-2");
        assertEquals("nativeCallback(\"cb-2\",true,null,true,null);", lastScript());
    }

    @Test
    public void theScreenStaysOnOnlyForOn() throws Exception {
        ScreenBridge screen = (ScreenBridge) plugin("ScreenPlugin");
        // The window change is posted, hence the idle. The value is compared case-sensitively, so
        // ON clears the flag, and a missing screen key throws JSONException.
        screen.execute("setScreen", "{\"screen\":\"on\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        screen.execute("setScreen", "{\"screen\":\"ON\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertThrows(JSONException.class, () -> screen.execute("setScreen", "{}"));
    }

    @Test
    public void shareStartsAChooserWithTheDecodedText() throws Exception {
        ((ShareBridge) plugin("SharePlugin")).execute("share", "{\"text\":\"SGVsbG8sIMOcbmljb2RlIQ==\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hello, Ünicode!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toastShowsTheMessageLong() throws Exception {
        ToastBridge toast = (ToastBridge) plugin("ToastPlugin");
        // Shown long; a missing message key throws JSONException.
        toast.execute("toast", "{\"message\":\"Saved\"}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertThrows(JSONException.class, () -> toast.execute("toast", "{}"));
    }
}
