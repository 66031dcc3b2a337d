/*
 * Sets up the process at start: the DallanexManager SDK with a BLE failure callback, visitor
 * management when stored profile data is complete, the lifecycle listener, the logger, AppCenter
 * analytics and crash reporting, and the permission library. Both SDK instances are kept in fields
 * and exposed through getDallanexManager and vmManager. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.dallanex.dallanexPresence.base.application

import android.content.Context

import androidx.multidex.MultiDex

import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.KSBLEFailureCallback
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.logutility.DallanexLoggerBuilder
import com.dallanex.visitormanagement.ui.VMManager
import com.markodevcic.peko.PermissionRequester
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import dagger.hilt.android.HiltAndroidApp

import kotlin.jvm.JvmName

@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {
    private var dallanexManager: DallanexManager? = null
    private var ksBleFailureCallback: KSBLEFailureCallback? = null
    private var mVmManager: VMManager? = null
    private var TAG = "BaseApplication"
    override fun onCreate() {
        // The SDK is initialised before the lifecycle callbacks are registered. The callbacks call
        // DallanexManager.getInstance() on resume.
        super.onCreate()
        initDallanexSDK()
        initializeVMSDK()
        registerActivityLifecycleCallbacks(ActivityLifeCycleCallBackListener())

        if ("production" == "gl_sysdev" || "production" == "jbg_smith_Glsysdev" ||
            "production" == "dallanex_sysdev" || "production" == "jbg_smith_DallanexSysDev" ||
            "production" == "dallanex_sysdev1" || "production" == "mk5_environment"
        ) {
            AppUtils.handleSSLHandshake()
        }
        DallanexLoggerBuilder().setApplication(this).setCrashLogsEnabled(true).build()

        AppCenter.start(
            this,
            "YOUR_APPCENTER_APP_SECRET",
            Analytics::class.java, Crashes::class.java
        )
        PermissionRequester.initialize(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install belongs here so secondary dex files are loaded before onCreate touches
        // classes that live in them.
        MultiDex.install(this)
    }

    private fun initDallanexSDK() {
        // Only error codes 5 and 4 are handled, each by logging and showing the model's message as
        // a toast; any other code is ignored.
        ksBleFailureCallback = KSBLEFailureCallback { model ->
            if (model.errorCode == 5) {
                DallanexLogger.e(TAG, "init Dallanex SDK RESTART_PROCESS_ON_GATT_CONNECTION_FAILED")
                this@BaseApplication.showToast(model.errorMessage)
            } else if (model.errorCode == 4) {
                DallanexLogger.e(TAG, "init Dallanex SDK RESTART_PROCESS_ON_SCANNING_FAILED")
                this@BaseApplication.showToast(model.errorMessage)
            }

        }
        // The singleton is kept in a field so getDallanexManager can return it, and the callback
        // field holds the listener passed to init.
        dallanexManager = DallanexManager.getInstance()
        dallanexManager?.init(this, ksBleFailureCallback)
    }



    /**
     * Init runs only when token, names, email, card holder id, enterprise name and country id are
     * non-null and the enterprise id is not "0"; on a fresh install with no saved profile, init is
     * skipped but mVmManager still holds the instance.
     */
    fun initializeVMSDK() {
        mVmManager = VMManager.instance
        DallanexLogger.i(TAG, "initializeVMSDK: visitor management instance get")
        if (mVmManager != null &&
            KSAppPreference.getSecurityToken() != null && KSAppPreference.getFirstName() != null
            && KSAppPreference.getLastName() != null && KSAppPreference.getEmailId() != null
            && KSAppPreference.getPrimaryUserCardHolderId() != null
            && KSAppPreference.getEnterpriseID() != "0" && KSAppPreference.getEnterpriseName() != null
            && KSAppPreference.getCountryID() != null
        )
            // The !! cannot throw here, because the condition checked mVmManager for null and
            // nothing in between reassigns it.
            mVmManager!!.init(this)
    }



    /**
     * Java callers see this method as getDallanexManager1.
     */
    @JvmName("getKastleManager1")
    fun getDallanexManager(): DallanexManager? {
        // Null only until initDallanexSDK has run in onCreate.
        return dallanexManager
    }


    /**
     * Non-null does not mean initialised, since the instance is stored even when init was skipped.
     */
    val vmManager: VMManager?
        get() = mVmManager
}
