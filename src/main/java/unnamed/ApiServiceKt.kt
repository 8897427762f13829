@file:JvmName("ApiServiceKt")

package unnamed

import rx.Observable

/** ApiRepository.responseWrapperLogic for Kotlin callers: the reply's data on the main thread. */
fun <T> Observable<ApiResponse<T>>.responseWrapperLogic(): Observable<T> = ApiRepository.responseWrapperLogic(this)
