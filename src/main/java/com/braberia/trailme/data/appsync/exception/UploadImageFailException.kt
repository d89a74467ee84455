/*
 * Parameterless exception with a fixed message reporting a failed image upload.
 */
package com.braberia.trailme.data.appsync.exception

class UploadImageFailException() : Exception("Image upload fail") {}
