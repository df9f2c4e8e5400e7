package com.dratelin.attachment.databinding;

import android.view.View;
import com.dratelin.core.databinding.RootOnlyBinding;

/**
 * Binding for row_attachment_sub_video. Its screen is not in this program, so it declares no views or
 * variables yet.
 */
public abstract class RowAttachmentSubVideoBinding extends RootOnlyBinding {
  /**
   * Protected so only its Impl builds it; root passes through unchanged.
   */
  protected RowAttachmentSubVideoBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
