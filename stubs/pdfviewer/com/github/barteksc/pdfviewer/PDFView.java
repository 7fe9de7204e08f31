/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), written for this project. It is
 * not the library's code.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;

/**
 * Shows the first page of a PDF file as a bitmap in an ImageView child, rendered with
 * android.graphics.pdf.PdfRenderer: {@code pdfView.fromFile(file).load()}. If the file cannot be
 * opened or rendered the view stays empty and getPageCount() is 0.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    private static final int MAX_SIDE = 2048;

    private final ImageView pageView;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageView.setAdjustViewBounds(true);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Number of pages of the last loaded document (0 before loading or when loading failed). */
    public int getPageCount() {
        return pageCount;
    }

    /** Loads a document given to {@link #fromFile(File)}. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Opens, renders and shows the file at once on the calling thread, and only page 0
         * appears. The library instead decodes in the background and shows every page, with
         * scrolling and zoom.
         */
        public void load() {
            loadFile(file);
        }
    }

    private void loadFile(File file) {
        pageCount = 0;
        pageView.setImageDrawable(null);
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            pageCount = renderer.getPageCount();
            if (pageCount > 0) {
                PdfRenderer.Page page = renderer.openPage(0);
                try {
                    // Page size is in points (1/72 inch); render at the screen density.
                    float scale = getResources().getDisplayMetrics().densityDpi / 72f;
                    int width = Math.max(1, Math.round(page.getWidth() * scale));
                    int height = Math.max(1, Math.round(page.getHeight() * scale));
                    float shrink = Math.min(1f, MAX_SIDE / (float) Math.max(width, height));
                    width = Math.max(1, Math.round(width * shrink));
                    height = Math.max(1, Math.round(height * shrink));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pageView.setImageBitmap(bitmap);
                } finally {
                    page.close();
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot show " + file, e);
        } finally {
            if (renderer != null) {
                try {
                    renderer.close();
                } catch (RuntimeException ignored) {
                    // already closed or never opened natively
                }
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
        }
    }
}
