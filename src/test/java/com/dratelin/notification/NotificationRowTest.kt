/*
 * Inflates the notification row layout on its own through a binding component and checks how
 * NotificationMessage fields land in it. show() sets a message and applies it at once. The test
 * then reads the two texts and the dot, and lays the row out at a fixed width to check their
 * placement. Finally it checks the dot's visibility for seen values 1 and null.
 */
package com.dratelin.notification

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.MeasureSpec
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.models.notification.NotificationMessage
import com.dratelin.notification.databinding.RowNotificationListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationRowTest {

    /**
     * A DataBindingComponent returning BindingAdapters; bindings inflated with it reach the
     * adapter methods declared on that class through getBindingAdapters.
     */
    private val component = object : DataBindingComponent {
        override fun getBindingAdapters() = BindingAdapters()
    }

    /**
     * Inflates the row and binds it as the module's mapper does (the mapper joins the build with the
     * home module's, which it collects).
     */
    private fun bind(layout: Int) =
        DataBindingUtil.inflate<RowNotificationListBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false, component
        )!!

    @Test
    fun rowShowsTheMessageAndMarksItUntilSeen() {
        val row = bind(R.layout.row_notification_list) as RowNotificationListBinding
        // The message and its date in a column, the unseen dot at the end of the row.
        val line = (row.root as ViewGroup).getChildAt(0) as ViewGroup
        val views = line.getChildAt(0) as ViewGroup
        val marker = line.getChildAt(1)
        // executePendingBindings applies the new message synchronously, so the assertions see it;
        // otherwise the binding would wait for the next frame.
        fun show(seen: Int?) {
            row.notification = NotificationMessage(cleanedMessage = "New homework", created = "2024-05-01", seen = seen)
            row.executePendingBindings()
        }

        show(seen = 0)
        assertEquals(listOf("New homework", "2024-05-01"), (0..1).map { (views.getChildAt(it) as TextView).text.toString() })
        assertEquals(VISIBLE, marker.visibility)
        // Measures at an exact width of 480 with an unspecified height, then lays out. Before
        // this, every view's bounds are zero and the position checks would be meaningless.
        row.root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        row.root.layout(0, 0, 480, row.root.measuredHeight)
        // The date sits below the message, and the column ends left of the dot.
        assertTrue(views.getChildAt(0).bottom <= views.getChildAt(1).top)
        assertTrue(views.right <= marker.left)
        show(seen = 1)
        assertEquals(GONE, marker.visibility)
        // Only seen == 1 hides the dot: both 0 and null leave it visible.
        show(seen = null)
        assertEquals(VISIBLE, marker.visibility)
    }
}
