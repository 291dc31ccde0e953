/*
 * TextView that marks itself selected in every constructor, because TextView scrolls
 * marquee-ellipsized text only while selected. Each constructor also runs initEditMode, which only
 * queries isInEditMode.
 */
package com.garlenor.infosoft.miniaturephotoeditor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView"})
public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
        initEditMode();
        selectForMarquee();
    }

    public MyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initEditMode();
        selectForMarquee();
    }

    public MyTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initEditMode();
        selectForMarquee();
    }

    private void initEditMode() {
        isInEditMode();
    }

    private void selectForMarquee() {
        setSelected(true);
    }
}
