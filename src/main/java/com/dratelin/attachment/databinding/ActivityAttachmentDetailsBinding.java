/*
 * Exposes the views of the attachment details layout as typed final fields, and declares the two
 * bindable variables that layout uses, an Attachment and an AttachmentDetailsHandler. The class is
 * abstract: the setters are left to a concrete subclass, while the getters here return the
 * protected fields. Instances come from the static inflate and bind methods, which pass
 * R.layout.activity_attachment_details to ViewDataBinding. Each overload without a component
 * argument uses DataBindingUtil's default component.
 */
package com.dratelin.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attachment.AttachmentDetailsHandler;
import com.dratelin.attachment.R;
import com.dratelin.attachment.actions.AttachmentActionsView;
import com.dratelin.core.custom.views.BaseRecyclerView;
import com.dratelin.core.custom.views.ErrorView;
import com.dratelin.core.custom.views.PublicProfileImageView;
import com.dratelin.data.models.digitallibrary.Attachment;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every view field is final and assigned once in the constructor, so a binding's view references
 * never change after it is created.
 */
public abstract class ActivityAttachmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityAttachmentDetailsClComments;

  @NonNull
  public final MaterialTextView activityAttachmentDetailsTvCommentCount;

  @NonNull
  public final AttachmentActionsView attachmentActionsViewActivityAttachmentDetails;

  @NonNull
  public final CardView cardViewActivityAttachmentDetailsRoot;

  @NonNull
  public final ErrorView errorViewActivityAttachmentDetails;

  @NonNull
  public final FrameLayout frameLayoutActivityAttachmentDetailsAttachment;

  @NonNull
  public final PublicProfileImageView imageViewRowDigitalLibraryAvatar;

  @NonNull
  public final AppCompatImageView imageViewShare;

  /**
   * Typed as a plain View, so the views inside this element are reached through that root view
   * rather than through typed fields.
   */
  @NonNull
  public final View includeActivityAttachmentDetails;

  @NonNull
  public final ProgressBar progressBarActivityAttachmentDetails;

  @NonNull
  public final BaseRecyclerView recyclerViewActivityAttachmentDetailsSubVideos;

  @NonNull
  public final NestedScrollView scrollViewActivityAttachmentDetails;

  @NonNull
  public final MaterialTextView textViewFragmentAttachmentDetails;

  @NonNull
  public final MaterialTextView textViewFragmentAttachmentTite;

  @NonNull
  public final AppCompatTextView textViewRowDigitalLibraryDate;

  @NonNull
  public final AppCompatTextView textViewRowDigitalLibraryUsername;

  @NonNull
  public final View viewActivityAttachmentDetailsActionsLine;

  /**
   * Protected so the subclass's setter can write it; it stays null until setLibrary stores a
   * value.
   */
  @Bindable
  protected Attachment mLibrary;

  @Bindable
  protected AttachmentDetailsHandler mAttachmentDetailsHandler;

  /**
   * Argument order must match the parameter list exactly. Several parameters share a type (three
   * MaterialTextView, two AppCompatTextView, two View), so a swap would still compile.
   * _localFieldCount tells ViewDataBinding how many observable local fields to track.
   */
  protected ActivityAttachmentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityAttachmentDetailsClComments,
      MaterialTextView activityAttachmentDetailsTvCommentCount,
      AttachmentActionsView attachmentActionsViewActivityAttachmentDetails,
      CardView cardViewActivityAttachmentDetailsRoot, ErrorView errorViewActivityAttachmentDetails,
      FrameLayout frameLayoutActivityAttachmentDetailsAttachment,
      PublicProfileImageView imageViewRowDigitalLibraryAvatar, AppCompatImageView imageViewShare,
      View includeActivityAttachmentDetails, ProgressBar progressBarActivityAttachmentDetails,
      BaseRecyclerView recyclerViewActivityAttachmentDetailsSubVideos,
      NestedScrollView scrollViewActivityAttachmentDetails,
      MaterialTextView textViewFragmentAttachmentDetails,
      MaterialTextView textViewFragmentAttachmentTite,
      AppCompatTextView textViewRowDigitalLibraryDate,
      AppCompatTextView textViewRowDigitalLibraryUsername,
      View viewActivityAttachmentDetailsActionsLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAttachmentDetailsClComments = activityAttachmentDetailsClComments;
    this.activityAttachmentDetailsTvCommentCount = activityAttachmentDetailsTvCommentCount;
    this.attachmentActionsViewActivityAttachmentDetails = attachmentActionsViewActivityAttachmentDetails;
    this.cardViewActivityAttachmentDetailsRoot = cardViewActivityAttachmentDetailsRoot;
    this.errorViewActivityAttachmentDetails = errorViewActivityAttachmentDetails;
    this.frameLayoutActivityAttachmentDetailsAttachment = frameLayoutActivityAttachmentDetailsAttachment;
    this.imageViewRowDigitalLibraryAvatar = imageViewRowDigitalLibraryAvatar;
    this.imageViewShare = imageViewShare;
    this.includeActivityAttachmentDetails = includeActivityAttachmentDetails;
    this.progressBarActivityAttachmentDetails = progressBarActivityAttachmentDetails;
    this.recyclerViewActivityAttachmentDetailsSubVideos = recyclerViewActivityAttachmentDetailsSubVideos;
    this.scrollViewActivityAttachmentDetails = scrollViewActivityAttachmentDetails;
    this.textViewFragmentAttachmentDetails = textViewFragmentAttachmentDetails;
    this.textViewFragmentAttachmentTite = textViewFragmentAttachmentTite;
    this.textViewRowDigitalLibraryDate = textViewRowDigitalLibraryDate;
    this.textViewRowDigitalLibraryUsername = textViewRowDigitalLibraryUsername;
    this.viewActivityAttachmentDetailsActionsLine = viewActivityAttachmentDetailsActionsLine;
  }

  /**
   * Abstract: the concrete subclass decides how the new value is stored and applied, so callers
   * should use this rather than the field.
   */
  public abstract void setLibrary(@Nullable Attachment library);

  /**
   * Returns the value last stored, or null before any set or after setting null.
   */
  @Nullable
  public Attachment getLibrary() {
    return mLibrary;
  }

  public abstract void setAttachmentDetailsHandler(
      @Nullable AttachmentDetailsHandler attachmentDetailsHandler);

  @Nullable
  public AttachmentDetailsHandler getAttachmentDetailsHandler() {
    return mAttachmentDetailsHandler;
  }

  @NonNull
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always this layout's binding whatever root and
    // attachToRoot are given.
    return ViewDataBinding.<ActivityAttachmentDetailsBinding>inflateInternal(inflater, R.layout.activity_attachment_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root sits in no hierarchy and
    // gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityAttachmentDetailsBinding>inflateInternal(inflater, R.layout.activity_attachment_details, null, false, component);
  }

  public static ActivityAttachmentDetailsBinding bind(@NonNull View view) {
    // The view must already be inflated from activity_attachment_details with its tag intact;
    // otherwise the mapper's tag check throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttachmentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast targets this abstract type; for a matching tag the mapper creates an
    // ActivityAttachmentDetailsBindingImpl.
    return (ActivityAttachmentDetailsBinding)bind(component, view, R.layout.activity_attachment_details);
  }
}
