/*
 * A survey view model that keeps the attendee service and builds the cookie string from the
 * project's stored cookie value when it is constructed.
 */
package pelvalia.survey;

import androidx.lifecycle.ViewModel;

import app.preferences.PreferenceHelper;

import app.install.UrlSubstituter;
import app.pelvalia.AttendeeService;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyViewModel extends ViewModel {

    public final AttendeeService attendeeService;
    public final String cookie;

    public SurveyViewModel(UrlSubstituter localStorage, AttendeeService attendeeService) {
        super();
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(attendeeService, "attendeeService");
        this.attendeeService = attendeeService;
        // The cookie is fixed for the life of the instance, because localStorage is read only
        // here. For a stored value abc this gives "mobile=abc; path=/; Secure;", and a null value
        // is written as "null".
        this.cookie = "mobile=" + String.valueOf(PreferenceHelper.forProject(localStorage.projectContext).getCookieStore().getCookieValue()) + "; path=/; Secure;";
    }
}
