package com.dallanex.kastlesdk.logging;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Buffers formatted lines in memory and appends them to files/Dallanex/Log/log.txt once initialize
 * has set the path.
 */
public class KSLogger {

    public static final String DATE_FORMAT = "dd-MMM-yyyy HH:mm:ss.SSS aaa";
    private static final String TAG = "KSLogger";
    public static final SimpleDateFormat FORMAT = new SimpleDateFormat(DATE_FORMAT);
    private static final ArrayMap<Integer, String> LOG_LEVELS = new ArrayMap<>();
    private static File logFile = null;
    private static StringBuffer LogsBuffer = null;
    private static String FilePath = null;

    static {
        LOG_LEVELS.put(Log.DEBUG, "DEBUG");
        LOG_LEVELS.put(Log.ERROR, "ERROR");
        LOG_LEVELS.put(Log.INFO, "INFO");
        LOG_LEVELS.put(Log.WARN, "WARN");
    }

    public static void initialize(Context context) {
        // Until this runs, every write finds FilePath null and drops content already cleared from
        // the buffer.
        FilePath = context.getFilesDir() + File.separator + "Dallanex" + File.separator + "Log";
    }

    public static void e(Class className, String tag, String message) {
        log(Log.ERROR, className, tag, message);
    }

    public static void d(Class className, String tag, String message) {
        log(Log.DEBUG, className, tag, message);
    }

    public static void i(Class className, String tag, String message) {
        log(Log.INFO, className, tag, message);
    }

    public static void w(Class className, String tag, String message) {
        log(Log.WARN, className, tag, message);
    }

    public static void exception(Class className, String tag, Exception e) {
        log(Log.ERROR, className, tag, Log.getStackTraceString(e));
    }

    /**
     * Actual logging function.
     *
     * @param logLevel  Android log level
     * @param className Class to be logged, may be null
     * @param tag       Tag to be logged
     * @param message   Message to be logged
     */
    private static void log(int logLevel,
                            Class className,
                            String tag,
                            String message) {

        // Skip messages below INFO level (debug/verbose)
        if (logLevel < Log.INFO) {
            return;
        }

        Calendar now = Calendar.getInstance();
        String formattedDate;
        synchronized (FORMAT) {
            formattedDate = FORMAT.format(now.getTime());
        }
        // Only the four levels above have labels, and any other level gets an empty label.
        String strLogLevel = LOG_LEVELS.get(logLevel);

        if (className == null) {
            // With no class, the line reads "date  : LEVEL : tag : message".
            storeMessage(formattedDate +
                    " " + " : " +
                    (strLogLevel == null ? "" : strLogLevel) +
                    " : " +
                    tag +
                    " : " +
                    message);
        } else {
            storeMessage(formattedDate +
                    " " + className.getName() +
                    " : " +
                    (strLogLevel == null ? "" : strLogLevel) +
                    " : " +
                    tag +
                    " : " +
                    message);
        }
    }

    /**
     * This method will append the message to the logs buffer, and write the buffer into file when it is full.
     *
     * @param message Message to be logged
     */
    private static void storeMessage(String message) {
        // Create the buffer if not already created.
        if (LogsBuffer == null) {
            // Checked again under the lock so that two threads racing here create only one buffer.
            synchronized (KSLogger.class) {
                if (LogsBuffer == null) {
                    LogsBuffer = new StringBuffer();
                }
            }
        }

        // Add the messages into the buffer before dumping into the file.
        synchronized (KSLogger.class) {
            LogsBuffer.append(message);
            LogsBuffer.append("\n"); // Append end of line terminator.
        }
        // Dump the contents into file if buffer is full.
        saveLogsIfBufferSpaceFull();
    }

    /**
     * This method will write the contents of the buffer into file if buffer is full.
     */
    private static void saveLogsIfBufferSpaceFull() {
        // Flushes once the buffer exceeds 0x1000 (4096) chars, that is at 4097 or more. The swap
        // and clear happen under the lock so no line is written twice or lost between them.
        if (LogsBuffer.length() > 0x1000) {
            synchronized (KSLogger.class) {
                String temp = LogsBuffer.toString();
                LogsBuffer.setLength(0); // Delete all the content in the buffer
                LogsWriter logs = new LogsWriter(temp);
                Thread t = new Thread(logs);
                t.start();
            }
        }
    }

    /** The file the buffered lines are written to; null until the first write. */
    public static File getLogFile() {
        return logFile;
    }

    public static void saveLogsSynchronously() {
        if (LogsBuffer != null) {
            // Writes on the caller's thread while holding the KSLogger lock, so concurrent log
            // calls wait for the file write. Passes false, so the size limit is never applied
            // here.
            synchronized (KSLogger.class) {
                String temp = LogsBuffer.toString();
                LogsBuffer.setLength(0); // Delete all the content in the buffer
                LogsWriter.dumpContentsIntoFile(temp, false);
            }
        }
    }

    public static void saveLogsAsync() {
        if (LogsBuffer != null) {
            synchronized (KSLogger.class) {
                String temp = LogsBuffer.toString();
                LogsBuffer.setLength(0); // Delete all the content in the buffer
                LogsWriter logs = new LogsWriter(temp);
                Thread t = new Thread(logs);
                t.start();
            }
        }
    }

    private static class LogsWriter implements Runnable {

        String data;

        LogsWriter(String data) {
            this.data = data;
        }

        @Override
        public void run() {
            dumpContentsIntoFile(data, true);
        }

        /**
         * Static synchronized, so writer threads append one at a time and their bytes don't
         * interleave.
         */
        private static synchronized void dumpContentsIntoFile(String content, boolean shouldClearOldData) {
            OutputStream outputStream = null;
            try {
                if (FilePath == null) {
                    KSLogger.d(null, TAG, "File Path is null. Skip Contents Writing");
                    return;
                }
                if (logFile == null || !logFile.exists()) {
                    createFile();
                }

                if (shouldClearOldData) {
                    int dataLength = content.length();
                    // Compares the stored byte size plus the new content's char count to 524288
                    // (512 KiB). For example, a file at 520200 bytes plus 4097 chars gives 524297,
                    // so the file is deleted and recreated empty before the append.
                    if (logFile != null && logFile.length() + dataLength >= 512 * 1024) {
                        KSLogger.d(null, TAG, "Existing File Size max limit reached. Deleting and Creating New File");
                        boolean isDeleted = logFile.delete();
                        KSLogger.d(null, TAG, "Deletion File Status - " + isDeleted);
                        createFile();
                    }
                }

                if (logFile != null) {
                    // Opened in append mode, so synchronous writes and writes below the limit add
                    // to the existing file.
                    outputStream = new FileOutputStream(logFile, true);
                    if (content != null && content.length() > 0) {
                        byte[] contentBytes = content.getBytes();
                        outputStream.write(contentBytes);
                    }
                }
            } catch (IOException ex) {
                Log.e(TAG, "Error in writing in Log File");
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException ex) {
                        Log.e(TAG, "Error in closing Stream");
                    }
                }
            }
        }

        private static void createFile() {
            try {
                File directory = new File(FilePath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                logFile = new File(FilePath + File.separator + "log.txt");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
            } catch (IOException e) {
                // A null file makes the caller skip the write, so this batch is lost, and creation
                // is tried again on the next write.
                logFile = null;
                Log.e(TAG, "Error in writing in Log File " + e.getMessage());
            }
        }
    }
}
