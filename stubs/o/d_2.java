// Stand-in: androidx.core.app.ActivityCompat under R8's name; f is requestPermissions.
package o;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class d_2 {
    public static void f(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
