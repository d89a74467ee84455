/*
 * Parameterless exception with a fixed message reporting that the user already exists.
 */
package com.braberia.trailme.data.appsync.exception

class UserAlreadyExistException() : Exception("User already exist") {}
