/*
 * Builds the fallback card for an attachment that has no dedicated view: a column painted in the
 * attachment's background colour, wrapping attachmentCard with the type's icon and the title. A
 * null attachment gives a gray card with the generic document icon and no label.
 */
package com.dratelin.attachmentcomponents

import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.Attachment
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop

/** Any other file: the icon of its type on the attachment's background colour. */
@LayoutSpec
object UnknownLayoutSpec {

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop attachment: Attachment?): Component {
        // 0 stands for "no icon". It comes from getIcon, or from a null attachment or content
        // type, and makes the card use ic_doc instead.
        val icon = attachment?.contentType?.getIcon(c.androidContext) ?: 0
        return Column.create(c)
            .backgroundRes((attachment?.backgroundColor ?: BackgroundColor.GRAY).resId)
            .child(attachmentCard(c, if (icon != 0) icon else R.drawable.ic_doc, attachment?.title))
            .build()
    }
}
