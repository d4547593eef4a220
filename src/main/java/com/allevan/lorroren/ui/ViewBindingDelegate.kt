/*
 * Gives a fragment a lazily inflated view binding that is tied to its view lifecycle. When the
 * fragment is created, the delegate starts watching the fragment's view lifecycle owners. Each
 * owner's onDestroy clears the cached binding, so the first read after the view is recreated
 * inflates a new one.
 */
package com.allevan.lorroren.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding: inflated on first use with the fragment's inflater, dropped when its view is destroyed. */
fun <T> Fragment.viewBinding(inflate: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> = FragmentViewBinding(this, inflate)

private class FragmentViewBinding<T>(fragment: Fragment, private val inflate: (LayoutInflater) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The owner is null while no view exists, so only non-null owners get their own
                // destroy observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    // The first read after a clear inflates with the fragment's current inflater and caches the
    // result.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: inflate(thisRef.layoutInflater).also { binding = it }
}
