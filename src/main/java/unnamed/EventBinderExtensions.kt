package unnamed

/**
 * onEvent with the event class taken from the type argument: `onEvent<FilterEvent> { ... }`.
 */
inline fun <reified T : ViewEvent> EventBinder.onEvent(noinline onNext: (T) -> Unit) = onEvent(T::class.java, onNext)
