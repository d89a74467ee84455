/*
 * Pairs a url with a fileKey; as a data class it has value equality.
 */
package com.braberia.trailme.data.appsync.model

data class PresignedUrlModel(
    val url : String,
    val fileKey : String
)
