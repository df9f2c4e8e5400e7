/*
 * A Litho mount component that reserves a 4:3 box and mounts one ImageView into it, filled from
 * imageUrl through showImage. The size comes only from the measure specs, so the box does not
 * follow the picture's real shape.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.widget.ImageView
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils

/** The picture at imageUrl, as a mounted image view in a 4:3 box. */
@MountSpec
object ImageViewerMountSpec {

    /**
     * The ratio is width over height. For example, an exact width of 400 px gives a height of 300
     * px.
     */
    @OnMeasure
    fun onMeasure(c: ComponentContext, layout: ComponentLayout, widthSpec: Int, heightSpec: Int, size: Size) =
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 4f / 3f, size)

    @OnCreateMountContent
    fun onCreateMountContent(context: Context) = ImageView(context)

    @OnMount
    fun onMount(c: ComponentContext, imageView: ImageView, @Prop imageUrl: String?) = imageView.showImage(imageUrl)
}
