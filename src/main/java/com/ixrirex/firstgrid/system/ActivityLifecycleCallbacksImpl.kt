/*
 * Logs activity creation and destruction through Logger at error level, giving the activity's
 * local class name and intent action. The other lifecycle callbacks are empty.
 */
package com.ixrirex.firstgrid.system

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.orhanobut.logger.Logger

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity?) {
        // The ?. chains log null for a missing activity or intent rather than throwing.
        Logger.e("on activity destroyed: %s action %s" ,activity?.localClassName,activity?.intent?.action)
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        Logger.e("on activity created: %s action %s,has state %s" ,activity?.localClassName,activity?.intent?.action ,savedInstanceState == null)
    }

    override fun onActivityStopped(activity: Activity?) {
    }
}
