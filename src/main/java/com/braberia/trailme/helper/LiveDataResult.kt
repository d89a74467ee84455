package com.braberia.trailme.helper

/**
 * The outcome of one request: the value on success, or the error that stopped it.
 */
class LiveDataResult<T>(val success: T?, val error: Exception?)
