package com.welvitra;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/** Stands in for the document provider behind a picked file: content://picked/NAME serves a file with its type. */
public class PickedFiles extends ContentProvider {
    public static final String AUTHORITY = "picked";
    /**
     * Static so the add calls made from a test reach the provider instance the system creates.
     * Both maps are keyed by display name, so adding the same name again replaces the earlier
     * file.
     */
    static final Map<String, File> files = new HashMap<>();
    static final Map<String, String> types = new HashMap<>();

    public static Uri add(File file, String type, String displayName) {
        files.put(displayName, file);
        types.put(displayName, type);
        // Uri.encode keeps a name with spaces or slashes as one path segment, and
        // getLastPathSegment decodes it back to the same key.
        return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(displayName));
    }

    @Override public boolean onCreate() { return true; }

    /**
     * An unknown name gives a null type.
     */
    @Override public String getType(Uri uri) { return types.get(uri.getLastPathSegment()); }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored: every query answers a single row holding the display name
        // column.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
