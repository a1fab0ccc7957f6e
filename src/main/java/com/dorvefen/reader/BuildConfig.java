package com.dorvefen.reader;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
