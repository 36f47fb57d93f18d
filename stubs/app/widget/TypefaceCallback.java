// Stand-in: androidx.core's ResourcesCompat.FontCallback (onFontRetrieved).
package app.widget;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void applyTypeface(Typeface typeface);
}
