/*
 * Checks the logging interactor's export: it builds the logger, initialises the manager, and waits
 * on a latch for the asynchronous export callback. It then opens the returned content URI with the
 * PDF password and searches the text of every page for report sections.
 */
package com.dallanex.logger

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.logger.logutility.DallanexLoggerBuilder
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK logging interactor's export: a password-protected report PDF behind the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogExportTest {
    @Test
    fun exportWritesAnOpenablePdfSharedThroughTheFileProvider() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // The logger is built before the manager is initialised, with crash logs turned off.
        DallanexLoggerBuilder().setApplication(app).setCrashLogsEnabled(false).build()
        DallanexManager.getInstance().init(app, null)

        var uri: Uri? = null
        val done = CountDownLatch(1)
        // The export reports back through a callback, so the URI is captured and the latch
        // released inside it.
        DallanexManager.getInstance().fetchLoggingInteractor().exportLogs { uri = it.fileUri; done.countDown() }
        assertTrue(done.await(20, TimeUnit.SECONDS))

        assertEquals("com.dallanex.dallanexPresence.fileprovider", uri!!.authority)
        // The PDF is read through the content resolver, as a receiving app would read it, and it
        // only opens with this password.
        val reader = PdfReader(app.contentResolver.openInputStream(uri!!), "PDF_PASSWORD_PLACEHOLDER".toByteArray())
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
        // "Readers Count:0" holds because this test never registers a user or refreshes readers.
        assertTrue(text, text.contains("User Preference Status") && text.contains("Readers Count:0"))
    }
}
