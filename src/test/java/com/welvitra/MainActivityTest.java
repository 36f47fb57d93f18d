/*
 * Checks what MainActivity sets up when it starts, running under Robolectric against the shared
 * `activity` from AppTest. The first test reads the SQLite file the activity created and checks
 * its schema version and table columns. It then checks that every bridge name is registered on the
 * page's WebView, that the light theme is applied and that the bundled index page was loaded. The
 * second test stores a dark theme before building a fresh activity, because the theme is read at
 * start.
 */
package com.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {
    /**
     * Fifteen names, each of which must have a JavaScript interface object on activity.webView
     * after start; a bridge missing from this list is not checked.
     */
    static final List<String> INTERFACES = Arrays.asList("ActivityPlugin", "DatabasePlugin", "FullscreenPlugin", "PreferencePlugin",
            "ProductPlugin", "RenderPlugin", "RequestPlugin", "ScreenPlugin", "SharePlugin", "ToastPlugin", "TtsPlugin", "UserPlugin",
            "AudioPlugin", "CameraPlugin", "PdfPlugin");

    static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) names.add(cursor.getString(1));
        }
        return names;
    }

    @Test
    public void startMigratesTheDatabaseRegistersTheInterfacesAndLoadsThePage() {

        // Flags 0 means read-write without create-if-necessary, so this throws unless the activity
        // already made math.db.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("math.db").getPath(), null, 0);
        try (Cursor cursor = db.rawQuery("PRAGMA user_version", null)) {
            cursor.moveToFirst();
            // user_version is the schema level the migration leaves behind; the activity must have
            // migrated exactly to level 1.
            assertEquals(1, cursor.getInt(0));
        }
        assertEquals(Arrays.asList("id", "name", "created", "updated", "global", "deleted", "downloaded", "sync", "synced", "serverSynced",
                "serverUpdated", "allSynced", "allUpdated"), columns(db, "Category"));
        assertEquals(Arrays.asList("id", "categoryId", "name", "description", "created", "updated", "global", "deleted", "synced",
                "serverSynced", "serverUpdated"), columns(db, "Card"));
        // Only the column count of File is pinned down, not its names or order.
        assertEquals(12, columns(db, "File").size());
        db.close();

        for (String name : INTERFACES) {
            // The interface name is passed as the assertion message, so a failure names the bridge
            // that is missing.
            assertNotNull(name, shadowOf(activity.webView).getJavascriptInterface(name));
        }
        assertEquals(Color.WHITE, shadowOf(activity.webView).getBackgroundColor());
        // getCreatedFromResId tells which drawable the window background was inflated from: light
        // here, dark in the next test.
        assertEquals(R.drawable.light, shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        assertEquals("file:///android_asset/www/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView instanceof MyWebView);
    }

    @Test
    public void aSavedDarkThemeIsAppliedAtStart() {
        // Activity.getPreferences uses a file named after the activity class, so this is the store
        // the app reads. commit writes synchronously, so the value is in place before the new
        // activity below starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putString("theme", "dark").commit();
        // A second activity is built here, because the shared one has already started with the
        // light theme.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.rgb(20, 20, 20), shadowOf(activity.webView).getBackgroundColor());
        assertEquals(R.drawable.dark, shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
    }
}
