/*
 * Loads schedule pie-chart data for the id in its arguments when bound, then hands it to the view
 * as three levels of nested string maps. The role argument chooses which request is sent. Both
 * requests are unwrapped by responseWrapperLogic and shown with the loading transformer. The
 * returned data is serialized with Gson and parsed back into JSONObject levels before
 * onRegionsLoaded receives it. Errors go to errorAction, and the subscription is added to the
 * view's subscriptions.
 */
package com.valrelix.sz.ui.yuesao

import com.garravio.base.ui.base.BasePresenter
import org.json.JSONObject
import unnamed.ApiService
import com.google.gson.Gson
import unnamed.RegionMapListener
import unnamed.YuesaoSchedulePieRequest
import unnamed.DataResult as YuesaoSchedulePieResponse
import unnamed.YuyingSchedulePieRequest
import unnamed.errorAction
import unnamed.loadingTransformer
import unnamed.responseWrapperLogic
import unnamed.subscribeTo

class MonthChartPresenter : BasePresenter<RegionMapListener>() {
    override fun onBind() {
        val id = arguments.getLong("id")
        // Role 2 sends YuyingSchedulePieRequest, and every other value sends
        // YuesaoSchedulePieRequest. Both requests use the same response type.
        val apiLoader = when (arguments.getInt("role")) {
            2 -> ApiService.send<YuesaoSchedulePieResponse>(YuyingSchedulePieRequest(id), true).responseWrapperLogic()
            else -> ApiService.send<YuesaoSchedulePieResponse>(YuesaoSchedulePieRequest(id), true).responseWrapperLogic()
        }
        apiLoader
                .compose(loadingTransformer())
                .subscribe({
                    // data is a three-level JSON object, flattened into nested string maps
                    mvpView.onRegionsLoaded((`mGson$delegate`.value as Gson).toJson(it.data).toString().let { jsonString ->
                        val jsonRoot = JSONObject(jsonString)
                        // Each outer and middle value is read with getString and then parsed again
                        // as a JSONObject. If a value at those levels is not an object, the parse
                        // throws inside the success callback.
                        hashMapOf<String, HashMap<String, HashMap<String, String>>>().apply {
                            jsonRoot.keys().forEach { outerKey ->
                                put(outerKey, JSONObject(jsonRoot.getString(outerKey)).let { middle ->
                                    hashMapOf<String, HashMap<String, String>>().apply {
                                        middle.keys().forEach { middleKey ->
                                            put(middleKey, JSONObject(middle.getString(middleKey)).let { inner ->
                                                hashMapOf<String, String>().apply {
                                                    // Innermost values are stored as text, so
                                                    // {"a":{"b":{"c":1}}} becomes a → b → c → "1".
                                                    inner.keys().forEach { innerKey ->
                                                        put(innerKey, inner.getString(innerKey))
                                                    }
                                                }
                                            })
                                        }
                                    }
                                })
                            }
                        }
                    })
                }, ::errorAction)
                .subscribeTo(mvpView.getSubscriptions())
    }
}
