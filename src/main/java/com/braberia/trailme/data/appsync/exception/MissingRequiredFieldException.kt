/*
 * Parameterless exception with a fixed message reporting a missing required field.
 */
package com.braberia.trailme.data.appsync.exception

class MissingRequiredFieldException() : Exception("Missing required field") {}
