package app.notification.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine helper that implements exponential backoff for notification fetch retries.
 *
 * The function either delays and returns true (indicating a retry should occur)
 * or returns false to stop retrying.
 *
 * ## Logic
 * 1. If the throwable is an Exception and the attempt count is less than 8:
 *    - Delay for the current head duration
 *    - Double the head for the next attempt
 *    - Return true to indicate retry should occur
 * 2. If the throwable is not an Exception or max attempts reached:
 *    - Reset head to 1000ms
 *    - Return false to stop retrying
 *
 * @param flow The FlowCollector that received the exception
 * @param throwable The exception thrown during fetch
 * @param attempt The current retry attempt number
 * @return true if a retry should occur, false if the retry loop should stop
 */
suspend fun ConcreteNotificationRepository.ExponentialBackoffCoroutine(
    flow: FlowCollector<*>,
    throwable: Throwable,
    attempt: Long
): Boolean {
    // Non-Exception throwables never retry. Starting from 1000 ms, waits run 1000, 2000, 4000 ms;
    // eight retries total 255000 ms.
    return if (throwable is Exception && attempt < 8L) {
        delay(head)
        head *= 2
        true
    } else {
        // head is reset only when retrying stops, so a fetch succeeding mid-backoff leaves it
        // doubled for the next failure.
        head = 1000L
        false
    }
}
