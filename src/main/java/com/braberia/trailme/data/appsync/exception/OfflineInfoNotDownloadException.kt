/*
 * Parameterless exception whose fixed message says offline information was not downloaded.
 */
package com.braberia.trailme.data.appsync.exception

class OfflineInfoNotDownloadException() : Exception("You haven't download the offline information") {}
