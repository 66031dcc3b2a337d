/*
 * Builds a password-protected PDF diagnostics report and plain-text log files inside the app's
 * private storage. createPdf writes the caller's text, then a fixed sequence of status sections,
 * each starting with a timestamped header from getLoggingMetaInfoText and separated by dashed
 * lines. It then adds an optional NFC log section and device info, and returns a FileProvider
 * content URI, or null on a document or I/O failure. createFile separately ensures a named .txt
 * log exists in the data directory's Logs folder. All paths and the provider authority come from
 * the context captured at construction.
 */
package com.dallanex.kastlesdk.logger.fileutility

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dallanex.kastlesdk.KSLoggingConstants
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.logging.KSLoggingUtil
import com.dallanex.kastlesdk.nfc.KSNFCUtils
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The application is optional; with null, context stays null, paths are built from the text
 * "null", and the URI helpers throw.
 */
class FileUtility(application: Application?) {
    private var context: Context? = null

    init {
        context = application?.applicationContext
    }

    /**
     * Both separators get blank lines around them when added; nfcLineSeparator is public and
     * mutable, so a caller can change the NFC divider.
     */
    private val lineSeparator: String = ("-----------------------------------***************----------------------------------------")
    var nfcLineSeparator: String = ("-----------------------------------******* NFC *******----------------------------------------")
    private val fileDirectory: String = "/Dallanex/Log"
    private val nfcFileDirectory: String = "/NFC/Log"
    private val filePrefix: String = "KSDKLog"
    private val fileExtension: String = ".pdf"

    private val TAG = FileUtility::class.java.simpleName

    private fun getFilesDirectory(): File? {
        return context?.let { ContextCompat.getDataDir(it) }
    }

    private fun getLogsDirectory(): File {
        // With no context the parent is null, and File then resolves to the relative path "Logs".
        val logsDirectory = File(getFilesDirectory(), "Logs")
        // mkdirs returns false when the folder already exists, so the logged value is false on
        // every call after the first successful one.
        val mkdirs = logsDirectory.mkdirs()
        DallanexLogger.d("getLogsDirectory", "Log directory created : $mkdirs")
        return logsDirectory
    }

    private fun getFileName(logFileNamePrefix: String?): String {
        // Blank and null prefixes are treated alike. Example: prefix "crash" with package
        // com.example.app gives crash_com.example.app_logs.txt; without a prefix it is
        // com.example.app_logs.txt.
        return if (logFileNamePrefix.isNullOrBlank()) {
            context?.packageName + "_logs" + ".txt"
        } else {
            "${logFileNamePrefix}_${context?.packageName}_logs.txt"
        }
    }

    fun createFile(logFileNamePrefix: String?): File {
        val logFile = File(getLogsDirectory(), getFileName(logFileNamePrefix))
        // An existing log is reused, not truncated; createNewFile can throw IOException, which
        // reaches the caller.
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        return logFile
    }

    fun createPdf(text: String?): Uri? {
        // Create a new Document object
        val document = Document()
        DallanexLogger.i(TAG, "PDF Generation Start Time - " + System.currentTimeMillis())

        // With a null context this becomes the relative path "null/Dallanex/Log".
        val directoryPath =
            context?.filesDir?.absolutePath + fileDirectory
        val nfcDirectoryPath: String? =
            context?.filesDir?.absolutePath

        val directory = File(directoryPath)
        // Only builds the File path for nfclog.txt; its existence is checked later, inside the NFC
        // branch.
        val nfcFileInstance = getNFCLogFileInstance(context)

        if (!directory.exists()) {
            // The result is ignored; if the folder cannot be made, opening the output stream
            // throws FileNotFoundException, caught below as an IOException.
            directory.mkdirs()
        }

        // Every call writes the same KSDKLog.pdf under filesDir/Dallanex/Log, replacing the previous
        // report.
        val file = File(directory, "$filePrefix$fileExtension")
        // Stays true unless a DocumentException or IOException is caught; any other exception
        // leaves createPdf after the finally block without returning a URI.
        var success = true
        try {
            // Get an instance of the PdfWriter object
            val writer = PdfWriter.getInstance(document, FileOutputStream(file))
            // Encryption is set before document.open(), as PdfWriter requires; user and owner
            // share one password, only printing is allowed, with 40-bit standard encryption.
            writer.setEncryption(
                /* userPassword */ "PDF_PASSWORD_PLACEHOLDER".toByteArray(),
                /* ownerPassword */ "PDF_PASSWORD_PLACEHOLDER".toByteArray(),
                PdfWriter.ALLOW_PRINTING,
                PdfWriter.STANDARD_ENCRYPTION_40
            )
            document.open()
            val font = Font(Font.HELVETICA)
            font.setColor(27, 5, 255)
            font.setSize(11f)
            // Add the message text to the PDF document
            val paragraph = Paragraph(text, font)
            paragraph.alignment = Element.ALIGN_LEFT
            document.add(paragraph)

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            // From here each section string begins with the timestamped header from
            // getLoggingMetaInfoText, so the report shows when each part was collected.
            document.add(Paragraph(getBluetoothAndLocationStatus(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getNetworkInfoStatus(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getPermissionStatusText(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getUserAndTokenStatus(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getUserPreferenceInformationString(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getRemoteUnlockSubscriptionStatus(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getOtherFeaturesSubscriptionStatusString(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getUserSpecificMetaInformationText(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getReaderSpecificInformation(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getTouchlessElevatorSpecificDataInformation(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getAttestHealthCurrentStatus(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getAllegionOfflineLockTourStatus(), font))

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )

            // This section has no separator after it; the NFC divider or the closing separator
            // follows directly.
            document.add(Paragraph(getApplicationCurrentStatusString(), font))

            val hasNFCSupport = KSNFCUtils.hasNFCFeatureSupport(context)
            // The NFC section is added only when the device reports NFC support and nfclog.txt
            // exists; otherwise a log line records why it was skipped.
            if (!hasNFCSupport) {
                DallanexLogger.i(TAG, "generatePDFFile : NFC Not Supported")
            } else {
                if (nfcFileInstance.exists()) {
                    document.add(
                        Paragraph(
                            addSeparatorNFCLine(),
                            font
                        )
                    )
                    DallanexLogger.i(TAG, "generatePDFFile : NFC logs files.")
                    val inputStream: InputStream = FileInputStream(nfcFileInstance)

                    inputStream.let {
                        val inputStreamReader = InputStreamReader(it, "UTF-8")
                        val bufferedReader = BufferedReader(inputStreamReader)
                        // The header and the getNFCLogs text go in before the file's lines, so the
                        // file content follows them.
                        document.add(Paragraph(getNFCLogString(), font))
                        // Each line of nfclog.txt becomes its own paragraph; forEachLine closes
                        // the reader, and with it the input stream, after the last line.
                        bufferedReader.forEachLine {
                            document.add(Paragraph(it, font))
                        }
                    }
                } else {
                    DallanexLogger.i(TAG, "generatePDFFile : NFC logs file not exists.")
                }
            }

            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
            document.add(Paragraph(getDeviceInfoText(), font))
            document.add(
                Paragraph(
                    addSeparatorLine(),
                    font
                )
            )
        } catch (e: DocumentException) {
            Log.e("PDFCreator", "DocumentException:$e")
            success = false
        } catch (e: IOException) {
            Log.e("PDFCreator", "ioException:$e")
            success = false
        } finally {
            // Closing the document writes out the PDF and closes the file stream; it runs even
            // when a section throws.
            document.close()
        }

        var resultPdfUri: Uri? = null
        if (success) {
            val filePath = file.absolutePath
            resultPdfUri = createUriFromFilePath(filePath)
        }

        return resultPdfUri
    }

    private fun addSeparatorLine(): String {
        // Example: two newlines, the dashed line, then two newlines, leaving blank space around
        // the divider in the PDF.
        return "\n\n$lineSeparator\n\n"
    }

    private fun addSeparatorNFCLine(): String {
        return "\n\n$nfcLineSeparator\n\n"
    }

    private fun createUriFromFilePath(path: String): Uri? {
        val authority = getFileProviderAuthority()
        // The only caller passes file.absolutePath, which is never empty, so the null branch does
        // not arise from createPdf.
        return if (!TextUtils.isEmpty(path)) {
            val dataAndFile = File(path)
            // getUriForFile throws IllegalArgumentException unless the provider's path
            // configuration covers filesDir/Dallanex/Log; a null context throws here too.
            FileProvider.getUriForFile(
                context!!, authority, dataAndFile
            )
        } else {
            null
        }
    }

    private fun getFileProviderAuthority(): String {
        // The authority is packageName plus ".fileprovider" and must match the manifest provider
        // entry; with a null context the !! throws NullPointerException.
        return (if (context != null) context?.packageName + ".fileprovider" else null)!!
    }

    private fun getDeviceInfoText(): String {
        // Every section getter below follows this pattern: a fresh header line plus the text from
        // KSLoggingUtil, several of them passing the possibly null context through.
        return getLoggingMetaInfoText() + KSLoggingUtil.getDeviceInfoText()
    }

    private fun getPermissionStatusText(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getCurrentPermissionStatusInString()
    }

    private fun getBluetoothAndLocationStatus(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getBluetoothAndLocationStatusString(context)
    }

    private fun getNetworkInfoStatus(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getNetworkInfoStatus(context)
    }

    private fun getUserAndTokenStatus(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getTokenStatus()
    }

    private fun getRemoteUnlockSubscriptionStatus(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getRemoteUnlockSubscriptionStatus()
    }

    private fun getUserSpecificMetaInformationText(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getUserLocalMetaInfoText(context)
    }

    fun getReaderSpecificInformation(): String? {
        return getLoggingMetaInfoText() + KSLoggingUtil.getReaderSpecificInformation(context)
    }

    fun getTouchlessElevatorSpecificDataInformation(): String? {
        return getLoggingMetaInfoText() + KSLoggingUtil.getTouchlessElevatorSpecificDataInformation(
            context
        )
    }

    fun getAttestHealthCurrentStatus(): String? {
        return getLoggingMetaInfoText() + KSLoggingUtil.getAttestHealthCurrentStatus()
    }

    fun getAllegionOfflineLockTourStatus(): String? {
        return getLoggingMetaInfoText() + KSLoggingUtil.getAllegionOfflineLockTourStatus(context)
    }

    private fun getUserPreferenceInformationString(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getUserPreferenceString()
    }

    private fun getApplicationCurrentStatusString(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getCurrentApplicationStatus(context)
    }

    private fun getOtherFeaturesSubscriptionStatusString(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getOtherFeaturesSubscriptionStatus()
    }

    private fun getLoggingMetaInfoText(): String {
        val calendar = Calendar.getInstance()
        // A new formatter is built on every call with the default locale and the pattern from
        // DallanexLogger.dateFormat.
        val simpleDateFormat = SimpleDateFormat(
            DallanexLogger.dateFormat
        )
        // The line reads "<formatted time>  : INFO : FileUtility : ", with two spaces before INFO
        // and a trailing newline so the section text starts below it.
        return simpleDateFormat.format(calendar.time) + "  : INFO : " + TAG + " : " + "\n"
    }

    private fun getNFCLogFileInstance(context: Context?): File {
        // With a null context filesDir prints as "null", giving a relative path; the file name
        // nfclog.txt is joined with the platform separator.
        val path =
            context?.filesDir.toString() + KSLoggingConstants.NFC_FILE_PATH_DIRECTORY
        val dirFile = path + File.separator + "nfclog.txt"
        return File(dirFile)
    }

    private fun getNFCLogString(): String {
        return getLoggingMetaInfoText() + KSLoggingUtil.getNFCLogs()
    }
}
