package com.dallanex.dallanexPresence;

public final class BuildConfig {
  public static final String FLAVOR = "production";
}
