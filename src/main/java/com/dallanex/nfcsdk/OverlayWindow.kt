/*
 * Shows the popup_window layout as a full-width, non-focusable overlay pinned to the top of the
 * screen, then removes it again after two seconds. The view and layout params are built once in
 * init, so each instance owns one view that open attaches and close detaches. Because the window
 * type is TYPE_APPLICATION_OVERLAY, adding the view needs the draw-over-other-apps permission, and
 * failures there are caught and logged.
 */
package com.dallanex.nfcsdk

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dallanex.kastlesdk.R
import com.dallanex.nfcsdk.logger.NFCLogger

class OverlayWindow(private val context: Context) {

    private val mView: View
    private var mParams: WindowManager.LayoutParams? = null
    private val mWindowManager: WindowManager
    private val layoutInflater: LayoutInflater
    init {

        mParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = layoutInflater.inflate(R.layout.popup_window, null)

        mParams?.gravity = Gravity.TOP
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun open() {

        try {
            // A null window token and a null parent mean the view is not attached, so a second
            // open while it is showing is only logged.
            if (mView.windowToken == null) {
                if (mView.parent == null) {
                    NFCLogger.d("open","view ready")
                    mWindowManager.addView(mView, mParams)
                    // The 2000 ms delay is posted on the main looper, so close runs on the main
                    // thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        close()
                    }, 2000)
                }
                else{
                    NFCLogger.d("Overlay Window : open", "view parent not null.")

                }
            }
            else{
                NFCLogger.d("Overlay Window : open", "view window token not null.")

            }

        } catch (e: Exception) {
            NFCLogger.d("Error1", e.toString())
        }
    }

    fun close() {
        try {
            // remove the view from the window
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Uses a freshly fetched WindowManager, and any exception during removal is caught and
            // logged.
            wm.removeView( mView)
            // invalidate the view
            mView.invalidate()
            // remove all views
            val parent = mView.parent as ViewGroup
            parent.removeAllViews()
        } catch (e: Exception) {
            NFCLogger.d("Error2", e.toString())
        }
    }


}
