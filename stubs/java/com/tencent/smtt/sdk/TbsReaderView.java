package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for TBS's document reader view (com.tencent.smtt.sdk.TbsReaderView). The real view
 * renders office documents and PDFs through the X5 core, a document engine that is downloaded to
 * the device; the served SDK refuses to create the view without it. This stand-in renders nothing:
 * it accepts the file types the reader opens and shows the opened file's name and size.
 */
public class TbsReaderView extends FrameLayout {

    /** Called back by the reader with its actions; this stand-in has none to report. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final String TYPES = " doc docx xls xlsx ppt pptx pdf txt epub ";

    private final TextView text;

    /**
     * The callback is never kept or called here; the TBS reader reports its actions through it.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the reader opens files of this type (the extension, without the dot). */
    public boolean preOpen(String fileType, boolean isWebView) {
        return fileType != null && TYPES.contains(" " + fileType.toLowerCase() + " ");
    }

    /** Opens the file named by the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        text.setText(file.getName() + "\n" + file.length() + " B");
    }

    public void onStop() {
    }
}
