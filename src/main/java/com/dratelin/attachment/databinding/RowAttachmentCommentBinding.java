package com.dratelin.attachment.databinding;

import android.view.View;
import com.dratelin.core.databinding.RootOnlyBinding;

/**
 * Binding for row_attachment_comment. Its screen is not in this program, so it declares no views or
 * variables yet.
 */
public abstract class RowAttachmentCommentBinding extends RootOnlyBinding {
  /**
   * Protected so only its Impl builds it; root passes through unchanged.
   */
  protected RowAttachmentCommentBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
