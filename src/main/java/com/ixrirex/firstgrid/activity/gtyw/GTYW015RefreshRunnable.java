/*
 * Refreshes GTYW015's list through its package-visible adapter and, in camera mode, runs the
 * post-scan header animation.
 */
package com.ixrirex.firstgrid.activity.gtyw;

class GTYW015RefreshRunnable implements Runnable {

    final GTYW015 activity;

    GTYW015RefreshRunnable(final GTYW015 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.GTYW015ListViewAdapter.notifyDataSetChanged();

        if (activity.isBolInputModel()) {
            activity.showAnimateAfterSuccessAPI();
        }
    }
}
