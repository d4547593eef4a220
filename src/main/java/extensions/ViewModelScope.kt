package extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope (cancelled when the view model is cleared). */
val ViewModel.scope: CoroutineScope
    get() = viewModelScope
