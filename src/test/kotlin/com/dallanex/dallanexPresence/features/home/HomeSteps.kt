package com.dallanex.dallanexPresence.features.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dallanex.dallanexPresence.util.clearData
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLooper

/** Steps the Home tests share: the main looper's clock run on, the drawer, the MyDallanex PIN dialog, the server. */
class HomeSteps(val compose: ComposeTestRule, val app: App = App(compose)) {
    fun idle(millis: Long = 2000) {
        repeat((millis / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        compose.waitForIdle()
    }

    fun texts() = Screens.texts(compose)

    /** Waits for what the user should see, letting the app's timers run. */
    fun until(check: () -> Boolean) = compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); check() }

    fun drawer(label: String) {
        compose.onNode(hasContentDescription("HamIcon")).performClick()
        idle(1000)
        app.tap(label)
        idle()
    }

    /** The phone has no biometric hardware, so the MyDallanex tab asks for the app PIN. */
    fun openPinDialog() {
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(false)
        app.tap("myDallanex")
        app.waitFor("Forgot")
    }

    fun webView(): WebView? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return Screens.current()?.window?.decorView?.let(::find)
    }

    /** A fresh install: the earlier phone released on the server, the app's DataStore (held in memory between tests) empty. */
    fun reset() {
        scenario?.let { runCatching { it.close() } }
        release()
        runBlocking { app.context.clearData() }
    }

    private var scenario: ActivityScenario<Activity>? = null

    fun home() = reset().let { app.home().also { scenario = it } }

    fun release() = (URL(StubServer.root + "Sdk/devices/" + app.email).openConnection() as HttpURLConnection).run {
        requestMethod = "DELETE"; responseCode
    }

    fun post(path: String, body: JSONObject, token: String? = null): JSONObject =
        (URL(StubServer.root + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("SecurityToken", it) }
            outputStream.use { it.write(body.toString().toByteArray()) }
            JSONObject(inputStream.bufferedReader().readText())
        }

    /** The cardholder registers on another phone: validate user, temporary PIN from the mailbox, device key. */
    fun registerOnAnotherPhone() {
        val token = post("Sdk/api/ValidateUser", JSONObject().put("EmailId", app.email)).getJSONObject("Data").getString("SecurityToken")
        val key = "04" + "ab".repeat(64)
        post("Sdk/api/4.2/RegisterSdkMobileUserWithTempPin", JSONObject().put("TemporaryPin", app.mailedPin()).put("PKOCHexString", key), token)
    }
}
