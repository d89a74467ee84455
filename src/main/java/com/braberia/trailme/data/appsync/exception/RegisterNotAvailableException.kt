/*
 * Parameterless exception with a fixed message saying registration is not available.
 */
package com.braberia.trailme.data.appsync.exception

class RegisterNotAvailableException() : Exception("Register not available") {}
