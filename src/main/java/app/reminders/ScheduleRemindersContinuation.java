/*
 * Holds the suspended state of ScheduleRemindersService.scheduleReminders between suspension
 * points. L$0, L$1 and I$0 keep saved values, label records where to resume, and result holds the
 * value delivered on resumption. invokeSuspend stores that value, marks the label, and re-enters
 * scheduleReminders with this continuation.
 */
package app.reminders;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import scheduling.ScheduleRequest;

@DebugMetadata(c = "com.allevan.event.reminders.ConcreteScheduleRemindersService", f = "ConcreteScheduleRemindersService.kt", l = {109, 110}, m = "scheduleReminders")
public final class ScheduleRemindersContinuation extends ContinuationImpl {
        public ScheduleRemindersService L$0;
        public ScheduleRequest L$1;
        public int I$0;
        public Object result;
        // Service instance on which scheduleReminders is resumed.
        public final ScheduleRemindersService this$0;
        public int label;

        public ScheduleRemindersContinuation(ScheduleRemindersService scheduleRemindersService, Continuation<? super ScheduleRemindersContinuation> continuation) {
            super((Continuation) continuation);
            this.this$0 = scheduleRemindersService;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Sign bit flags a resumed call so the suspend function continues from its saved state
            this.label |= Integer.MIN_VALUE;
            return ScheduleRemindersService.scheduleReminders(this.this$0, 0, null, this);
        }
    }
