/*
 * Function object that builds an InboxViewModel. u casts its first argument to InboxRepository and
 * its second to UrlSubstituter, then passes both to the view model constructor.
 * InboxViewModelProvider calls it after resolving those two values.
 */
package app.inbox;

import ej.p_2;

import fj.i_2;
import fj.k;

import app.install.UrlSubstituter;

// Reference to the InboxViewModel constructor.
public final class InboxViewModelConstructor extends i_2 implements p_2 {
    /**
     * A single shared instance, used by InboxViewModelProvider.
     */
    public static final InboxViewModelConstructor INSTANCE = new InboxViewModelConstructor();

    public InboxViewModelConstructor() {
        super(2, InboxViewModel.class, "<init>",
                "<init>(Lcom/allevan/lorroren/inbox/NotificationsManager;Lcom/allevan/core/localstorage/LocalStorage;)V",
                0);
    }

    @Override
    public final Object u(Object o, Object o1) {
        InboxRepository repository = (InboxRepository) o;
        UrlSubstituter localStorage = (UrlSubstituter) o1;
        k.e(repository, "p0");
        k.e(localStorage, "p1");
        return new InboxViewModel(repository, localStorage);
    }
}
