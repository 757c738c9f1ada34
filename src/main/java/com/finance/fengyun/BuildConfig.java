package com.finance.fengyun;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
