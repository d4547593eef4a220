package com.allevan.app.location

import injection.Injection
import logging.Logger2

/** The binding of [T] under [qualifier], looked up on first use (a receiver is created by the system, not by DI). */
internal inline fun <reified T : Any> lazyRegister(qualifier: Any? = Unit): Lazy<T> = lazy { Injection.scope().get<T>(qualifier) }

internal val logger: Logger2 get() = Injection.scope().logger
