/*
 * Parameterless exception with a fixed message reporting an invalid email address.
 */
package com.braberia.trailme.data.appsync.exception

class EmailNotValidException() : Exception("Email is not valid") {}
