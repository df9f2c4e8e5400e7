/*
 * The abstract binding for fragment_add_attachment. It holds one final field per view with an id,
 * typed to that view's class and named from the id in camel case. The static inflate and bind
 * methods build the concrete subclass through ViewDataBinding for this layout id. The overloads
 * without a component use DataBindingUtil's default component, which MyApplication sets to one
 * that supplies its binding adapters. Fields are set only in the constructor, so they always refer
 * to the views found when the layout was inflated.
 */
package com.dratelin.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attachment.R;
import com.dratelin.core.custom.views.ErrorView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed view handles for fragment_add_attachment. The layout declares no variables, so the
 * subclass named in the mapper only looks the views up.
 */
public abstract class FragmentAddAttachmentBinding extends ViewDataBinding {
  /**
   * Named exactly after its id. Like every field here it is marked non-null, so callers need no
   * null checks.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView5;

  /**
   * Preparations and sharing level are AppCompatAutoCompleteTextView fields; the preparations one
   * is paired with layoutFragmentAddAttachmentPreparations.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentPreparations;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentSharingLevel;

  /**
   * Most buttons here are MaterialButton. The upload button is an AppCompatButton, so
   * Material-only attributes are not available on it.
   */
  @NonNull
  public final MaterialButton buttonFragmentAddAttachmentAddTag;

  /**
   * The one AppCompatButton in this binding.
   */
  @NonNull
  public final AppCompatButton buttonFragmentAddAttachmentUpload;

  @NonNull
  public final MaterialButton buttonFragmentAddMoreVideos;

  @NonNull
  public final MaterialButton buttonFragmentAddOneDriveLinks;

  @NonNull
  public final MaterialButton buttonFragmentAddVimeoLinks;

  @NonNull
  public final MaterialButton buttonFragmentAddYoutubeLinks;

  /**
   * The allow-download, allow-download-videos and share-on-timeline fields are MaterialCheckBox,
   * with a checked state of their own.
   */
  @NonNull
  public final MaterialCheckBox checkboxFragmentAddAttachmentAllowDownload;

  @NonNull
  public final MaterialCheckBox checkboxFragmentAddAttachmentAllowDownloadVideos;

  /**
   * Despite the checkbox prefix, the local file, OneDrive, Viemo and YouTube fields are
   * RadioButton. Their checked state can follow the radio group, so go by the type, not the name.
   */
  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentLocalFile;

  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentOneDrive;

  @NonNull
  public final MaterialCheckBox checkboxFragmentAddAttachmentShareOnTimeline;

  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentViemo;

  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentYoutube;

  /**
   * Holds the tag chips as a ChipGroup.
   */
  @NonNull
  public final ChipGroup chipGroupFragmentAddAttachmentTags;

  /**
   * The tag, description and title inputs are TextInputEditText with no TextInputLayout field of
   * their own.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentAddTag;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentDescription;

  /**
   * Lecture and student inputs each pair with a TextInputLayout field of the same suffix.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentLecture;

  /**
   * OneDrive links come as five fields, an unsuffixed one plus 1 to 4. Each has a layout field
   * with the same suffix, and Vimeo and YouTube follow the same pattern.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentOneDriveLink;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentOneDriveLink1;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentOneDriveLink2;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentOneDriveLink3;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentOneDriveLink4;

  /**
   * Publish date and time are AppCompatEditText, not TextInputEditText, and have no
   * TextInputLayout field here.
   */
  @NonNull
  public final AppCompatEditText editTextFragmentAddAttachmentPublishDate;

  @NonNull
  public final AppCompatEditText editTextFragmentAddAttachmentPublishTime;

  /**
   * Its layout field starts with textInputLayout, not layout, so it sorts far below the other
   * layouts.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentSharingToCustomLibrary;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentStudent;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentTitle;

  /**
   * Vimeo link inputs, unsuffixed plus 1 to 4, each matched by the layout field with the same
   * suffix.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink1;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink2;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink3;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink4;

  /**
   * YouTube link inputs, unsuffixed plus 1 to 4, matched the same way.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink1;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink2;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink3;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink4;

  /**
   * The one ErrorView, a custom view from the core module.
   */
  @NonNull
  public final ErrorView errorViewFragmentAddAttachment;

  /**
   * Image, key and value views of the video read progress. They sit under the same prefix, ahead
   * of the image views in sort order.
   */
  @NonNull
  public final AppCompatImageView fragmentAddAttachmentImgViewVideoReadProgress;

  @NonNull
  public final AppCompatTextView fragmentAddAttachmentTextViewVideoReadProgressKey;

  @NonNull
  public final AppCompatTextView fragmentAddAttachmentTextViewVideoReadProgressValue;

  /**
   * Cover images come as an unsuffixed field plus 1 to 4, matching the five AttachImage layouts
   * and the five ImageName text views.
   */
  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage1;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage2;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage3;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage4;

  /**
   * The unsuffixed file image goes with layoutFragmentAddAttachmentAttachFile and
   * textViewFragmentAddAttachmentFileName.
   */
  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFile;

  /**
   * Fmaterial images exist only as 1 to 4, with no unsuffixed one. Their text views are
   * FmaterialName1 to 4.
   */
  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial1;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial2;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial3;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial4;

  /**
   * LinearLayout containers for the file and for each cover image slot.
   */
  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachFile;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage1;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage2;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage3;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage4;

  /**
   * TextInputLayout fields pair with the inputs carrying the same suffix; for example,
   * layoutFragmentAddAttachmentVimeoLink3 goes with editTextFragmentAddAttachmentVimeoLink3.
   */
  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentLecture;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentOneDriveLink;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentOneDriveLink1;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentOneDriveLink2;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentOneDriveLink3;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentOneDriveLink4;

  /**
   * Wraps the preparations auto-complete field, not an edit text.
   */
  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentPreparations;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentStudent;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink1;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink2;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink3;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink4;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink1;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink2;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink3;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink4;

  /**
   * The root container in this binding's typed fields, held as a LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayoutFragmentAddAttachmentParent;

  /**
   * Two separate progress bars, one for upload and one plain; they are distinct views.
   */
  @NonNull
  public final ProgressBar progressBarFragmentAddAttachmentUpload;

  @NonNull
  public final ProgressBar progressBarFragmentAttachment;

  /**
   * The RadioGroup for the video url choice, typed as RadioGroup.
   */
  @NonNull
  public final RadioGroup radioGroupFragmentAddAttachmentVideoUrls;

  /**
   * A ConstraintLayout despite its textInput prefix, not a TextInputLayout.
   */
  @NonNull
  public final ConstraintLayout textInputFragmentAddAttachmentVideoReadProgress;

  /**
   * The only layout field with the textInputLayout prefix.
   */
  @NonNull
  public final TextInputLayout textInputLayoutFragmentAddAttachmentSharingToCustomLibrary;

  /**
   * FileName and FileNames are two distinct views that differ by one letter; they are easy to
   * confuse.
   */
  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFileName;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFileNames;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName1;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName2;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName3;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName4;

  /**
   * Image name text views, unsuffixed plus 1 to 4, in step with the cover image fields.
   */
  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName1;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName2;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName3;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName4;

  /**
   * The view arguments come in the same alphabetical order as the fields, which the subclass
   * passes by position.
   */
  protected FragmentAddAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView5,
      AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentPreparations,
      AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentSharingLevel,
      MaterialButton buttonFragmentAddAttachmentAddTag,
      AppCompatButton buttonFragmentAddAttachmentUpload,
      MaterialButton buttonFragmentAddMoreVideos,
      MaterialButton buttonFragmentAddOneDriveLinks,
      MaterialButton buttonFragmentAddVimeoLinks,
      MaterialButton buttonFragmentAddYoutubeLinks,
      MaterialCheckBox checkboxFragmentAddAttachmentAllowDownload,
      MaterialCheckBox checkboxFragmentAddAttachmentAllowDownloadVideos,
      RadioButton checkboxFragmentAddAttachmentLocalFile,
      RadioButton checkboxFragmentAddAttachmentOneDrive,
      MaterialCheckBox checkboxFragmentAddAttachmentShareOnTimeline,
      RadioButton checkboxFragmentAddAttachmentViemo,
      RadioButton checkboxFragmentAddAttachmentYoutube,
      ChipGroup chipGroupFragmentAddAttachmentTags,
      TextInputEditText editTextFragmentAddAttachmentAddTag,
      TextInputEditText editTextFragmentAddAttachmentDescription,
      TextInputEditText editTextFragmentAddAttachmentLecture,
      TextInputEditText editTextFragmentAddAttachmentOneDriveLink,
      TextInputEditText editTextFragmentAddAttachmentOneDriveLink1,
      TextInputEditText editTextFragmentAddAttachmentOneDriveLink2,
      TextInputEditText editTextFragmentAddAttachmentOneDriveLink3,
      TextInputEditText editTextFragmentAddAttachmentOneDriveLink4,
      AppCompatEditText editTextFragmentAddAttachmentPublishDate,
      AppCompatEditText editTextFragmentAddAttachmentPublishTime,
      TextInputEditText editTextFragmentAddAttachmentSharingToCustomLibrary,
      TextInputEditText editTextFragmentAddAttachmentStudent,
      TextInputEditText editTextFragmentAddAttachmentTitle,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink1,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink2,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink3,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink4,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink1,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink2,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink3,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink4,
      ErrorView errorViewFragmentAddAttachment,
      AppCompatImageView fragmentAddAttachmentImgViewVideoReadProgress,
      AppCompatTextView fragmentAddAttachmentTextViewVideoReadProgressKey,
      AppCompatTextView fragmentAddAttachmentTextViewVideoReadProgressValue,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage1,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage2,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage3,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage4,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFile,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial1,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial2,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial3,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial4,
      LinearLayout layoutFragmentAddAttachmentAttachFile,
      LinearLayout layoutFragmentAddAttachmentAttachImage,
      LinearLayout layoutFragmentAddAttachmentAttachImage1,
      LinearLayout layoutFragmentAddAttachmentAttachImage2,
      LinearLayout layoutFragmentAddAttachmentAttachImage3,
      LinearLayout layoutFragmentAddAttachmentAttachImage4,
      TextInputLayout layoutFragmentAddAttachmentLecture,
      TextInputLayout layoutFragmentAddAttachmentOneDriveLink,
      TextInputLayout layoutFragmentAddAttachmentOneDriveLink1,
      TextInputLayout layoutFragmentAddAttachmentOneDriveLink2,
      TextInputLayout layoutFragmentAddAttachmentOneDriveLink3,
      TextInputLayout layoutFragmentAddAttachmentOneDriveLink4,
      TextInputLayout layoutFragmentAddAttachmentPreparations,
      TextInputLayout layoutFragmentAddAttachmentStudent,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink1,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink2,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink3,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink4,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink1,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink2,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink3,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink4,
      LinearLayout linearLayoutFragmentAddAttachmentParent,
      ProgressBar progressBarFragmentAddAttachmentUpload,
      ProgressBar progressBarFragmentAttachment,
      RadioGroup radioGroupFragmentAddAttachmentVideoUrls,
      ConstraintLayout textInputFragmentAddAttachmentVideoReadProgress,
      TextInputLayout textInputLayoutFragmentAddAttachmentSharingToCustomLibrary,
      AppCompatTextView textViewFragmentAddAttachmentFileName,
      AppCompatTextView textViewFragmentAddAttachmentFileNames,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName1,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName2,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName3,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName4,
      AppCompatTextView textViewFragmentAddAttachmentImageName,
      AppCompatTextView textViewFragmentAddAttachmentImageName1,
      AppCompatTextView textViewFragmentAddAttachmentImageName2,
      AppCompatTextView textViewFragmentAddAttachmentImageName3,
      AppCompatTextView textViewFragmentAddAttachmentImageName4) {
    // The base keeps the component and root; _localFieldCount is the number of observed fields the
    // base tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one copies. Adding or removing a view needs a field, a parameter at the same
    // alphabetical position and an assignment here, or the subclass's positional call shifts every
    // later view.
    this.appCompatImageView5 = appCompatImageView5;
    this.autoCompleteTextViewFragmentAddAttachmentPreparations = autoCompleteTextViewFragmentAddAttachmentPreparations;
    this.autoCompleteTextViewFragmentAddAttachmentSharingLevel = autoCompleteTextViewFragmentAddAttachmentSharingLevel;
    this.buttonFragmentAddAttachmentAddTag = buttonFragmentAddAttachmentAddTag;
    this.buttonFragmentAddAttachmentUpload = buttonFragmentAddAttachmentUpload;
    this.buttonFragmentAddMoreVideos = buttonFragmentAddMoreVideos;
    this.buttonFragmentAddOneDriveLinks = buttonFragmentAddOneDriveLinks;
    this.buttonFragmentAddVimeoLinks = buttonFragmentAddVimeoLinks;
    this.buttonFragmentAddYoutubeLinks = buttonFragmentAddYoutubeLinks;
    this.checkboxFragmentAddAttachmentAllowDownload = checkboxFragmentAddAttachmentAllowDownload;
    this.checkboxFragmentAddAttachmentAllowDownloadVideos = checkboxFragmentAddAttachmentAllowDownloadVideos;
    this.checkboxFragmentAddAttachmentLocalFile = checkboxFragmentAddAttachmentLocalFile;
    this.checkboxFragmentAddAttachmentOneDrive = checkboxFragmentAddAttachmentOneDrive;
    this.checkboxFragmentAddAttachmentShareOnTimeline = checkboxFragmentAddAttachmentShareOnTimeline;
    this.checkboxFragmentAddAttachmentViemo = checkboxFragmentAddAttachmentViemo;
    this.checkboxFragmentAddAttachmentYoutube = checkboxFragmentAddAttachmentYoutube;
    this.chipGroupFragmentAddAttachmentTags = chipGroupFragmentAddAttachmentTags;
    this.editTextFragmentAddAttachmentAddTag = editTextFragmentAddAttachmentAddTag;
    this.editTextFragmentAddAttachmentDescription = editTextFragmentAddAttachmentDescription;
    this.editTextFragmentAddAttachmentLecture = editTextFragmentAddAttachmentLecture;
    this.editTextFragmentAddAttachmentOneDriveLink = editTextFragmentAddAttachmentOneDriveLink;
    this.editTextFragmentAddAttachmentOneDriveLink1 = editTextFragmentAddAttachmentOneDriveLink1;
    this.editTextFragmentAddAttachmentOneDriveLink2 = editTextFragmentAddAttachmentOneDriveLink2;
    this.editTextFragmentAddAttachmentOneDriveLink3 = editTextFragmentAddAttachmentOneDriveLink3;
    this.editTextFragmentAddAttachmentOneDriveLink4 = editTextFragmentAddAttachmentOneDriveLink4;
    this.editTextFragmentAddAttachmentPublishDate = editTextFragmentAddAttachmentPublishDate;
    this.editTextFragmentAddAttachmentPublishTime = editTextFragmentAddAttachmentPublishTime;
    this.editTextFragmentAddAttachmentSharingToCustomLibrary = editTextFragmentAddAttachmentSharingToCustomLibrary;
    this.editTextFragmentAddAttachmentStudent = editTextFragmentAddAttachmentStudent;
    this.editTextFragmentAddAttachmentTitle = editTextFragmentAddAttachmentTitle;
    this.editTextFragmentAddAttachmentVimeoLink = editTextFragmentAddAttachmentVimeoLink;
    this.editTextFragmentAddAttachmentVimeoLink1 = editTextFragmentAddAttachmentVimeoLink1;
    this.editTextFragmentAddAttachmentVimeoLink2 = editTextFragmentAddAttachmentVimeoLink2;
    this.editTextFragmentAddAttachmentVimeoLink3 = editTextFragmentAddAttachmentVimeoLink3;
    this.editTextFragmentAddAttachmentVimeoLink4 = editTextFragmentAddAttachmentVimeoLink4;
    this.editTextFragmentAddAttachmentYoutubeLink = editTextFragmentAddAttachmentYoutubeLink;
    this.editTextFragmentAddAttachmentYoutubeLink1 = editTextFragmentAddAttachmentYoutubeLink1;
    this.editTextFragmentAddAttachmentYoutubeLink2 = editTextFragmentAddAttachmentYoutubeLink2;
    this.editTextFragmentAddAttachmentYoutubeLink3 = editTextFragmentAddAttachmentYoutubeLink3;
    this.editTextFragmentAddAttachmentYoutubeLink4 = editTextFragmentAddAttachmentYoutubeLink4;
    this.errorViewFragmentAddAttachment = errorViewFragmentAddAttachment;
    this.fragmentAddAttachmentImgViewVideoReadProgress = fragmentAddAttachmentImgViewVideoReadProgress;
    this.fragmentAddAttachmentTextViewVideoReadProgressKey = fragmentAddAttachmentTextViewVideoReadProgressKey;
    this.fragmentAddAttachmentTextViewVideoReadProgressValue = fragmentAddAttachmentTextViewVideoReadProgressValue;
    this.imageViewFragmentAddAttachmentAttachCoverImage = imageViewFragmentAddAttachmentAttachCoverImage;
    this.imageViewFragmentAddAttachmentAttachCoverImage1 = imageViewFragmentAddAttachmentAttachCoverImage1;
    this.imageViewFragmentAddAttachmentAttachCoverImage2 = imageViewFragmentAddAttachmentAttachCoverImage2;
    this.imageViewFragmentAddAttachmentAttachCoverImage3 = imageViewFragmentAddAttachmentAttachCoverImage3;
    this.imageViewFragmentAddAttachmentAttachCoverImage4 = imageViewFragmentAddAttachmentAttachCoverImage4;
    this.imageViewFragmentAddAttachmentAttachFile = imageViewFragmentAddAttachmentAttachFile;
    this.imageViewFragmentAddAttachmentAttachFmaterial1 = imageViewFragmentAddAttachmentAttachFmaterial1;
    this.imageViewFragmentAddAttachmentAttachFmaterial2 = imageViewFragmentAddAttachmentAttachFmaterial2;
    this.imageViewFragmentAddAttachmentAttachFmaterial3 = imageViewFragmentAddAttachmentAttachFmaterial3;
    this.imageViewFragmentAddAttachmentAttachFmaterial4 = imageViewFragmentAddAttachmentAttachFmaterial4;
    this.layoutFragmentAddAttachmentAttachFile = layoutFragmentAddAttachmentAttachFile;
    this.layoutFragmentAddAttachmentAttachImage = layoutFragmentAddAttachmentAttachImage;
    this.layoutFragmentAddAttachmentAttachImage1 = layoutFragmentAddAttachmentAttachImage1;
    this.layoutFragmentAddAttachmentAttachImage2 = layoutFragmentAddAttachmentAttachImage2;
    this.layoutFragmentAddAttachmentAttachImage3 = layoutFragmentAddAttachmentAttachImage3;
    this.layoutFragmentAddAttachmentAttachImage4 = layoutFragmentAddAttachmentAttachImage4;
    this.layoutFragmentAddAttachmentLecture = layoutFragmentAddAttachmentLecture;
    this.layoutFragmentAddAttachmentOneDriveLink = layoutFragmentAddAttachmentOneDriveLink;
    this.layoutFragmentAddAttachmentOneDriveLink1 = layoutFragmentAddAttachmentOneDriveLink1;
    this.layoutFragmentAddAttachmentOneDriveLink2 = layoutFragmentAddAttachmentOneDriveLink2;
    this.layoutFragmentAddAttachmentOneDriveLink3 = layoutFragmentAddAttachmentOneDriveLink3;
    this.layoutFragmentAddAttachmentOneDriveLink4 = layoutFragmentAddAttachmentOneDriveLink4;
    this.layoutFragmentAddAttachmentPreparations = layoutFragmentAddAttachmentPreparations;
    this.layoutFragmentAddAttachmentStudent = layoutFragmentAddAttachmentStudent;
    this.layoutFragmentAddAttachmentVimeoLink = layoutFragmentAddAttachmentVimeoLink;
    this.layoutFragmentAddAttachmentVimeoLink1 = layoutFragmentAddAttachmentVimeoLink1;
    this.layoutFragmentAddAttachmentVimeoLink2 = layoutFragmentAddAttachmentVimeoLink2;
    this.layoutFragmentAddAttachmentVimeoLink3 = layoutFragmentAddAttachmentVimeoLink3;
    this.layoutFragmentAddAttachmentVimeoLink4 = layoutFragmentAddAttachmentVimeoLink4;
    this.layoutFragmentAddAttachmentYoutubeLink = layoutFragmentAddAttachmentYoutubeLink;
    this.layoutFragmentAddAttachmentYoutubeLink1 = layoutFragmentAddAttachmentYoutubeLink1;
    this.layoutFragmentAddAttachmentYoutubeLink2 = layoutFragmentAddAttachmentYoutubeLink2;
    this.layoutFragmentAddAttachmentYoutubeLink3 = layoutFragmentAddAttachmentYoutubeLink3;
    this.layoutFragmentAddAttachmentYoutubeLink4 = layoutFragmentAddAttachmentYoutubeLink4;
    this.linearLayoutFragmentAddAttachmentParent = linearLayoutFragmentAddAttachmentParent;
    this.progressBarFragmentAddAttachmentUpload = progressBarFragmentAddAttachmentUpload;
    this.progressBarFragmentAttachment = progressBarFragmentAttachment;
    this.radioGroupFragmentAddAttachmentVideoUrls = radioGroupFragmentAddAttachmentVideoUrls;
    this.textInputFragmentAddAttachmentVideoReadProgress = textInputFragmentAddAttachmentVideoReadProgress;
    this.textInputLayoutFragmentAddAttachmentSharingToCustomLibrary = textInputLayoutFragmentAddAttachmentSharingToCustomLibrary;
    this.textViewFragmentAddAttachmentFileName = textViewFragmentAddAttachmentFileName;
    this.textViewFragmentAddAttachmentFileNames = textViewFragmentAddAttachmentFileNames;
    this.textViewFragmentAddAttachmentFmaterialName1 = textViewFragmentAddAttachmentFmaterialName1;
    this.textViewFragmentAddAttachmentFmaterialName2 = textViewFragmentAddAttachmentFmaterialName2;
    this.textViewFragmentAddAttachmentFmaterialName3 = textViewFragmentAddAttachmentFmaterialName3;
    this.textViewFragmentAddAttachmentFmaterialName4 = textViewFragmentAddAttachmentFmaterialName4;
    this.textViewFragmentAddAttachmentImageName = textViewFragmentAddAttachmentImageName;
    this.textViewFragmentAddAttachmentImageName1 = textViewFragmentAddAttachmentImageName1;
    this.textViewFragmentAddAttachmentImageName2 = textViewFragmentAddAttachmentImageName2;
    this.textViewFragmentAddAttachmentImageName3 = textViewFragmentAddAttachmentImageName3;
    this.textViewFragmentAddAttachmentImageName4 = textViewFragmentAddAttachmentImageName4;
  }

  /**
   * Uses the app-wide default component. attachToRoot has LayoutInflater's meaning: when true the
   * layout is added to root, and root must then be non-null.
   */
  @NonNull
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component untyped as Object. The non-deprecated overloads pass the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and builds the binding for its layout id through data
    // binding's registered mappers.
    return ViewDataBinding.<FragmentAddAttachmentBinding>inflateInternal(inflater, R.layout.fragment_add_attachment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root get no parent to apply to
   * until the view is added somewhere.
   */
  @NonNull
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mirror the parentless inflate above.
    return ViewDataBinding.<FragmentAddAttachmentBinding>inflateInternal(inflater, R.layout.fragment_add_attachment, null, false, component);
  }

  /**
   * For a view already inflated from fragment_add_attachment, such as the root of a fragment; it
   * uses the default component.
   */
  public static FragmentAddAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the binding by layout id; the cast narrows the result to this type.
    return (FragmentAddAttachmentBinding)bind(component, view, R.layout.fragment_add_attachment);
  }
}
