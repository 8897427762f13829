package unnamed

import com.garravio.base.ui.base.BaseFragment

/**
 * Kotlin form of SubscriberDslKt: `subscribe { onEvent<X> { ... } }` on a screen.
 */
fun BaseActivity.subscribe(init: EventBinder.() -> Unit): EventBinder = SubscriberDslKt.subscribe(this, init)

/**
 * The same binder for fragments; init declares the onEvent handlers.
 */
fun BaseFragment.subscribe(init: EventBinder.() -> Unit): EventBinder = SubscriberDslKt.subscribe(this, init)
