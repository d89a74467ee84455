/*
 * Stand-in for PRDownloader's error (see PRDownloader in this folder): either the server answered
 * with an error status, or the connection or the file write failed.
 */
package com.downloader;

public final class Error {

    private final boolean serverError;
    private final String serverErrorMessage;
    private final Exception connectionException;

    Error(boolean serverError, String serverErrorMessage, Exception connectionException) {
        this.serverError = serverError;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    @Override
    public String toString() {
        return serverError ? "Error(server: " + serverErrorMessage + ")"
                : "Error(connection: " + connectionException + ")";
    }
}
