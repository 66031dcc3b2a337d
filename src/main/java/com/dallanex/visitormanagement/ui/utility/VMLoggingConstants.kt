/*
 * Mutable log location settings: a separator-prefixed "Logs" directory and a file name.
 */
package com.dallanex.visitormanagement.ui.utility

import java.io.File

object VMLoggingConstants {

    var FILE_PATH_DIRECTORY = File.separator+"Logs"
    var FILE_NAME = "vmlog.txt"
}
