package com.dratelin.attachment.databinding;

import android.view.View;
import com.dratelin.core.databinding.RootOnlyBinding;

/**
 * Binding for view_horizontal_attachment_actions. Its screen is not in this program, so it declares no views or
 * variables yet.
 */
public abstract class ViewHorizontalAttachmentActionsBinding extends RootOnlyBinding {
  /**
   * Protected so only its Impl builds it; the root view passes through unchanged.
   */
  protected ViewHorizontalAttachmentActionsBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
