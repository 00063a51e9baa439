// Stand-in for ultra-ptr with load-more (the served 1.0.11 lacks it)
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/** The pull-to-refresh frame as used from layouts; behaves as {@link PtrFrameLayout}. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
