/*
 * Holds a second store name and three selection keys whose string values equal those in C.KEYS,
 * though paired here with a different store name.
 */
package com.mivavel.cubiculum.black.utils;

public class Saved {

    public static final class APPCONSTANTS {
        public static final String SHARED_PREF_NAME = "selected_asset";
    }

    public static final class KEYS {
        public static final String SELECTED_WALLPAPER = "wallpaper_selection";
        public static final String SELECTED_TINT = "tint_selection";
        public static final String SELECTED_SKULL = "skull_selection";
    }
}
