/*
 * Stand-in for AndroidPdfViewer's load-complete callback (see PDFView in this folder): told the
 * page count once the document has loaded.
 */
package com.github.barteksc.pdfviewer;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
