/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * the named display options (an enum constant a name), set once by the app and taken by
 * SketchImageView.setDisplayOptions(Enum).
 */
package me.xiaopan.sketch;

import java.util.HashMap;
import java.util.Map;

public class Sketch {
    private static final Map<Enum<?>, DisplayOptions> OPTIONS = new HashMap<Enum<?>, DisplayOptions>();

    public static void putOptions(Enum<?> optionsName, DisplayOptions options) {
        synchronized (OPTIONS) {
            OPTIONS.put(optionsName, options);
        }
    }

    public static DisplayOptions getOptions(Enum<?> optionsName) {
        synchronized (OPTIONS) {
            return OPTIONS.get(optionsName);
        }
    }
}
