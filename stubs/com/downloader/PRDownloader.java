/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader), which is
 * not served. download(url, dirPath, fileName).build().start(listener) fetches the URL over HTTP
 * with OkHttp on a background thread, writes the body to dirPath/fileName and reports the outcome
 * to the listener on the main thread.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private static Context context;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        PRDownloader.context = context == null ? null : context.getApplicationContext();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
