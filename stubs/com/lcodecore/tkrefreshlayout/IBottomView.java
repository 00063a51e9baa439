// Stand-in for TwinklingRefreshLayout (not served): a load-more footer.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Load-more footer the layout drives.
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
