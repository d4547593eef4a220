/*
 * The two outcomes a delete-account call reports, success or failure.
 */
package pelvalia.accountdeletion;

public enum DeleteAccountResult {
    SUCCESS,
    FAIL
}
