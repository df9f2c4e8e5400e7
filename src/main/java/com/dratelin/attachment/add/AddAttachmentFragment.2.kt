package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty

/**
 * this class if for the add attachment screen in the app, where user can create attachment
 *
 */

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * Every view reference is nullable and stays null until findViews runs after the fragment view
     * exists. Each one is looked up again on every call.
     */
    private var linearLayoutParent: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    /**
     * The annotation needs the field target so that Saripaar, which reads annotated Java fields by
     * reflection, sees it on the backing field rather than on the Kotlin property getter. The
     * message is a resource-style key name, not user-facing text.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null
    /**
     * The description must be non-empty before the form passes validation, checked on the backing
     * field like the title.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null
    /**
     * The date field is filled from the date picker, so an empty value here means no date was
     * chosen.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null
    /**
     * The time field is filled from the time picker and must be non-empty for validation to pass.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null
    /**
     * Fields from here on carry no validation annotation, so empty values are accepted by the
     * validator.
     */
    private var editTextLectures: EditText? = null
    private var editTextAddTag: EditText? = null
    private var editTextShareToLibrary: EditText? = null
    private var editTextStudents: EditText? = null
    private var editTextYoutubeLink: EditText? = null
    /**
     * Each video provider has one main link field plus four extra numbered slots, filled in order
     * 1 to 4.
     */
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null
    /**
     * The Vimeo links follow the same layout as YouTube: one main field and four numbered slots.
     */
    private var editTextVimeoLink: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    /**
     * The OneDrive links follow the same layout: one main field and four numbered slots.
     */
    private var editTextOneDriveLink: EditText? = null
    private var editTextOneDriveLinkOne: EditText? = null
    private var editTextOneDriveLinkTwo: EditText? = null
    private var editTextOneDriveLinkThree: EditText? = null
    private var editTextOneDriveLinkFour: EditText? = null
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    private var autoCompleteTextViewPreparations: AutoCompleteTextView? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    private var buttonAddTag: Button? = null
    private var chipGroupTags: ChipGroup? = null
    private var imageViewAttachCoverImage: ImageView? = null
    private var imageViewAttachFile: ImageView? = null
    /**
     * This property is typed as a Button and is bound to the add-more-videos button id, not to an
     * ImageView.
     */
    private var imageViewAttachFiles: Button? = null
    private var progressBarUpload: ProgressBar? = null
    private var buttonUpload: Button? = null
    private var layoutPreparations: TextInputLayout? = null
    private var layoutStudent: TextInputLayout? = null
    private var layoutLectures: TextInputLayout? = null
    private var layoutAttachFile: LinearLayout? = null
    private var layoutAttachImage: LinearLayout? = null
    private var layoutYoutube: TextInputLayout? = null
    private var layoutVimeo: TextInputLayout? = null
    private var layoutOneDrive: TextInputLayout? = null
    /**
     * Each numbered layout wraps the matching numbered link field, so layout N and link N are
     * shown or hidden together.
     */
    private var layoutYoutubeOne: TextInputLayout? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var layoutVimeoFour: TextInputLayout? = null
    private var layoutOneDriveOne: TextInputLayout? = null
    private var layoutOneDriveTwo: TextInputLayout? = null
    private var layoutOneDriveThree: TextInputLayout? = null
    private var layoutOneDriveFour: TextInputLayout? = null
    private var textViewAttachedImageName: TextView? = null
    private var textViewAttachedFileName: TextView? = null
    private var textViewAttachedFileNames: TextView? = null
    private var radioGroupVideoUrls: RadioGroup? = null
    /**
     * The radio buttons are bound to ids that begin with checkbox_. Declaring them as RadioButton
     * means the views in the layout must be RadioButtons for the cast to succeed.
     */
    private var radioButtonYoutube: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var radioButtonFile: RadioButton? = null
    private var buttonAddYoutubeFiles: Button? = null
    private var buttonAddVimeoFiles: Button? = null
    private var buttonAddOneDriveFiles: Button? = null
    private var sharingCustomLibrary: TextInputLayout? = null
    /**
     * Material slots 1 to 4 are bound to the attach_image_N container ids. Each slot owns one
     * cover image view, one file view and two name labels with the same number.
     */
    private var layoutMaterialOne: LinearLayout? = null
    private var layoutMaterialTwo: LinearLayout? = null
    private var layoutMaterialThree: LinearLayout? = null
    private var layoutMaterialFour: LinearLayout? = null
    /**
     * The slot 1 cover image, file view and two name labels belong to the layoutMaterialOne
     * container.
     */
    private var imageViewAttachMaterialCoverImageOne: ImageView? = null
    private var imageViewAttachMaterialFileOne: ImageView? = null
    private var textViewAttachedMaterialImageNameOne: TextView? = null
    private var textViewAttachedMaterialFileNameOne: TextView? = null
    /**
     * The slot 2 views belong to the layoutMaterialTwo container.
     */
    private var imageViewAttachMaterialCoverImageTwo: ImageView? = null
    private var imageViewAttachMaterialFileTwo: ImageView? = null
    private var textViewAttachedMaterialImageNameTwo: TextView? = null
    private var textViewAttachedMaterialFileNameTwo: TextView? = null
    /**
     * The slot 3 views belong to the layoutMaterialThree container.
     */
    private var imageViewAttachMaterialCoverImageThree: ImageView? = null
    private var imageViewAttachMaterialFileThree: ImageView? = null
    private var textViewAttachedMaterialImageNameThree: TextView? = null
    private var textViewAttachedMaterialFileNameThree: TextView? = null
    /**
     * The slot 4 views belong to the layoutMaterialFour container.
     */
    private var imageViewAttachMaterialCoverImageFour: ImageView? = null
    private var imageViewAttachMaterialFileFour: ImageView? = null
    private var textViewAttachedMaterialImageNameFour: TextView? = null
    private var textViewAttachedMaterialFileNameFour: TextView? = null
    private var videoReadProgressConstraintLayout: ConstraintLayout? = null
    /**
     * This is internal rather than private, so other code in the same module can write the
     * progress value.
     */
    internal var videoReadProgressValueTextView: TextView? = null

    /**
     * This method looks up every view by id on the fragment's root view. It must run only after
     * the view is created. If view is still null, every field is set to null and no exception is
     * thrown. An id missing from the inflated layout also leaves its field null. Call it again
     * after the view is recreated, because references from an earlier view would point at detached
     * views.
     */
    private fun findViews() {
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_attachment_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_attachment)
        errorView = view?.findViewById(R.id.error_view_fragment_add_attachment)
        buttonUpload = view?.findViewById(R.id.button_fragment_add_attachment_upload)
        progressBarUpload = view?.findViewById(R.id.progress_bar_fragment_add_attachment_upload)
        editTextTitle = view?.findViewById(R.id.edit_text_fragment_add_attachment_title)
        editTextDescription = view?.findViewById(R.id.edit_text_fragment_add_attachment_description)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_date)
        editTextTime = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_time)
        editTextLectures = view?.findViewById(R.id.edit_text_fragment_add_attachment_lecture)
        editTextStudents = view?.findViewById(R.id.edit_text_fragment_add_attachment_student)
        editTextAddTag = view?.findViewById(R.id.edit_text_fragment_add_attachment_add_tag)
        editTextYoutubeLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link)
        // The numbered ids _1 to _4 map to the One to Four properties in the same order. Swapping
        // a suffix would bind a slot to the wrong field.
        editTextYoutubeLinkOne =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_1)
        editTextYoutubeLinkTwo =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_2)
        editTextYoutubeLinkThree =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_3)
        editTextYoutubeLinkFour =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_4)
        editTextVimeoLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link)
        editTextVimeoLinkOne =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_1)
        editTextVimeoLinkTwo =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_2)
        editTextVimeoLinkThree =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_3)
        editTextVimeoLinkFour =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_4)
        editTextOneDriveLink =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link)
        editTextOneDriveLinkOne =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_1)
        editTextOneDriveLinkTwo =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_2)
        editTextOneDriveLinkThree =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_3)
        editTextOneDriveLinkFour =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_4)
        editTextShareToLibrary =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library)
        textViewAttachedImageName =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name)
        textViewAttachedFileName =
            view?.findViewById(R.id.text_view_fragment_add_attachment_file_name)
        textViewAttachedFileNames =
            view?.findViewById(R.id.text_view_fragment_add_attachment_file_names)
        autoCompleteTextViewSharingLevel =
            view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level)
        autoCompleteTextViewPreparations =
            view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_preparations)
        checkBoxAllowDownload =
            view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download)
        checkBoxAllowDownloadVideos =
            view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download_videos)
        checkBoxShareOnTimeline =
            view?.findViewById(R.id.checkbox_fragment_add_attachment_share_on_timeline)
        // The ids begin with checkbox_, but the results are stored as RadioButtons. Changing the
        // widget type in the layout without updating this declared type would cause a cast failure
        // at runtime.
        radioButtonYoutube = view?.findViewById(R.id.checkbox_fragment_add_attachment_youtube)
        // The Vimeo radio button id is spelled viemo. It must match the layout id exactly, or the
        // field stays null.
        radioButtonVimeo = view?.findViewById(R.id.checkbox_fragment_add_attachment_viemo)
        radioButtonFile = view?.findViewById(R.id.checkbox_fragment_add_attachment_local_file)
        chipGroupTags = view?.findViewById(R.id.chip_group_fragment_add_attachment_tags)
        imageViewAttachCoverImage =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image)
        imageViewAttachFile =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_file)
        // The add-more-videos button is stored in imageViewAttachFiles.
        imageViewAttachFiles =
            view?.findViewById(R.id.button_fragment_add_more_videos)
        buttonAddTag = view?.findViewById(R.id.button_fragment_add_attachment_add_tag)
        layoutPreparations = view?.findViewById(R.id.layout_fragment_add_attachment_preparations)
        layoutLectures = view?.findViewById(R.id.layout_fragment_add_attachment_lecture)
        layoutStudent = view?.findViewById(R.id.layout_fragment_add_attachment_student)
        layoutAttachFile = view?.findViewById(R.id.layout_fragment_add_attachment_attach_file)
        layoutAttachImage = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image)
        radioGroupVideoUrls =
            view?.findViewById(R.id.radio_group_fragment_add_attachment_video_urls)
        layoutYoutube = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link)
        layoutYoutubeOne = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_1)
        layoutYoutubeTwo = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_2)
        layoutYoutubeThree = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_3)
        layoutYoutubeFour = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_4)
        buttonAddYoutubeFiles =
            view?.findViewById(R.id.button_fragment_add_youtube_links)
        layoutVimeo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link)
        layoutVimeoOne = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_1)
        layoutVimeoTwo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_2)
        layoutVimeoThree = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_3)
        layoutVimeoFour = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_4)
        buttonAddVimeoFiles =
            view?.findViewById(R.id.button_fragment_add_vimeo_links)
        layoutOneDrive = view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link)
        layoutOneDriveOne =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_1)
        layoutOneDriveTwo =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_2)
        layoutOneDriveThree =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_3)
        layoutOneDriveFour =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_4)
        buttonAddOneDriveFiles =
            view?.findViewById(R.id.button_fragment_add_one_drive_links)
        // This holds the TextInputLayout around editTextShareToLibrary, so the custom library
        // field can be shown or hidden as one unit.
        sharingCustomLibrary =
            view?.findViewById(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library)

        // The material containers are bound to attach_image ids with numeric suffixes 1 to 4.
        layoutMaterialOne =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_1)
        layoutMaterialTwo =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_2)
        layoutMaterialThree =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_3)
        layoutMaterialFour =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_4)

        imageViewAttachMaterialCoverImageOne =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_1)
        // Material file ids use the fmaterial spelling. Both the image view and the name label
        // must use it to match the layout.
        imageViewAttachMaterialFileOne =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_1)
        textViewAttachedMaterialImageNameOne =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_1)
        textViewAttachedMaterialFileNameOne =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_1)

        imageViewAttachMaterialCoverImageTwo =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_2)
        imageViewAttachMaterialFileTwo =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_2)
        textViewAttachedMaterialImageNameTwo =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_2)
        textViewAttachedMaterialFileNameTwo =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_2)

        imageViewAttachMaterialCoverImageThree =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_3)
        imageViewAttachMaterialFileThree =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_3)
        textViewAttachedMaterialImageNameThree =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_3)
        textViewAttachedMaterialFileNameThree =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_3)

        imageViewAttachMaterialCoverImageFour =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_4)
        imageViewAttachMaterialFileFour =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_4)
        textViewAttachedMaterialImageNameFour =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_4)
        textViewAttachedMaterialFileNameFour =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_4)
        // The progress container and its value label are bound separately. Only the label is
        // exposed beyond this class.
        videoReadProgressConstraintLayout =
            view?.findViewById(R.id.text_input_fragment_add_attachment_video_read_progress)
        videoReadProgressValueTextView =
            view?.findViewById(R.id.fragment_add_attachment_textView_video_read_progress_value)
    }
}
