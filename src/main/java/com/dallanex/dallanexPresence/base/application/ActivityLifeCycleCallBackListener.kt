/*
 * Checks, each time the home screen resumes for a user stored as registered, whether the server
 * still accepts that user. On error code 9009 it clears local data and sends the user back to
 * registration. onActivityResumed is the only callback with a body. The check is asynchronous: its
 * callback clears data on an IO coroutine and shows a dialog whose OK button resets the flag,
 * opens RegisterActivity and finishes the home activity.
 */
package com.dallanex.dallanexPresence.base.application

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.alert
import com.dallanex.dallanexPresence.common.extensions.positiveButton
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityLifeCycleCallBackListener : Application.ActivityLifecycleCallbacks {


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

        // The preference gate skips the server call for unregistered users, and the HomeActivity
        // test limits it to that one screen.
        if (KSAppPreference.isRegisterUser()) {
            if (activity is HomeActivity) {
                DallanexManager.getInstance().fetchServiceManagerInteractor().validateAuthorizedUser { response ->
                    if (response != null && response.error == null) {
                        DallanexLogger.i("userStatus", "user is registered")
                    } else if (response?.error?.code == 9009) {
                        DallanexLogger.i("userStatus", "Invalid Token - User is logged out")
                        // The new IO scope is not tied to the activity, so clearing is not
                        // cancelled when the activity finishes and may still run while the dialog
                        // shows.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppUtils.clearData(activity)
                        }
                        activity.alert {
                            setTitle(context.getString(R.string.title))
                            setMessage("You are no longer registered on this device.")
                            positiveButton(activity.getString(R.string.ok)) {
                                // The registered flag changes only inside the OK handler, not when
                                // the error arrives.
                                KSAppPreference.setRegisteredUser(false)
                                val intent = Intent(activity, RegisterActivity::class.java)
                                // bundleOf() with no arguments adds an empty bundle, so
                                // RegisterActivity gets no extras.
                                intent.putExtras(bundleOf())
                                activity.startActivity(intent)
                                activity.finish()
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
