/*
 * Opens the contact screen from the drawer, taps the support address and checks the share chooser
 * that the app starts. The chooser wraps a send-multiple intent carrying two attachments, which
 * are read back as PDFs with the com.lowagie reader and checked for text from the SDK's report and
 * the app's log. The chooser is found by polling the shadow application's queue of started
 * activities while the main looper idles.
 */
package com.dallanex.run

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.dallanex.testing.App
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The contact screen's e-mail address builds the SDK's report and the app's log as PDFs and shares them in a mail intent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ExportLogs {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun mailLogsFromContactScreen() {
        // Sends Robolectric's log output to standard out so the run shows what the app logged.
        ShadowLog.stream = System.out
        val app = App(compose, capture = true)
        app.home().use {
            compose.onNode(hasContentDescription("HamIcon")).performClick()
            app.waitFor("Contact Dallanex")
            app.tap("Contact Dallanex")
            app.waitFor("For all other requests")
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the drawer slides shut
            app.screen("39-contact")
            app.tap("support@dallanex.example")
            var chooser: Intent? = null
            compose.waitUntil(60_000) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                // Each call takes the next started intent off Robolectric's queue, so any intent
                // that is not a chooser is dropped as the poll goes on.
                chooser = shadowOf(app.context as Application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
                chooser != null
            }
            // The chooser carries the mail intent as its EXTRA_INTENT, and the attachments are
            // that intent's EXTRA_STREAM list.
            val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
            val files = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals(2, files.size)
            // The SDK's report (first) lists the user's stored readers; the app's log (second) holds the lines it logged.
            fun pdfText(file: Uri, password: String) = PdfReader(app.context.contentResolver.openInputStream(file), password.toByteArray())
                .let { pdf -> (1..pdf.numberOfPages).joinToString("\n") { PdfTextExtractor(pdf).getTextFromPage(it) } }
            val text = pdfText(files[0], "PDF_PASSWORD_PLACEHOLDER")
            // The extracted text is the assertion's message, so a failure prints what the report
            // actually held.
            assertTrue(text, text.contains("Readers Specific Information") && text.contains("readerID-701"))
            assertTrue(pdfText(files[1], "Dallanex6402#").contains("ContactDetailsApiResponse"))
        }
    }
}
