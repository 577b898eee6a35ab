package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.j_2;

import tv.remote.control.lg.R;

public final class TitleBindingImpl extends TitleBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // textview_title lands in slot 1. Slot 0 is the LinearLayout root, hence the count of 2
        // passed to P0.
        sViewsWithIds.put(R.id.textview_title, 1);
    }


    public long mDirtyFlags;

    public TitleBindingImpl(View view) {
        this(view, j_2.P0(view, 2, null, sViewsWithIds));
    }

    private TitleBindingImpl(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[1]);

        mDirtyFlags = -1L;

        ((LinearLayout) objArr[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        N0();
    }

    @Override
    public final void I0() {
        // Nothing is bound. A pass only clears the bit N0 set, after which L0 reports false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void N0() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        S0();
    }

    @Override
    public final boolean Q0(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
