package app.coroutines.produce

import kotlinx.coroutines.channels.ProducerScope

/** Stands for kotlinx.coroutines.channels.ProducerScope, the receiver of produce { } and channelFlow { }. */
typealias ResultSink<E> = ProducerScope<E>
