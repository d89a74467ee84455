/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer). The real view renders
 * pages with native pdfium code that can't run on a JVM. This one keeps the document it is given:
 * load() reads the stream off the main thread, checks that it is a PDF and counts its pages, then
 * calls back on the main thread as the viewer would: onLoad with the page count, or onError with
 * the cause. It draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private byte[] document;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the set-up of a document read from the stream; nothing is read before load(). */
    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** The bytes of the document last loaded, or null while none has loaded. */
    public byte[] getDocument() {
        return document;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public void load() {
            document = null;
            pageCount = 0;
            new Thread(() -> {
                try {
                    byte[] bytes = readAll(stream);
                    int pages = countPages(bytes);
                    mainHandler.post(() -> {
                        document = bytes;
                        pageCount = pages;
                        if (onLoadCompleteListener != null) {
                            onLoadCompleteListener.loadComplete(pages);
                        }
                    });
                } catch (Throwable t) {
                    mainHandler.post(() -> {
                        if (onErrorListener != null) {
                            onErrorListener.onError(t);
                        }
                    });
                }
            }, "PDFView-load").start();
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static int countPages(byte[] bytes) throws IOException {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File format not supported: not a PDF document");
        }
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("The PDF document has no pages");
        }
        return pages;
    }
}
