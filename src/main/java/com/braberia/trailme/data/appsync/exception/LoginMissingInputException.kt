/*
 * Parameterless exception with a fixed message reporting a missing username or password.
 */
package com.braberia.trailme.data.appsync.exception

class LoginMissingInputException() : Exception("Missing input username or password") {}
