/*
 * Holds typed references to the views of the partner library filter layout, together with its two
 * bindable variables: the filter selection and the handler object. Subclasses supply the setters
 * and the binding logic, while this class stores the fields that those setters write and the
 * getters read. The static inflate and bind methods all work with
 * R.layout.fragment_partner_library_filter. The shorter overloads fill in the default binding
 * component and then call the deprecated overloads that take an explicit component.
 */
package com.dratelin.partnerscontentlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.parentlibrary.ParentLibraryFilter;
import com.dratelin.partnerscontentlibrary.R;
import com.dratelin.partnerscontentlibrary.filter.PartnerLibraryFilterHandler;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentPartnerLibraryFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView partnerLibraryChapterAutoCompleteTxtView;

  @NonNull
  public final TextInputLayout partnerLibraryChapterTxtInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView partnerLibraryGradeAutoCompleteTxtView;

  @NonNull
  public final TextInputLayout partnerLibraryGradeTxtInputLayout;

  @NonNull
  public final ProgressBar partnerLibraryProgressBar;

  @NonNull
  public final AppCompatAutoCompleteTextView partnerLibrarySubjectAutoCompleteTxtView;

  @NonNull
  public final TextInputLayout partnerLibrarySubjectTxtInputLayout;

  /**
   * Current filter selection; the subclass setter writes it, and the binding pass reads its grade,
   * subject and chapter from it.
   */
  @Bindable
  protected ParentLibraryFilter mParentContentLibraryFilter;

  /**
   * Handler object exposed to the layout; it stays null until a setter stores one.
   */
  @Bindable
  protected PartnerLibraryFilterHandler mHandlers;

  /**
   * Receives views the subclass has already located and keeps them in final fields;
   * _localFieldCount is handed to the base class unchanged.
   */
  protected FragmentPartnerLibraryFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatAutoCompleteTextView partnerLibraryChapterAutoCompleteTxtView,
      TextInputLayout partnerLibraryChapterTxtInputLayout,
      AppCompatAutoCompleteTextView partnerLibraryGradeAutoCompleteTxtView,
      TextInputLayout partnerLibraryGradeTxtInputLayout, ProgressBar partnerLibraryProgressBar,
      AppCompatAutoCompleteTextView partnerLibrarySubjectAutoCompleteTxtView,
      TextInputLayout partnerLibrarySubjectTxtInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerLibraryChapterAutoCompleteTxtView = partnerLibraryChapterAutoCompleteTxtView;
    this.partnerLibraryChapterTxtInputLayout = partnerLibraryChapterTxtInputLayout;
    this.partnerLibraryGradeAutoCompleteTxtView = partnerLibraryGradeAutoCompleteTxtView;
    this.partnerLibraryGradeTxtInputLayout = partnerLibraryGradeTxtInputLayout;
    this.partnerLibraryProgressBar = partnerLibraryProgressBar;
    this.partnerLibrarySubjectAutoCompleteTxtView = partnerLibrarySubjectAutoCompleteTxtView;
    this.partnerLibrarySubjectTxtInputLayout = partnerLibrarySubjectTxtInputLayout;
  }

  /**
   * Declared abstract so the subclass can both store the value and schedule the view refresh.
   */
  public abstract void setParentContentLibraryFilter(@Nullable ParentLibraryFilter parentContentLibraryFilter);

  @Nullable
  public ParentLibraryFilter getParentContentLibraryFilter() {
    // Returns whatever the last setter call stored, or null before any call.
    return mParentContentLibraryFilter;
  }

  public abstract void setHandlers(@Nullable PartnerLibraryFilterHandler handlers);

  @Nullable
  public PartnerLibraryFilterHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentPartnerLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload inflates the layout exactly as the
    // four-argument form does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartnerLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null here,
    // though the public overload marks it non-null.
    return ViewDataBinding.<FragmentPartnerLibraryFilterBinding>inflateInternal(inflater, R.layout.fragment_partner_library_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartnerLibraryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartnerLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentPartnerLibraryFilterBinding>inflateInternal(inflater, R.layout.fragment_partner_library_filter, null, false, component);
  }

  @NonNull
  public static FragmentPartnerLibraryFilterBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartnerLibraryFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast assumes the view was
    // inflated from the matching layout.
    return (FragmentPartnerLibraryFilterBinding)bind(component, view, R.layout.fragment_partner_library_filter);
  }
}
