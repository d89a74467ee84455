/*
 * Parameterless exception with a fixed message reporting an internal server error.
 */
package com.braberia.trailme.data.appsync.exception

class ServerErrorException() : Exception("Internal server error") {}
