package ui.view

import android.view.View

/** Kotlin's call of [ViewClickExtensionsKt.setDebouncedClickListener]: taps closer than [debounceMs] count once. */
fun View.setDebouncedClickListener(debounceMs: Int, onClick: (View) -> Unit) =
    ViewClickExtensionsKt.setDebouncedClickListener(this, debounceMs, onClick)
