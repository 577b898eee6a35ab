// Stand-in for addisonElliott's SegmentedButton library (com.addisonelliott.segmentedbutton
// .SegmentedButtonGroup, not served by the registry): a plain horizontal LinearLayout of its buttons;
// a tap on one selects it and reports its position.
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

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(view -> {
                setPosition(position, true);
                listener.onPositionChanged(position);
            });
        }
    }

    public void setPosition(int position, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
