package di

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import geomap.getResolver
import injection.ParametersHolder

/**
 * The fragment's view model of type [VM], kept across re-creation by the fragment's ViewModelStore. The first
 * time, it is the app's ViewModel binding whose qualifier is [VM]'s class, given the values of [parameters].
 */
inline fun <reified VM : ViewModel> Fragment.argsViewModel(noinline parameters: () -> List<Any?>): Lazy<VM> =
    viewModels<VM> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return getResolver().get<ViewModel>(VM::class.java) { ParametersHolder(*parameters().toTypedArray()) } as T
            }
        }
    }
