package org.brateto.fingerprintscannerprank;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
