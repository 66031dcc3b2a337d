/*
 * Writes log text into an encrypted PDF under the app's internal files directory and returns a
 * FileProvider content Uri for it, or null when writing fails. It also creates a text log file in
 * a Logs folder of the app data directory. Every path and the Uri depend on the context taken from
 * the Application at construction.
 */
package com.dallanex.logger.fileutility

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dallanex.logger.utility.DallanexLogger
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileUtility(application: Application?) {
    private var TAG = "FileUtility"
    private var context: Context?
    private val lineSeparator = "-----------------------------------***************----------------------------------------"
    private val fileDirectory = "/Dallanex/Log"
    private val filePrefix = "KPLogs"
    private val fileExtension = ".pdf"

    init {
        context = application?.applicationContext
    }

    /** this method returns the data directory of the application, or null when there is no context */
    private val filesDirectory: File?
        get() = context?.let { ContextCompat.getDataDir(it) }

    /** This method is creating logs directory in the data directory example If you're using the application com.dallanex.fileutility you'll find the logs directory in "data/data/com.dallanex.fileutility/Logs". */
    private fun getLogsDirectory(): File {
        val temp = File(filesDirectory, "Logs")
        // mkdir returns false when the folder already exists. The result is only logged, so the
        // folder is returned either way.
        DallanexLogger.i(TAG, "" + temp.mkdir())
        return temp
    }

    /** This function names files in the format 'App_[prefix_]packageName_logs.txt', where 'packageName' is the package name of the application.
     * example like "App_com.dallanex.fileutility_logs.txt".
     * example like "App_devApp_com.dallanex.fileutility_logs.txt".
     */
    private fun getFileName(logFileNamePrefix: String?): String {
        // isNullOrBlank treats null, "" and whitespace alike. With package com.example, no prefix
        // gives App_com.example_logs.txt, and the prefix dev gives App_dev_com.example_logs.txt.
        return if (logFileNamePrefix.isNullOrBlank()) {
            "App_" + context?.packageName + "_logs.txt"
        } else {
            "App_" + logFileNamePrefix + "_" + context?.packageName + "_logs.txt"
        }
    }

    // creates the log file in the logs directory if it does not exist yet
    fun createFile(logFileNamePrefix: String?): File {
        val temp = getLogsDirectory()
        val fileName = getFileName(logFileNamePrefix)
        val file = File(temp, fileName)
        // An existing log is left untouched and keeps its content. createNewFile throws
        // IOException if the Logs folder could not be made.
        if(!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    fun createPdf( text:String?): Uri? {
        val doc = Document()
        // This resolves to <filesDir>/Dallanex/Log. The mkdirs call below also creates any missing
        // parent folders.
        val filePath: String = context?.filesDir?.absolutePath + fileDirectory
        val file =File(filePath)
        if(!file.exists()){
            file.mkdirs()
        }
        // The file name is fixed as KPLogs.pdf, and FileOutputStream truncates it, so each call
        // replaces the previous PDF.
        val file1 = File(file, filePrefix + fileExtension)
        var successWrite = false
        try {
            // The writer and its encryption must be set up before doc.open().
            val pdfWriter =  PdfWriter.getInstance(doc, FileOutputStream(file1));
            // The user and owner passwords are the same, the encryption is AES-128, and printing
            // is the only permission granted.
            pdfWriter.setEncryption("Dallanex6402#".toByteArray(), "Dallanex6402#".toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            doc.open()
            val font =Font(Font.HELVETICA)
            font.setColor(27,5,255)
            font.setSize(11f)

            val content = Paragraph(text, font)
            content.setAlignment(Element.ALIGN_LEFT)
            doc.add(content)
            val separatorLine = Paragraph(addSeparatorLine(), font)
            doc.add(separatorLine)
            // This is set only after all content is added. Any DocumentException or IOException
            // above leaves it false, so null is returned.
            successWrite =true
        } catch (e: DocumentException) {
            Log.e("PDFCreator", "DocumentException:$e")
        } catch (e: IOException) {
            Log.e("PDFCreator", "ioException:$e")
        }finally{
            // Closing in finally finishes and releases the output on both the success and error
            // paths.
            doc.close()
        }
       return if(successWrite){
            createUriFromFilePath(file1.absolutePath)
        } else{
            null
        }
    }

    private fun addSeparatorLine():String{
        // The blank lines around the dashes set this entry apart from the text above it.
        return "\n\n"+ lineSeparator + "\n\n"
    }

    private fun createUriFromFilePath(path: String): Uri? {
        val authority = getFileProviderAuthority()
        // The authority built below is never null, so in practice only an empty path returns null.
        return if (TextUtils.isEmpty(path) || authority == null) {
            null
        } else {
            val file = File(path)
            // getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            FileProvider.getUriForFile(context!!, authority, file)
        }
    }

    private fun getFileProviderAuthority(): String? {
        // The authority has the form <packageName>.fileprovider. It must match a provider declared
        // in the app manifest for getUriForFile to succeed.
        val authority = context!!.packageName + ".fileprovider"
        return authority
    }
}
