// Stand-in for ultra-ptr with load-more (the served 1.0.11 lacks it)
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Handler for {@link PtrFrameLayout}: a pull down may start a refresh while the content is at its
 * top, a pull up may start a load-more while the content is at its bottom.
 */
public abstract class PtrDefaultHandler2 {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(content);
    }

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(content);
    }

    /** True when the content cannot scroll further up, i.e. it shows its top. */
    private static boolean checkContentCanBePulledDown(View content) {
        return content != null && !content.canScrollVertically(-1);
    }

    /** True when the content cannot scroll further down, i.e. it shows its bottom. */
    private static boolean checkContentCanBePulledUp(View content) {
        return content != null && !content.canScrollVertically(1);
    }
}
