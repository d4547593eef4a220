package pelvalia.accountdeletion

import account.AccountRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The account-deletion screen's state: null until a deletion ran, then its result. */
class DeleteAccountViewModel(
    private val service: DeleteAccountService,
    private val accountRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableResult = MutableStateFlow<DeleteAccountResult?>(null)
    val result: StateFlow<DeleteAccountResult?> = mutableResult

    /** Deletes the account of [email]; a deleted account's registration is removed from this device. */
    fun deleteAccount(email: String) {
        viewModelScope.launch(dispatcher) {
            val result = service.deleteAccount(email)
            if (result == DeleteAccountResult.SUCCESS) accountRepository.clear()
            mutableResult.value = result
        }
    }
}
