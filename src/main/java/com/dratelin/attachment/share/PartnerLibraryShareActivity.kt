/*
 * Lets the user edit an attachment's course, title, description and publish date, then shares the
 * edited copy through the repository. onCreate fills four edit texts from the parceled attachment.
 * The button reads them back in the same order, copies the values into the attachment and calls
 * share in a coroutine tied to the activity's lifecycle. On success it shows the returned message
 * and closes the screen. On error it shows a toast and leaves the form open for another try.
 */
package com.dratelin.attachment.share

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dratelin.attachment.R
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.partnerscontentlibrary.ContentLibraryRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shares a partner-library item (the extra "attachment") to a course, under the title,
 * description and publish date given in the form.
 */
class PartnerLibraryShareActivity : BaseToolbarActivity() {

    @Inject
    lateinit var contentLibraryRepository: ContentLibraryRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_partner_library_share)
        // Without the extra, the form starts from an empty Attachment, and its fields are what the
        // copy below keeps.
        val attachment = intent.getParcelableExtra("attachment") ?: Attachment()
        // The order of this list is the order destructured on click. Reordering one without the
        // other would put values into the wrong fields.
        val fields = listOf(
            R.id.edit_text_partner_library_share_course to attachment.courseId,
            R.id.edit_text_partner_library_share_title to attachment.title,
            R.id.edit_text_partner_library_share_description to attachment.description,
            R.id.edit_text_partner_library_share_publish_date to attachment.publishDate
        ).map { (id, value) -> findViewById<EditText>(id).apply { setText(value) } }
        findViewById<android.view.View>(R.id.button_partner_library_share).setOnClickListener {
            // Destructuring takes the first four elements (component1 to component4), and the list
            // built above always has exactly four.
            val (course, title, description, date) = fields.map { it.text.toString() }
            // copy keeps every other property of the original attachment, such as its id, and
            // replaces only these four.
            val shared = attachment.copy(courseId = course, title = title, description = description, publishDate = date)
            lifecycleScope.launch {
                when (val resource = tryResource { contentLibraryRepository.share(shared) }) {
                    is Resource.Success -> {
                        Toast.makeText(this@PartnerLibraryShareActivity, resource.data?.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    is Resource.Error -> Toast.makeText(
                        this@PartnerLibraryShareActivity,
                        resource.error.message ?: resource.error.resourceMessage?.let { getString(it) },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
