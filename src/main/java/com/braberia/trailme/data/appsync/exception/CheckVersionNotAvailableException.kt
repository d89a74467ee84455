/*
 * Parameterless exception with a fixed message saying version checking is unavailable.
 */
package com.braberia.trailme.data.appsync.exception

class CheckVersionNotAvailableException() : Exception("Check version not available") {}
