package com.dorlaLor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
