package com.dratelin.main;

/**
 * The build's constants; this build is the dratelin client.
 */
public final class BuildConfig {
  public static final String CLIENT = "dratelin";
}
