/*
 * Inflates the statistics row with a DataBindingComponent that supplies BindingAdapters, sets a
 * Statistic and runs the pending bindings. It then reads the card colour, the resource id the icon
 * was created from, and the card's TextView children. The first test goes through every
 * StatisticKey, compares the card with key.getColor and key.getIcon, and requires all colours and
 * all icons to differ. The second test uses a statistic with a null key.
 */
package com.dratelin.home

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.models.home.admin.Statistic
import com.dratelin.data.models.home.admin.StatisticKey
import com.dratelin.home.databinding.RowContentStatisticsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeBindingsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The generated binding gets its BindingAdapters instance from this component.
     */
    private val component = object : DataBindingComponent {
        override fun getBindingAdapters() = BindingAdapters()
    }

    /**
     * The caller picks T to match the layout. A T that does not match fails with a
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false, component)!!

    private fun statisticsRow(statistic: Statistic) =
        bind<RowContentStatisticsBinding>(R.layout.row_content_statistics).apply {
            statistics = statistic
            // Without this call the views would not yet show the statistic when the test reads
            // them.
            executePendingBindings()
        }

    /**
     * Collects the card's direct TextView children, in child order.
     */
    private fun RowContentStatisticsBinding.texts() = with(cardViewRowContentStatistic) {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun statisticsCardTakesItsKindsColourAndIconAndShowsItsCounts() {
        val cards = StatisticKey.values().map { key ->
            val row = statisticsRow(Statistic(key, "Lectures", "120", "45"))
            val colour = row.cardViewRowContentStatistic.cardBackgroundColor.defaultColor
            // createdFromResId is recorded by Robolectric and is the drawable resource the icon
            // was loaded from.
            val icon = shadowOf(row.imageViewRowContentStatisticIcon.drawable).createdFromResId
            // getColor gives a colour resource id, which is turned into a colour int before it is
            // compared.
            assertEquals(ContextCompat.getColor(context, key.getColor(context)), colour)
            assertEquals(key.getIcon(context), icon)
            assertEquals(listOf("Lectures", "120", "45"), row.texts())
            colour to icon
        }
        // Every kind looks different.
        assertEquals(cards.size, cards.map { it.first }.distinct().size)
        assertEquals(cards.size, cards.map { it.second }.distinct().size)
    }

    @Test
    fun statisticWithoutKindStillShowsItsTexts() {
        val row = statisticsRow(Statistic(null, "Exams", "7", "2"))
        assertEquals(listOf("Exams", "7", "2"), row.texts())
        assertNull(row.imageViewRowContentStatisticIcon.drawable)
        // With a null key the texts still bind, but there is no icon drawable and the colour is 0.
        assertEquals(0, row.cardViewRowContentStatistic.cardBackgroundColor.defaultColor)
    }
}
