package com.mivavel.cubiculum.black;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
