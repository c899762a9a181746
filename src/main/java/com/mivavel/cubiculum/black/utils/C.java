/*
 * Holds string constants: the name of a preference store plus keys for a first-run flag and for
 * the wallpaper, tint, clarity and skull selections, grouped in nested classes.
 */
package com.mivavel.cubiculum.black.utils;

public class C {

    public static final class APPCONSTANTS {
        public static final String SHARED_PREF_NAME = "chat_shared_pref";
    }

    public static final class KEYS {
        public static final String KEY_FIRSTRUN = "first_run";
        public static final String KEY_WALLPAPER_SELECTION = "wallpaper_selection";
        public static final String KEY_TINT_SELECTION = "tint_selection";
        public static final String KEY_CLARITY_SELECTION = "clarity_selection";
        public static final String KEY_SKULL_SELECTION = "skull_selection";
    }
}
