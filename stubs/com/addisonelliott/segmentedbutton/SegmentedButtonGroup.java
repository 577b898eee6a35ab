// Stand-in for addisonElliott's SegmentedButton library (com.addisonelliott.segmentedbutton
// .SegmentedButtonGroup, not served by the registry): a plain horizontal LinearLayout of its buttons.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
