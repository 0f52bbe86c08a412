/*
 * An ExpandView that supplies law_library_container through getLayoutId. The two shorter
 * constructors chain to the three-argument one, which calls initExpandView after the superclass
 * has been built.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.expandview.ExpandView;

public class LawLibraryExpandView extends ExpandView {
    public LawLibraryExpandView(Context context) {
        this(context, null);
    }

    public LawLibraryExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LawLibraryExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Placed only in this constructor, so every construction path reaches it.
        initExpandView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.law_library_container;
    }

}
