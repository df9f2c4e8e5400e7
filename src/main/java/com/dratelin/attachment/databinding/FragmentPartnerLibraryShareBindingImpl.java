/*
 * Instantiable binding for fragment_partner_library_share; its constructor only forwards the
 * nullable component and the non-null root view upward.
 */
package com.dratelin.attachment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPartnerLibraryShareBindingImpl extends FragmentPartnerLibraryShareBinding {
  public FragmentPartnerLibraryShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
