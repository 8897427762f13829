/*
 * Volley request whose body parameters go out as one encoded form field and whose response is
 * parsed in two passes. The whole body is first parsed into the common response type, then its
 * "data" field is parsed again with the endpoint's own type and stored on the result. Any failure
 * becomes a ParseError for the error listener, and successes go to the given listener.
 */
package unnamed

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset
import org.json.JSONObject

open class JsonRequest<T>(private val requestBody: RequestSpec, private val listener: Response.Listener<ApiResponse<T>>, errorListener: Response.ErrorListener) :
    Request<ApiResponse<T>>(requestBody.url,errorListener) {


    final override fun getParams(): MutableMap<String, String> {
        // Every parameter is packed by Endpoint.encodeParams into the single "param" field; final
        // stops subclasses from sending any other fields.
        return mutableMapOf("param" to Endpoint.encodeParams(requestBody.params))
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ApiResponse<T>> {
        // The "data" field carries the payload as a nested JSON string.
        try {
            // The body is decoded with the charset named in the response headers, or
            // HttpHeaderParser's default when none is given.
            val jsonStr = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            val type = requestBody.endpoint.type

            val result = Endpoint.jsonParser.fromJson<Any>(jsonStr, Endpoint.responseType()) as ApiResponse<T>

            // getString throws when "data" is missing, which the catch below turns into a
            // ParseError.
            val data = JSONObject(jsonStr).getString("data")
            result.data =  Endpoint.jsonParser.fromJson(data,type)
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            // Any exception, including a bad charset name or malformed JSON, is reported as a
            // ParseError instead of being thrown.
            return Response.error(ParseError(e))
        }

    }

    final override fun deliverResponse(response: ApiResponse<T>) {
        listener.onResponse(response)
    }
}
