/*
 * Replaces PdfProcessor under Robolectric so PDF pages get real sizes. create scans the whole file
 * for page dictionaries and records the width and height of each MediaBox. The page count and size
 * methods answer from that list, indexed in file order. Retain, release, render and destroy do
 * nothing, so rendered bitmaps stay blank.
 */
package com.welvitra;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the PDF engine behind PdfRenderer, which Robolectric cannot run: it reads each
 * page's MediaBox from the file (in points, as the engine sizes pages) and draws nothing.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class PdfPages {
    /**
     * The word boundary after Page skips the page-tree nodes typed /Pages. [^>]* keeps the match
     * inside one dictionary, ending before its closing >>. Only whole non-negative numbers match,
     * so a MediaBox with decimals or negative values is not counted.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b[^>]*/MediaBox\\s*\\[\\s*(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)");
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // ISO-8859-1 maps every byte to one character, so binary streams in the file cannot break
        // decoding.
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            // Width is x1 − x0 and height is y1 − y0: a box [0 0 210 298] gives 210 by 298.
            sizes.add(new int[]{Integer.parseInt(matcher.group(3)) - Integer.parseInt(matcher.group(1)),
                    Integer.parseInt(matcher.group(4)) - Integer.parseInt(matcher.group(2))});
        }
        // A file with no matching page fails to load, the way a non-PDF would.
        if (sizes.isEmpty()) throw new IOException("not a PDF");
    }

    @Implementation
    protected int getNumPages() { return sizes.size(); }

    @Implementation
    protected int getPageWidth(int index) { return sizes.get(index)[0]; }

    @Implementation
    protected int getPageHeight(int index) { return sizes.get(index)[1]; }

    @Implementation
    protected void retainPage(int index) { }

    @Implementation
    protected void releasePage(int index) { }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) { }

    @Implementation
    protected void ensurePdfDestroyed() { }
}
