/*
 * Concrete binding for row_attachment_sub_video; the constructor forwards component and root
 * unchanged and declares nothing of its own.
 */
package com.dratelin.attachment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowAttachmentSubVideoBindingImpl extends RowAttachmentSubVideoBinding {
  public RowAttachmentSubVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
