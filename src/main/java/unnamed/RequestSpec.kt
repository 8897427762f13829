package unnamed

/**
 * One call as JsonRequest sends it: the address, the request whose fields make the "param" form
 * field, and the endpoint that says what its reply's data is.
 */
class RequestSpec(val url: String, val params: Any, val endpoint: Endpoint)
