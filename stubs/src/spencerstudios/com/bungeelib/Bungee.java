// Stand-in for the Bungee library (not served by any registry): activity transitions. The library's
// own animations live in its resources, which a stand-in cannot ship, so the platform's
// android.R.anim ones are used.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

public final class Bungee {

    private Bungee() {
    }

    /** Slide transition for the screen just started or finished. */
    public static void split(Context context) {
        animate(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Fade transition for the screen just started or finished. */
    public static void inAndOut(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private static void animate(Context context, int enter, int exit) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enter, exit);
        }
    }
}
