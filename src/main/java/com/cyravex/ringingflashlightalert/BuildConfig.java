package com.cyravex.ringingflashlightalert;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
