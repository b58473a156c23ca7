package com.norlevel.malinewspaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
