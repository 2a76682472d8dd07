// Stand-in for the GreedyGame SDK's network response (response.Response).
package response

/** parsedResponse is null when the body could not be parsed. */
class Response<T>(val statusCode: Int, val parsedResponse: T?)
