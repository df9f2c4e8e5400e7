package com.dratelin.attachment.add

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dratelin.data.models.courses.Course

/**
 * The add-attachment destination's arguments, as Safe Args gives them: the kind of attachment
 * ("videos" or "materials") and the course it is added to.
 */
data class AddAttachmentFragmentArgs(val type: String, val course: Course? = null) : NavArgs {

    fun toBundle() = Bundle().apply {
        putString("type", type)
        putParcelable("course", course)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAttachmentFragmentArgs {
            // The class loader is set so that the Course parcelable can be read from a bundle
            // restored from a parcel.
            bundle.classLoader = AddAttachmentFragmentArgs::class.java.classLoader
            // A missing type throws IllegalArgumentException. The course may be absent and then
            // stays null.
            return AddAttachmentFragmentArgs(
                requireNotNull(bundle.getString("type")) { "Argument \"type\" is missing" },
                bundle.getParcelable("course")
            )
        }
    }
}
