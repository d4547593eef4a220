/*
 * Checks the empty-schedule view's colours after ScheduleUiFixture applies the theme. An override
 * for schedule.empty.title sets the title colour, the subtitle takes the default theme's tertiary
 * text colour, and with no override the title takes the theme's text colour.
 */
package com.allevan.event.scheduleItem.ui.schedule

import app.recipe2.ThemeConfig
import app.utils.resolveColor
import com.allevan.event.scheduleItem.ui.ScheduleUiFixture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmptyScheduleViewTest {

    @Test
    fun theTitleTakesItsOverrideAndTheSubtitleTheThemesFaintText() {
        ScheduleUiFixture("""{"schedule": {"empty": {"title": {"light": "#3F51B5FF"}}}}""")
        val view = EmptyScheduleView(RuntimeEnvironment.getApplication(), null)
        // The override #3F51B5FF is read back as the ARGB int 0xFF3F51B5.
        assertEquals(0xFF3F51B5.toInt(), view.binding.tvEmptyScheduleTitle.currentTextColor)
        assertEquals(ThemeConfig.defaultConfig().textColors.tertiary.resolveColor(), view.binding.tvEmptyScheduleSubtitle.currentTextColor)
    }

    @Test
    fun withNoOverrideTheTitleTakesTheThemesText() {
        ScheduleUiFixture()
        val view = EmptyScheduleView(RuntimeEnvironment.getApplication(), null)
        assertEquals(0xFF202020.toInt(), view.binding.tvEmptyScheduleTitle.currentTextColor)
    }
}
