/*
 * Parameterless exception with a fixed message saying a presign URL is unavailable.
 */
package com.braberia.trailme.data.appsync.exception

class PreSignURLNotAvailableException() : Exception("Get presign url not available") {}
