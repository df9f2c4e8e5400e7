package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.google.android.material.textfield.TextInputLayout

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    private var type: String? = null
    private var shareOnTimeline: String? = "0"
    private var allowDownload: String? = null

    private var layoutVimeo: TextInputLayout? = null
    private var layoutYoutube: TextInputLayout? = null
    private var layoutOneDrive: TextInputLayout? = null
    private var errorView: ErrorView? = null

    private var editTextYoutubeLink: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null

    private var editTextVimeoLink: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null

    private var buttonAddYoutubeFiles: Button? = null
    private var buttonAddVimeoFiles: Button? = null
    private var buttonAddOneDriveFiles: Button? = null

    private var editTextOneDriveLink: EditText? = null
    private var editTextOneDriveLinkOne: EditText? = null
    private var editTextOneDriveLinkTwo: EditText? = null
    private var editTextOneDriveLinkThree: EditText? = null
    private var editTextOneDriveLinkFour: EditText? = null

    private var layoutAttachFile: LinearLayout? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var layoutVimeoFour: TextInputLayout? = null
    private var layoutYoutubeOne: TextInputLayout? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var layoutOneDriveOne: TextInputLayout? = null
    private var layoutOneDriveTwo: TextInputLayout? = null
    private var layoutOneDriveThree: TextInputLayout? = null
    private var layoutOneDriveFour: TextInputLayout? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null

    private var noOfYoutubeLinks: Int = 0
    private var noOfVimeoLinks: Int = 0
    private var noOfOneDriveLinks: Int = 0
    private var radioGroupVideoUrls: RadioGroup? = null

    /**
     * Retry reloads the attachment data. It does not touch the link fields or checkbox state.
     */
    private fun initErrorViewListener() {
        errorView?.setOnRetryClickListener {
            getAttachmentData()
        }
    }

    private fun initSharingContentListener() {
        // The default stays "0" until one of the download boxes below changes state.
        allowDownload = "0"
        checkBoxAllowDownload?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }

        // Both download checkboxes write the same allowDownload field, so whichever box changed
        // last sets the value.
        checkBoxAllowDownloadVideos?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }

        // This is reset to "0" without reading the checkbox, and listeners fire only on a later
        // change. A box that starts checked still leaves "0" until it is toggled.
        shareOnTimeline = "0"
        // Here checked stores "0" and unchecked stores "1", the reverse of the two download boxes.
        // Whatever reads shareOnTimeline has to use this mapping.
        checkBoxShareOnTimeline?.setOnCheckedChangeListener { _, isChecked ->
            shareOnTimeline = if (isChecked) {
                "0"
            } else {
                "1"
            }
        }
    }

    private fun initVideosUrlListener() {
        // A null type never matches, and the comparison is case-sensitive. The radio group is
        // hidden only for exactly "Material".
        if (type.equals("Material", false)) radioGroupVideoUrls?.visibility = View.GONE
        radioGroupVideoUrls?.setOnCheckedChangeListener { _, it ->

            when (it) {
                R.id.checkbox_fragment_add_attachment_youtube -> {
                    editTextYoutubeLink?.visibility = View.VISIBLE
                    layoutYoutube?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    layoutOneDrive?.visibility = View.GONE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddYoutubeFiles?.visibility = View.VISIBLE
                    // Selecting a provider resets the other two. Their extra slots are hidden,
                    // their counters go back to zero and any links already typed are cleared, so
                    // switching providers discards input.
                    resetVimeoLinks()
                    resetOneDriveLinks()
                }
                // Unlike the YouTube branch, this one does not hide layoutOneDrive itself. The
                // reset calls below take care of it.
                R.id.checkbox_fragment_add_attachment_viemo -> {
                    editTextVimeoLink?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddVimeoFiles?.visibility = View.VISIBLE
                    resetYoutubeLinks()
                    resetOneDriveLinks()
                }
                R.id.checkbox_fragment_add_attachment_one_drive -> {
                    editTextOneDriveLink?.visibility = View.VISIBLE
                    layoutOneDrive?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddOneDriveFiles?.visibility = View.VISIBLE
                    resetYoutubeLinks()
                    resetVimeoLinks()
                }
                // The main link fields are cleared here and again inside each reset call. The
                // reset calls also hide every provider's add button.
                R.id.checkbox_fragment_add_attachment_local_file -> {
                    checkBoxAllowDownloadVideos?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    editTextVimeoLink?.setText("")
                    editTextOneDriveLink?.setText("")
                    editTextYoutubeLink?.setText("")
                    resetYoutubeLinks()
                    resetVimeoLinks()
                    resetOneDriveLinks()
                }
            }
            // The keyboard is dismissed after every selection change, including ones that only
            // show the file picker.
            hideKeyboard()
        }

        buttonAddYoutubeFiles?.setOnClickListener {
            // The counter is increased before the limit check, so it keeps growing past 4. For
            // example, a sixth press leaves it at 6 and only shows the toast. It returns to 0 only
            // through resetYoutubeLinks.
            noOfYoutubeLinks += 1
            if (noOfYoutubeLinks > 4) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                // Each press reveals the next hidden slot in order, one through four. The first
                // press adds a second field beside the main link.
                when (noOfYoutubeLinks) {
                    1 -> layoutYoutubeOne?.visibility = View.VISIBLE
                    2 -> layoutYoutubeTwo?.visibility = View.VISIBLE
                    3 -> layoutYoutubeThree?.visibility = View.VISIBLE
                    4 -> layoutYoutubeFour?.visibility = View.VISIBLE
                }
            }
        }

        buttonAddVimeoFiles?.setOnClickListener {
            // Vimeo follows the same rule: at most four extra slots, and the counter keeps
            // counting after the limit.
            noOfVimeoLinks += 1
            if (noOfVimeoLinks > 4) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                when (noOfVimeoLinks) {
                    1 -> layoutVimeoOne?.visibility = View.VISIBLE
                    2 -> layoutVimeoTwo?.visibility = View.VISIBLE
                    3 -> layoutVimeoThree?.visibility = View.VISIBLE
                    4 -> layoutVimeoFour?.visibility = View.VISIBLE
                }
            }
        }

        buttonAddOneDriveFiles?.setOnClickListener {
            // OneDrive follows the same rule: at most four extra slots, and the counter keeps
            // counting after the limit.
            noOfOneDriveLinks += 1
            if (noOfOneDriveLinks > 4) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                when (noOfOneDriveLinks) {
                    1 -> layoutOneDriveOne?.visibility = View.VISIBLE
                    2 -> layoutOneDriveTwo?.visibility = View.VISIBLE
                    3 -> layoutOneDriveThree?.visibility = View.VISIBLE
                    4 -> layoutOneDriveFour?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This hides the provider's main and extra layouts and its add button. It also clears every
     * one of its text fields.
     */
    private fun resetYoutubeLinks() {
        layoutYoutube?.visibility = View.GONE
        layoutYoutubeOne?.visibility = View.GONE
        layoutYoutubeTwo?.visibility = View.GONE
        layoutYoutubeThree?.visibility = View.GONE
        layoutYoutubeFour?.visibility = View.GONE
        buttonAddYoutubeFiles?.visibility = View.GONE
        // Zeroing the counter means the next add press reveals slot one again. Without this, the
        // slots already shown would be skipped.
        noOfYoutubeLinks = 0
        editTextYoutubeLink?.setText("")
        editTextYoutubeLinkOne?.setText("")
        editTextYoutubeLinkTwo?.setText("")
        editTextYoutubeLinkThree?.setText("")
        editTextYoutubeLinkFour?.setText("")
    }

    private fun resetVimeoLinks() {
        layoutVimeo?.visibility = View.GONE
        layoutVimeoOne?.visibility = View.GONE
        layoutVimeoTwo?.visibility = View.GONE
        layoutVimeoThree?.visibility = View.GONE
        layoutVimeoFour?.visibility = View.GONE
        buttonAddVimeoFiles?.visibility = View.GONE
        noOfVimeoLinks = 0
        editTextVimeoLink?.setText("")
        editTextVimeoLinkOne?.setText("")
        editTextVimeoLinkTwo?.setText("")
        editTextVimeoLinkThree?.setText("")
        editTextVimeoLinkFour?.setText("")
    }

    private fun resetOneDriveLinks() {
        layoutOneDrive?.visibility = View.GONE
        layoutOneDriveOne?.visibility = View.GONE
        layoutOneDriveTwo?.visibility = View.GONE
        layoutOneDriveThree?.visibility = View.GONE
        layoutOneDriveFour?.visibility = View.GONE
        buttonAddOneDriveFiles?.visibility = View.GONE
        noOfOneDriveLinks = 0
        editTextOneDriveLink?.setText("")
        editTextOneDriveLinkOne?.setText("")
        editTextOneDriveLinkTwo?.setText("")
        editTextOneDriveLinkThree?.setText("")
        editTextOneDriveLinkFour?.setText("")
    }

}
