/*
 * Stand-in for PRDownloader's download request (see PRDownloader in this folder): one HTTP GET
 * whose body is written to dirPath/fileName.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Starts the download and returns its id; the listener is told on the main thread. */
    public int start(OnDownloadListener listener) {
        // Ids count up from 1 with each start, so repeating the same download gets a new id;
        // PRDownloader instead derives the id from the url, directory and file name.
        int id = NEXT_ID.getAndIncrement();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Error error = null;
            File target = new File(dirPath, fileName);
            File partial = new File(dirPath, fileName + ".temp");
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    error = new Error(true, "HTTP " + response.code() + " " + response.message(), null);
                } else {
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(partial)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    if (target.exists() && !target.delete() || !partial.renameTo(target)) {
                        throw new IOException("Could not write " + target);
                    }
                }
            } catch (Exception e) {
                partial.delete();
                error = new Error(false, null, e);
            }
            Error result = error;
            main.post(() -> {
                if (result == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(result);
                }
            });
        }, "PRDownloader-" + id).start();
        return id;
    }
}
