/*
 * A suspending contract for deleting the account of a given user, which resolves to a
 * DeleteAccountResult.
 */
package pelvalia.accountdeletion;

import kotlin.coroutines.Continuation;

public interface DeleteAccountService {

    Object deleteAccount(String userID, Continuation<? super DeleteAccountResult> continuation);
}
