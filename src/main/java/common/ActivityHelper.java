package common;

import android.app.Activity;

import com.braladex.polyglot.engine.PolyglotEngine;

public class ActivityHelper {

    /**
     * Runs before a screen reads Program.
     */
    public static void setup(Activity activity) {
        PolyglotEngine.setup(activity);
    }
}
