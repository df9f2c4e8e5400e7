package com.dratelin.attachment.databinding;

import android.view.View;
import com.dratelin.core.databinding.RootOnlyBinding;

/**
 * Binding for fragment_attachment_comments_bottom_sheet. Its screen is not in this program, so it declares no views or
 * variables yet.
 */
public abstract class FragmentAttachmentCommentsBottomSheetBinding extends RootOnlyBinding {
  /**
   * Protected so only its Impl builds it; the root view is handed on unchanged.
   */
  protected FragmentAttachmentCommentsBottomSheetBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
