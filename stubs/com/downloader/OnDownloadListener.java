/*
 * Stand-in for PRDownloader's completion callback (see PRDownloader in this folder).
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
