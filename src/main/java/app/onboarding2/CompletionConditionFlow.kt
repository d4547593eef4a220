/*
 * Turns each set of completed page ids from a state flow into a Boolean saying whether this page's
 * membership matches the expected completed flag.
 */
package app.onboarding2

import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CompletionConditionFlow(
    private val upstream: StateFlow<Set<String>>,
    private val condition: OnboardingPageCompletionCondition,
    private val conditionData: OnboardingPageCompletionCondition.OnboardingPageCompletionConditionData
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Set<String>> {
            override suspend fun emit(value: Set<String>) {
                // Example: pageId "a" with completed false gives true for set {"b"} and false for
                // {"a"}; a StateFlow upstream keeps this collecting until cancelled.
                collector.emit(value.contains(conditionData.pageId) == conditionData.completed)
            }
        })
    }
}
