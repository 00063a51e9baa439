// Stand-in for TwinklingRefreshLayout (not served): a refresh header.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Refresh header the layout drives.
 */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish();

    void reset();
}
