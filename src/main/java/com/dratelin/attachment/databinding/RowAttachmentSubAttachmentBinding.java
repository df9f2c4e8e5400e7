package com.dratelin.attachment.databinding;

import android.view.View;
import com.dratelin.core.databinding.RootOnlyBinding;

/**
 * Binding for row_attachment_sub_attachment. Its screen is not in this program, so it declares no views or
 * variables yet.
 */
public abstract class RowAttachmentSubAttachmentBinding extends RootOnlyBinding {
  /**
   * Protected so only its Impl builds it; the root view passes through unchanged.
   */
  protected RowAttachmentSubAttachmentBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
