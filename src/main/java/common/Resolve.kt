package common

import app.utils.CallResult

/** The value of a container lookup; a failed lookup throws its error. */
fun resolve(result: CallResult): Any? = CallResult.unwrap(result)
