package com.dratelin.partnerscontentlibrary;

/**
 * Binding variable ids of this module, as its data binding mapper names them.
 */
public class BR {
  /**
   * Each id must equal its index in the mapper's InnerBrLookup. 0 is "_all".
   */
  public static final int _all = 0;
  public static final int handlers = 1;
  public static final int parentContentLibraryFilter = 2;
}
