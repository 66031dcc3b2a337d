package com.dallanex.visitormanagement.ui.utility

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Opens the file in append mode, creating it in filesDir if it does not exist. Each entry ends
 * with "\n\n\r" so entries are separated by blank lines.
 */
fun Context.writeLogsInFile(logs: String, filename: String) {
    openFileOutput(filename, Context.MODE_APPEND).use { output ->
        output.write((logs + "\n\n\r").toByteArray())
    }
}

@SuppressLint("LongLogTag")
fun Context.shareAPILogs(subject: String, filename: String) {
    val emailIntent: Intent
    // Checking the file exits on this path or not
    if (File(
            filesDir,
            filename
        ).exists()
    ) {
        //Getting the file content in the String form
        val body = getFileContent(filename)
        //Getting an Intent to share
        getShareIntent(body, subject).also {
            //Using chooser to open it in mail app or another else cancel it
            emailIntent = Intent.createChooser(it, "Share")
            // The receiver may not be an Activity, and starting an activity from a non-Activity
            // context needs a new task.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //Sending an intent to android os for further work
            try {
                // If the chooser cannot be started, the error is logged and not rethrown.
                startActivity(emailIntent)
            } catch (e: Exception) {
                e.toString().apply {
                    Log.e("Error sending file on mail", this)
                }
            }
        }

    } else {
        Toast.makeText(
            this,
            "No API log file found", Toast.LENGTH_LONG
        ).show()
    }
}

//This function returns the content of the file in String format
fun Context.getFileContent(filename: String): String {
    val fileInputStream = openFileInput(filename)
    val inputStreamReader = InputStreamReader(fileInputStream)
    val bufferedReader = BufferedReader(inputStreamReader)
    val stringBuilder = StringBuilder()
    var text: String? = null
    // readLine drops the line terminators and each line is re-joined with "\n", so non-empty
    // content always ends with "\n".
    bufferedReader.use {
        while (run {
                text = bufferedReader.readLine()
                text
            } != null) {
            stringBuilder.append(text)
            stringBuilder.append("\n")
        }
    }
    return stringBuilder.toString()
}

/**
 * Returns false when the file is absent or cannot be deleted.
 */
fun Context.deleteAPILogFile(filename: String): Boolean {
    return File(filesDir, filename).delete()
}
