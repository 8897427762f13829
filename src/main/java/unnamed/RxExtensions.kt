/*
 * Forwards to RxUtils so Kotlin code can call its helpers as extensions or top-level functions,
 * and adds a lambda subscribe. Where an extension and a top-level function would compile to the
 * same static signature, @JvmName gives one of them another name.
 */
package unnamed

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Kotlin forms of the RxUtils helpers.
 */
fun errorAction(error: Throwable) = RxUtils.errorAction(error)

fun <T> loadingTransformer(loading: StateListener): Observable.Transformer<T, T> = RxUtils.loadingTransformer(loading)

@JvmName("loadingTransformerOf")
fun <T> StateListener.loadingTransformer(): Observable.Transformer<T, T> = RxUtils.loadingTransformer(this)

fun <T> bindToLifecycle(owner: Any): Observable.Transformer<T, T> = RxUtils.bindToLifecycle(owner)

fun Subscription.addTo(subscriptions: CompositeSubscription) = RxUtils.subscribeTo(this, subscriptions)

@JvmName("subscribeToOf")
fun Subscription.subscribeTo(subscriptions: CompositeSubscription) = RxUtils.subscribeTo(this, subscriptions)

fun subscribeTo(subscription: Subscription, subscriptions: CompositeSubscription) = RxUtils.subscribeTo(subscription, subscriptions)

/**
 * Errors go to errorAction unless another handler is given.
 */
fun <T> Observable<T>.subscribeTo(onNext: (T) -> Unit, onError: (Throwable) -> Unit = ::errorAction): Subscription =
        subscribe({ onNext(it) }, { onError(it) })
