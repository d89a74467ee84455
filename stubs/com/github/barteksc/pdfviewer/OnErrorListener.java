/*
 * Stand-in for AndroidPdfViewer's error callback (see PDFView in this folder): told why the
 * document could not be loaded.
 */
package com.github.barteksc.pdfviewer;

public interface OnErrorListener {
    void onError(Throwable t);
}
