package api

/** The signed-in user's token, which the requests that need a user send. */
var authToken: String = ""
