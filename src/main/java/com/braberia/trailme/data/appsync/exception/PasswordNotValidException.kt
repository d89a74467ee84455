/*
 * Parameterless exception with a fixed message reporting an invalid password.
 */
package com.braberia.trailme.data.appsync.exception

class PasswordNotValidException() : Exception("Password is not valid") {}
