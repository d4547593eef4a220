package kotlinx.coroutines.flow

/** Stands for the flow that kotlinx.coroutines.flow.catch(flow, action) builds. */
class l_2<T>(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit) : Flow<T> by flow.catch(action)
