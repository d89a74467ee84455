/*
 * Parameterless exception with a fixed message reporting an invalid nickname.
 */
package com.braberia.trailme.data.appsync.exception

class NicknameIsNotValidException() : Exception("Nickname is not valid") {}
