/*
 * Creates a log file under the app's data directory and writes text into timestamped PDF files in
 * internal storage, returning each PDF as a FileProvider content URI. Both parts take their
 * locations from the application context captured at construction. createFile and createPdf work
 * independently and use separate directories.
 */
package com.dallanex.visitormanagement.ui.vmlogger.fileutility

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Element
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileUtility(application: Application?) {

    private var context = application?.applicationContext
    private val lineSeparator = "-----------------------------------***************----------------------------------------"
    private val fileDirectory = "/Dallanex/Log"
    private val filePrefix = "DallanexLogger_"
    private val fileExtension = ".pdf"

    private fun getFilesDirectory(): File? {
        return context?.let { ContextCompat.getDataDir(it) }
    }

    /**
     * Resolves <data dir>/files/Logs and creates any missing parents; mkdirs just returns false
     * when the directory already exists.
     */
    private fun getLogsDirectory(): File {
        val logsDirectory = File(getFilesDirectory(),
            File.separator + "files" + File.separator + "Logs")
        logsDirectory.mkdirs()
        return logsDirectory

    }

    /**
     * Creates the file empty only when it is absent, so repeated calls reuse and never truncate
     * it; the prefix argument does not change the name (see getFileName).
     */
    fun createFile(logFileNamePrefix : String?): File {
        val logsDirectory = getLogsDirectory()
        val fileName =getFileName(logFileNamePrefix)
        if (!logsDirectory.exists()) {
            logsDirectory.mkdirs()
        }
        val logFile = File(logsDirectory, fileName)
        if (!logFile.exists()){
            logFile.createNewFile()
        }
        return logFile
    }

    /**
     * Writes the text as one left-aligned paragraph plus a separator line into a new PDF,
     * returning its content URI, or null when iText reports a DocumentException or IOException.
     */
    fun createPdf(text : String?):Uri? {
        var success = false
        val document = Document()
        val directory_path: String = context?.filesDir?.absolutePath + fileDirectory
        val file = File(directory_path)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Example: DallanexLogger_1700000000000.pdf; two calls in the same millisecond would share a
        // name.
        val targetPdf = directory_path  +
                File.separator +filePrefix + System.currentTimeMillis() + fileExtension
        val filePath = File(targetPdf)

        try {
            PdfWriter.getInstance(document, FileOutputStream(filePath))
            document.open()

            val title = Paragraph(text)
            val titleFont = com.lowagie.text.Font(0)
            title.setAlignment(Element.ALIGN_LEFT)
            title.setFont(titleFont)
            document.add(title)
            val line = Paragraph(addSeparatorLine(),titleFont)
            document.add(line)
            // Set only after both paragraphs are added, so a failure in either makes the method
            // return null.
            success = true

            } catch (e: DocumentException) {
            Log.e("PDFCreator", "DocumentException:$e")
        } catch (e: IOException) {
            Log.e("PDFCreator", "ioException:$e")
        } finally {
            // Runs on success and failure alike; on success, closing the document is what finishes
            // and writes out the PDF.
            document.close()
        }
        return if (success) {
            createUriFromFilePath(filePath.absolutePath)
        } else null
    }

    private fun addSeparatorLine(): String {
        return "\n\n$lineSeparator\n\n"
    }

    private fun createUriFromFilePath(filePath: String?): Uri? {
        val authority = getFileProviderAuthority()
        return if (!TextUtils.isEmpty(filePath) && authority != null) {
            val file = File(filePath)
            FileProvider.getUriForFile(context!!, authority, file)
        } else null
    }

    /**
     * Builds "<packageName>.fileprovider"; getUriForFile throws unless a FileProvider with this
     * authority is declared and its paths cover the Dallanex/Log directory.
     */
    private fun getFileProviderAuthority(): String {
        return context?.let { it.packageName + ".fileprovider" }!!
    }

    /**
     * Returns one fixed name whatever the prefix, so every createFile call targets the same file.
     */
    private fun getFileName(logFileNamePrefix: String?): String {
        return "vmlog.txt"
    }
}
