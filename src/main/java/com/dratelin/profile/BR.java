package com.dratelin.profile;

/**
 * Binding variable ids of this module, as the app's data binding mapper numbers them.
 */
public class BR {
  /**
   * These ids must match the keys in InnerBrLookup of this module's mapper.
   */
  public static final int _all = 0;
  public static final int user = 165;
}
