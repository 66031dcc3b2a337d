package com.dallanex.testing

import java.io.File

/** Starts the server replacement (stubs/server) once per test JVM and points the app's one setting at it. */
object StubServer {
    val root: String by lazy {
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "0")
            .directory(File(System.getProperty("user.dir"))).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val port = process.inputStream.bufferedReader().readLine().removePrefix("LISTENING ").trim()
        "http://127.0.0.1:$port/".also { System.setProperty("dallanex.server", it) }
    }
}
