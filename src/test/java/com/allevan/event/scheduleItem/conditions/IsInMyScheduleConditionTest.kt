/*
 * Checks that IsInMyScheduleCondition answers from a FavoritesCollection whose ids live in a
 * MutableStateFlow. matchesParsed reads the current ids, and flowParsed follows the flow, so after
 * the set changes to {404}, the flows' first values reflect the new set.
 */
package com.allevan.event.scheduleItem.conditions

import favorites.FavoritesCollection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IsInMyScheduleConditionTest {
    private val ids = MutableStateFlow(setOf(1L))

    private val mySchedule = object : FavoritesCollection<Long> {
        override fun getItemIds() = ids.value
        override fun getItemsFlow() = ids
    }

    @Test
    fun answersPerItemIdAndFollowsChanges() = runBlocking {
        val condition = IsInMyScheduleCondition(mySchedule)
        assertTrue(condition.matchesParsed(IsInMyScheduleCondition.MyScheduleData(1)))
        // An id that is no schedule item at all is simply not in My Schedule.
        assertFalse(condition.matchesParsed(IsInMyScheduleCondition.MyScheduleData(404)))
        // Both getItemIds and getItemsFlow read ids, so replacing the set changes what both
        // report.
        ids.value = setOf(404L)
        assertTrue(condition.flowParsed(IsInMyScheduleCondition.MyScheduleData(404)).first())
        assertFalse(condition.flowParsed(IsInMyScheduleCondition.MyScheduleData(1)).first())
    }
}
