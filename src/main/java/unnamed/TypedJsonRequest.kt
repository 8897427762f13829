/*
 * Variant of JsonRequest that parses the whole body twice, first into the common response type and
 * then with the endpoint's own type. The second result is stored as data, so the endpoint type
 * must describe the full response rather than a nested "data" field. Parameter encoding and
 * delivery are the same as in JsonRequest.
 */
package unnamed

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

class TypedJsonRequest<T>(private val requestBody: RequestSpec, private val listener:Response.Listener<ApiResponse<T>>, errorListener: Response.ErrorListener) : JsonRequest<T>(requestBody,listener,errorListener) {

    override fun parseNetworkResponse(response: NetworkResponse): Response<ApiResponse<T>> {
        try {
            val jsonStr = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            val type = requestBody.endpoint.type
            val result = Endpoint.jsonParser.fromJson<Any>(jsonStr, Endpoint.responseType()) as ApiResponse<T>
            // Unlike the parent, no "data" field is read, so a response without one still parses.
            result.data = Endpoint.jsonParser.fromJson(jsonStr, type)
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            // Any parsing or charset failure goes to the error listener as a ParseError.
            return Response.error(ParseError(e))
        }
    }
}
