package com.dratelin.attachment.databinding;

import android.view.View;
import com.dratelin.core.databinding.RootOnlyBinding;

/**
 * Binding for fragment_partner_library_share. Its screen is not in this program, so it declares no views or
 * variables yet.
 */
public abstract class FragmentPartnerLibraryShareBinding extends RootOnlyBinding {
  /**
   * Protected so only its Impl builds it; the root view passes through unchanged.
   */
  protected FragmentPartnerLibraryShareBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
