/*
 * Shows and edits the signed-in user's personal profile: address, bio, email, phone, password,
 * city and profile image. onViewCreated looks up the views, wires their listeners, applies the
 * phone and email permissions from Prefs, and binds the view model's user LiveData into the data
 * binding. Submit sends the field text, plus the country and city ids that
 * AddCountryCityBottomSheet returns through countryCitySubmitted, to updateProfile, and each
 * Resource it emits drives the button state and toasts. A picked image is uploaded through
 * changeUserProfilePicture, then shown with Glide and announced by broadcast.
 */
package com.dratelin.profile.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dratelin.core.Activities
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.intentTo
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.profile.AddCountryCity
import com.dratelin.profile.R
import com.dratelin.profile.databinding.FragmentPersonalBinding
import com.dratelin.profile.personal.addcity.AddCountryCityBottomSheet
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import javax.inject.Inject

class PersonalFragment : BaseBindingFragment(), AddCountryCity {

    /**
     * Must be set before onCreate runs, because onCreate registers it as an observer of the
     * fragment's lifecycle.
     */
    @Inject
    lateinit var viewModel: PersonalViewModel
    /**
     * These view references are filled by findViews and set back to null in onDestroyView. Every
     * use goes through ?. so a call that arrives with no view does nothing.
     */
    private var editTextAddress: EditText? = null
    private var editTextPassword: EditText? = null
    private var editTextEmail: EditText? = null
    private var editTextBio: EditText? = null
    private var editTextPhone: EditText? = null
    private var editTextCity: EditText? = null
    private var textLayoutCity: TextInputLayout? = null
    private var submit: AppCompatButton? = null
    private var publicProfileButton: AppCompatButton? = null
    private var scoreTextView: AppCompatTextView? = null
    private var imageViewUserProfileImage: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Last file picked in the file picker. Its path and mime type are sent for upload, and its
     * path is reused for the Glide load and the broadcast once the upload succeeds.
     */
    private var userProfileImagePick: MediaFile? = null

    /**
     * These stay empty strings until the bottom sheet calls countryCitySubmitted, and submit sends
     * them exactly as they are.
     */
    private var countryId: String = ""
    private var cityId: String = ""
    private var cityName: String = ""

    /**
     * Read for the UI language, the user role and the two change permission flags.
     */
    @Inject
    internal lateinit var prefs: Prefs

    override val layoutId: Int = R.layout.fragment_personal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Added in onCreate, so this happens once per fragment instance and not once per recreated
        // view.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViews has to run first, because the two init calls read the view fields. Before it
        // runs those fields are null and every ?. call on them would do nothing.
        findViews()
        initListener()
        initAllowedListener()

        // The view is the lifecycle owner here, so a recreated view replaces this observer. The
        // same owner holds the data binding, so bound fields follow LiveData updates.
        viewModel.user.observe(viewLifecycleOwner) { user ->
            bind<FragmentPersonalBinding> {
                this?.lifecycleOwner = viewLifecycleOwner
                this?.user = user
            }
        }
        // Both calls hide the score, one for GUARDIAN and one for ADMIN. Every other role leaves
        // it visible.
        handleParentCases()
        handleAdminCase()
    }

    private fun initAllowedListener() {
        // The flag is compared as the string "0". That value disables the field, and any other
        // value keeps it editable and adds an edit icon.
        if (prefs.studentsChangePhoneNumber == NOT_ALLOWED) {
            editTextPhone?.isEnabled = false
        } else {
            // The drawable arguments are left, top, right and bottom in fixed positions, not start
            // and end. So "en" puts the icon in the right slot and every other language puts it in
            // the left slot, whatever the layout direction.
            if (prefs.language == "en") {
                editTextPhone?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_edit
                    ),
                    null
                )
            } else {
                editTextPhone?.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_edit
                    ),
                    null,
                    null,
                    null
                )
            }
        }

        if (prefs.studentsChangeEmail == NOT_ALLOWED) {
            editTextEmail?.isEnabled = false
        } else {
            // As for the phone: with language "en" the edit icon goes at the right end of the
            // field, and on the left for every other language.
            if (prefs.language == "en") {
                editTextEmail?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_edit
                    ),
                    null
                )
            } else {
                editTextEmail?.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_edit
                    ),
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun initListener() {

        // The sheet gets this fragment as its AddCountryCity callback, so a chosen city comes back
        // through countryCitySubmitted. fragmentManager!! throws if the fragment is not attached.
        editTextCity?.setOnClickListener {
            AddCountryCityBottomSheet(this).show(
                fragmentManager!!,
                ""
            )
        }

        // Tapping the surrounding layout opens the same sheet as tapping the field.
        textLayoutCity?.setOnClickListener {
            AddCountryCityBottomSheet(this).show(
                fragmentManager!!,
                ""
            )
        }

        // When phone changes are not allowed, address and bio must both be non-empty before any
        // request is sent. For example, with address "x" and an empty bio, validateOthers returns
        // false and only the toast shows. When phone changes are allowed, the request goes out
        // with no check. Each tap starts a new updateProfile call and observes its LiveData with
        // the fragment as owner.
        submit?.setOnClickListener {
            if (prefs.studentsChangePhoneNumber == NOT_ALLOWED) {
                if (validateOthers()) {
                    viewModel
                        .updateProfile(
                            countryId, editTextAddress?.text.toString(),
                            cityId, editTextBio?.text.toString(),
                            editTextEmail?.text.toString(),
                            editTextPhone?.text.toString(),
                            editTextPassword?.text.toString()
                        ).observe(this, Observer {
                            handleResource(it)
                        })
                } else {
                    Toast.makeText(
                        context, getString(R.string.err_personal_validation), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                viewModel
                    .updateProfile(
                        countryId, editTextAddress?.text.toString(),
                        cityId, editTextBio?.text.toString(),
                        editTextEmail?.text.toString(),
                        editTextPhone?.text.toString(),
                        editTextPassword?.text.toString()
                    ).observe(this, Observer {
                        handleResource(it)
                    })
            }
        }

        publicProfileButton?.setOnClickListener {
            // The viewModel.userId value is passed under the "userId" extra to the activity that
            // Activities.PublicProfile resolves to.
            intentTo(Activities.PublicProfile).apply {
                putExtra("userId", viewModel.userId)
            }.also {
                startActivity(it)
            }
        }

        imageViewUserProfileImage?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            // The file picker reads its options under its CONFIGS key. Only images, including
            // camera capture, can be chosen, one at a time, and zero-size files are skipped.
            intent.putExtra(
                FilePickerActivity.CONFIGS,
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setShowImages(true)
                    .setShowAudios(false)
                    .setShowVideos(false)
                    .enableImageCapture(true)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .build()
            )
            // The result comes back to onActivityResult under request code 101.
            startActivityForResult(intent, ATTACH_USER_IMAGE_REQUEST_CODE)
        }
    }

    /**
     * Returns true only when both address and bio have text. Email, phone and password are not
     * checked here.
     */
    private fun validateOthers(): Boolean {
        if (editTextAddress?.text.toString().isNotEmpty()) {
            if (editTextBio?.text.toString().isNotEmpty()) {
                return true
            }
        }
        return false
    }

    private fun validatePhone(): Boolean {
        // Compares the length of the whole text, so spaces and signs count toward the 7.
        return if (editTextPhone?.text.toString().length >= MIN_PHONE_NUMBER_DIGITS) {
            true
        } else {
            Toast.makeText(
                context,
                getString(R.string.err_phone_number),
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    /**
     * A null value, or any other Resource subtype, is ignored.
     */
    private fun handleResource(resource: Resource<*>?) = when (resource) {
        is Resource.Loading -> handleLoadingResource(resource)
        is Resource.Success<*> -> handleSuccessResource()
        is Resource.Error<*> -> handleErrorResource(resource)
        else -> Unit
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // The button is disabled while show is true, which blocks repeat submits until loading
        // reports false.
        submit?.isEnabled = !resource.show
    }

    private fun handleSuccessResource() {
        Toast.makeText(
            context, getString(R.string.personal_edited_successfully), Toast.LENGTH_SHORT
        ).show()
        // Asks the view model to fetch the user again after a successful edit.
        viewModel.getRemoteUser()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        val error = resource.error
        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("ComplexMethod")
    private fun findViews() {
        editTextAddress =
            view?.findViewById(R.id.personal_fragment_edit_text_address)
        editTextPassword =
            view?.findViewById(R.id.personal_fragment_edit_text_password)
        editTextEmail =
            view?.findViewById(R.id.personal_fragment_edit_text_email)
        editTextBio =
            view?.findViewById(R.id.personal_fragment_edit_text_about_me)
        editTextPhone =
            view?.findViewById(R.id.personal_fragment_edit_text_phone)
        editTextCity =
            view?.findViewById(R.id.personal_fragment_edit_text_city)
        textLayoutCity =
            view?.findViewById(R.id.text_input_layout_bottom_sheet_city)
        submit =
            view?.findViewById(R.id.button_profile_submit)
        publicProfileButton =
            view?.findViewById(R.id.public_profile_button)
        scoreTextView =
            view?.findViewById(R.id.personal_fragment_score)
        imageViewUserProfileImage =
            view?.findViewById(R.id.personal_fragment_image)
        progressBar =
            view?.findViewById(R.id.progress_bar_fragment_profile_user_image)
    }

    /**
     * Called by the bottom sheet. The ids are kept for the next submit, and the name is shown in
     * the city field.
     */
    override fun countryCitySubmitted(countryId: String, cityId: String, cityName: String) {
        this.countryId = countryId
        this.cityId = cityId
        this.cityName = cityName
        // The Kotlin text property of EditText is typed Editable, so the name is wrapped in a
        // SpannableStringBuilder.
        editTextCity?.text = SpannableStringBuilder(cityName)
    }

    /**
     * The fields are cleared before super runs, so the fragment holds no destroyed views.
     * Observers that fire later reach only nulls.
     */
    override fun onDestroyView() {
        editTextAddress = null
        editTextPassword = null
        editTextEmail = null
        editTextBio = null
        editTextPhone = null
        editTextCity = null
        textLayoutCity = null
        submit = null
        publicProfileButton = null
        scoreTextView = null
        imageViewUserProfileImage = null
        progressBar = null
        super.onDestroyView()
    }

    private fun handleParentCases() {
        if (prefs.userRole == UserRole.GUARDIAN) {
            scoreTextView?.visibility = View.GONE
        }
    }

    private fun handleAdminCase() {
        if (prefs.userRole == UserRole.ADMIN) {
            scoreTextView?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and a missing data intent are all ignored.
        if (requestCode == ATTACH_USER_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val pickedFiles = data
                .getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
            // The picker runs in single choice mode, so only the first file is kept. The upload
            // starts only when the list has at least one entry.
            userProfileImagePick = pickedFiles?.firstOrNull()
            if (pickedFiles != null && pickedFiles.isNotEmpty()) {
                requestChangeUserProfilePicture(userProfileImagePick)
            }
        }
    }

    private fun requestChangeUserProfilePicture(userProfileImage: MediaFile?) {
        // Reads the userProfileImagePick field, not the parameter. A missing path or mime type is
        // sent as "".
        viewModel
            .changeUserProfilePicture(
                userProfileImagePick?.path ?: "",
                userProfileImagePick?.mimeType ?: ""
            )
            .observe(this, {
                handleChangeProfileImageResource(it)
            })
    }

    private fun handleChangeProfileImageResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleChangeProfileImageLoadingResource(resource)
            is Resource.Success<*> -> handleChangeProfileImageSuccessResource()
            is Resource.Error<*> -> handleChangeProfileImageErrorResource(resource)
            else -> Unit
        }
    }

    private fun handleChangeProfileImageLoadingResource(resource: Resource.Loading) {
        // The upload's progress is shown by the progress bar, while profile submits change the
        // button instead.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleChangeProfileImageSuccessResource() {
        imageViewUserProfileImage?.let {
            // Shows the local picked file, cropped to a circle, so the new image appears without
            // loading it back from the server.
            GlideApp.with(this)
                .load(userProfileImagePick?.path)
                .circleCrop()
                .into(it)
        }
        sendNewUserImageBroadcast()
    }

    private fun sendNewUserImageBroadcast() {
        // Sent through the context with action "USER_IMAGE_CHANGED" and the local path under
        // "newUserProfileImage", for any receiver registered for that action.
        val broadcast = Intent("USER_IMAGE_CHANGED")
        broadcast.putExtra("newUserProfileImage", userProfileImagePick?.path)
        context?.sendBroadcast(broadcast)
    }

    private fun handleChangeProfileImageErrorResource(resource: Resource.Error<*>) {
        // requireContext throws if the fragment is no longer attached when the error arrives.
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    /**
     * NOT_ALLOWED is compared with the permission strings stored in Prefs, and 101 links the
     * picker launch to its result.
     */
    companion object {
        private const val MIN_PHONE_NUMBER_DIGITS = 7
        private const val ATTACH_USER_IMAGE_REQUEST_CODE = 101
        private const val NOT_ALLOWED = "0"
    }
}
