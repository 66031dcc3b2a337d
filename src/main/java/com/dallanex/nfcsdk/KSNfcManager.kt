/*
 * Holds the process-wide state of the NFC SDK: the host Application, its application context and
 * one status callback. initializeNFC must run first, because it stores the Application that
 * initializeLogger needs and then has NFCServiceModel reload the saved site data. Status updates
 * reach the host through the registered callback. The internal overload posts them to the main
 * thread, while the Context overload calls the callback directly and then shows a local
 * notification on a successful unlock. saveSiteData updates the in-memory list and writes it as
 * JSON under the same key that NFCServiceModel reads back.
 */
package com.dallanex.nfcsdk

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.dallanex.nfcsdk.callbacks.KSNfcServiceStatusCallback
import com.dallanex.nfcsdk.common.NFCServiceModel
import com.dallanex.nfcsdk.logger.NFCLogger
import com.dallanex.nfcsdk.logger.NFCLoggerBuilder
import com.dallanex.nfcsdk.models.KSNfcStatus
import com.dallanex.nfcsdk.models.NFCSiteNetworkData
import com.dallanex.nfcsdk.preferences.KSSharedPrefsNFCUtil
import com.dallanex.nfcsdk.utils.Utility

object KSNfcManager {
    /**
     * Only one listener is kept, so registering again replaces the earlier one.
     */
    private var nfcStatusCallback: KSNfcServiceStatusCallback? = null
    private var mApplication: Application? = null
    private var mAppContext: Context? = null

    fun initializeNFC(application: Application) {
        mApplication = application
        mAppContext = application.applicationContext
        // Runs after mApplication is set, because initializeLogger does nothing while it is null.
        initializeLogger()
        NFCServiceModel.process()
    }

    fun registerNFCCallback(callback: KSNfcServiceStatusCallback) {
        nfcStatusCallback = callback
    }

    fun unregisterNFCCallback() {
        this.nfcStatusCallback = null
    }

    fun getApplication(): Application? {
        return mApplication
    }

    val applicationContext: Context?
        get() = mAppContext

    fun setContext(application: Application) {
        mAppContext = application.applicationContext
        mApplication = application
    }

    internal fun sendNfcUpdates(status: KSNfcStatus) {
        if (nfcStatusCallback != null) {
            NFCLogger.i("KSNfcManager", "sendNfcUpdates")
            // The callback is read again when the posted block runs, so an unregister in between
            // drops the update.
            Handler(Looper.getMainLooper()).post {
                nfcStatusCallback?.onResponse(status)
            }

        } else {
            NFCLogger.i(
                "KSNfcManager", "sendNfcUpdates : callback is null, will send local notification."
            )

        }
    }

    /**
     * Unlike the internal overload, this calls the callback on the current thread and always goes
     * on to check for a local notification afterwards.
     */
    fun sendNfcUpdates(status: KSNfcStatus, context : Context) {
        if (nfcStatusCallback != null) {
            NFCLogger.i("KSNfcManager", "sendNfcUpdates")
            nfcStatusCallback?.onResponse(status)


        }
        NFCLogger.i("KSNfcManager", "sendNfcUpdates : sending local notification.")
        if (status is KSNfcStatus.UnlockStatus) {
            if ((status as KSNfcStatus.UnlockStatus).status) {
                Utility.showLocalNotification("NFC Reader Unlocked.", context)
            }
            else{
                NFCLogger.i("KSNfcManager : sendNfcUpdates: ", "NFC Reader not Unlocked.")

            }
        }
    }

    fun saveSiteData(siteNetworkDataList: List<NFCSiteNetworkData>?) {
        NFCLogger.i("KSNfcManager", " NFC saveSiteData ")
        NFCServiceModel.setSiteData(siteNetworkDataList)
        val json = Gson().toJson(siteNetworkDataList)
        KSSharedPrefsNFCUtil.putString("SiteDataKey", json)

    }

    private fun initializeLogger() {
        if (mApplication != null) {
            NFCLoggerBuilder().setApplication(mApplication!!).setCrashLogsEnabled(true).build()

        }
    }
}
