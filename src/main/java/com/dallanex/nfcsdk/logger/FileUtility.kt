/*
 * Writes log output to files in the app's private storage and shares PDFs through a FileProvider.
 * createFile resolves a fixed-named text file in a files/Logs folder under the data directory,
 * creating the folder and file when missing. createPdf writes the text and a separator into a
 * newly named PDF under filesDir, then turns its path into a content URI with an authority built
 * from the package name. Each of these paths depends on the context taken from the application at
 * construction.
 */
package com.dallanex.nfcsdk.logger

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class FileUtility(application: Application?) {
    private var context: Context? = application?.applicationContext
    private val lineSeparator =
        "-----------------------------------***************----------------------------------------"
    private val fileDirectory = "/Dallanex/Log"
    private val filePrefix = "DallanexLogger_"
    private val fileExtension = ".pdf"

    /**
     * Null when no application was given, so logsDirectory then has no parent folder.
     */
    private val filesDirectory: File?
        get() = if (context != null) ContextCompat.getDataDir(context!!) else null

    private val logsDirectory: File
        get() = File(
            filesDirectory,
            File.separator + "files" + File.separator + "Logs"
        ).apply {
            // Each read of logsDirectory tries to create the folder tree, so callers normally get
            // an existing directory.
            mkdirs()
        }

    /**
     * Creates the log file, if missing, in "files/Logs" under the app's data directory.
     */
    fun createFile(): File {
        val path = logsDirectory
        // The name is constant, so every call returns the same file, and existing content is kept
        // because it is only created when absent.
        val fileNameWithTimestamp = fileName

        if (!path.exists()) {
            path.mkdirs()
        }

        return File(path, fileNameWithTimestamp).apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    /**
     * Writes the text into a new PDF in the app's internal files directory
     * and returns its content URI, or null if writing failed.
     */
    fun createPdf(text: String?): Uri? {

        val document = Document()
        val contextPath = context?.filesDir?.absolutePath

        // The leading slash in fileDirectory supplies the separator after filesDir.
        val filePath = contextPath + fileDirectory
        val dir = File(filePath)
        if (!dir.exists()) dir.mkdirs()

        // Epoch milliseconds between prefix and extension give each call its own file name.
        val fileName = filePrefix + System.currentTimeMillis() + fileExtension
        val file = File(dir, fileName)
        var success = false
        try {
            // The writer must be attached before open so the document content streams into the
            // file.
            PdfWriter.getInstance(document, FileOutputStream(file))
            document.open()
            val paragraph = Paragraph(text)
            val mFont = Font(0)
            paragraph.alignment = Element.ALIGN_LEFT
            paragraph.font = mFont
            document.add(paragraph)
            document.add(Paragraph(addSeparatorLine(), mFont))
            // Set only after both paragraphs are added; any caught exception leaves it false, so
            // the method returns null.
            success = true
        } catch (e: DocumentException) {
            Log.e("PDFCreator", "DocumentException:$e")
        } catch (e: IOException) {
            Log.e("PDFCreator", "ioException:$e")
        } finally {
            // Closing in finally releases the document on both success and failure.
            document.close()
        }

        return if (success) createUriFromFilePath(file.absolutePath) else null
    }

    /**
     * Add new line, separator line and new line
     *
     * @return String
     */
    private fun addSeparatorLine(): String {
        return "\n\n$lineSeparator\n\n"
    }

    private fun createUriFromFilePath(path: String): Uri? {
        val file: File
        val authority = fileProviderAuthority
        val uri: Uri?
        if (!TextUtils.isEmpty(path)) {
            file = File(path)
            // getUriForFile needs a FileProvider declared with this authority and throws if the
            // file lies outside its configured paths.
            uri = FileProvider.getUriForFile(
                context!!, authority,
                file
            )
        } else {
            uri = null
        }
        return uri
    }

    /**
     * Package name plus .fileprovider; the !! throws when no context exists.
     */
    private val fileProviderAuthority: String
        get() = (if (context != null) context!!.packageName + ".fileprovider" else null)!!


    private val fileName: String
        get() = "nfclog.txt"
}
