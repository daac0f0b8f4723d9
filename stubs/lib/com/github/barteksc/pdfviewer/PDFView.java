/*
 * Stand-in for the PDF viewer view of android-pdf-viewer (com.github.barteksc:android-pdf-viewer),
 * whose AAR the registry does not serve. It is a plain view: fromBytes(...).load() takes the
 * document the screens give it and keeps it; it renders nothing. The screens set no callbacks.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PDFView extends View {
    private byte[] document;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public final class Configurator {
        private final byte[] bytes;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public void load() {
            document = bytes;
            invalidate();
        }
    }
}
