/*
 * Parameterless exception whose fixed message asks the user to check internet connectivity.
 */
package com.braberia.trailme.data.appsync.exception

class NetworkIsNotAvailable() : Exception("Make sure your device is connected to the internet.") {}
