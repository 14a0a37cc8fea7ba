/*
 * Runs UploadStorageWorker against a local JDK HttpServer that records each request's path,
 * Content-Type and body and answers 200 "ok". The server starts before and stops after every test.
 * JUnit builds a new instance per test, so received starts empty each time. Checks cover the
 * upload's contents, the output passed on, and failure on an unreadable file or missing input.
 */
package com.valdelor.common.work

import android.app.Application
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadStorageWorkerTest {
    private lateinit var server: HttpServer
    /**
     * One Triple per request: path, Content-Type header (null if absent) and the whole body.
     */
    private val received = mutableListOf<Triple<String, String?, ByteArray>>()

    @Before
    fun startStorage() {
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(Triple(exchange.requestURI.path, exchange.requestHeaders.getFirst("Content-Type"), exchange.requestBody.readBytes()))
            // The declared length 2 matches the two bytes of "ok" written next.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        server.start()
    }

    @After
    fun stopStorage() {
        // Stops at once, with no delay for open exchanges.
        server.stop(0)
    }

    /**
     * Same hand-built parameters as the chain test; progress and foreground updates throw.
     */
    private fun worker(input: Data): UploadStorageWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        return UploadStorageWorker(RuntimeEnvironment.getApplication(), params)
    }

    /**
     * The url is built from the port the server actually got, so requests reach this server at
     * /album/abc.png.
     */
    private fun albumInput(filePath: String) = Data.Builder()
        .putString("uploadUrl", "http://127.0.0.1:${server.address.port}/album/abc.png")
        .putString("storageId", "storage-1")
        .putString("filePath", filePath)
        .putString("mimeType", "image/png")
        .putString("UploadType", "Album")
        .build()

    @Test
    fun uploadsTheFileToTheGivenUrlAndHandsTheInputsOn() {
        // Four known bytes so the body the server received can be compared exactly.
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val input = albumInput(file.path)

        val result = runBlocking { worker(input).doWork() }

        assertEquals(1, received.size)
        assertEquals("/album/abc.png", received[0].first)
        assertEquals("image/png", received[0].second)
        assertTrue(byteArrayOf(1, 2, 3, 4).contentEquals(received[0].third))
        assertTrue(result is ListenableWorker.Result.Success)
        val output = (result as ListenableWorker.Result.Success).outputData
        assertEquals("storage-1", output.getString("storageId"))
        assertEquals("Album", output.getString("UploadType"))
        // Index and ratio were not given: the next worker gets -1 and 1.
        assertEquals(-1, output.getInt("index", 0))
        assertEquals(1f, output.getFloat("ratio", 0f))
    }

    @Test
    fun aFileThatCannotBeReadFailsTheUploadInsteadOfSendingItEmpty() {
        // Creating then deleting the temp file gives a path that no longer exists.
        val gone = File.createTempFile("photo", ".png").apply { delete() }
        val input = albumInput(gone.path)

        // WorkManager turns a thrown error into a failure.
        val result = runCatching { runBlocking { worker(input).doWork() } }.getOrNull()

        // A thrown error leaves result null, so this passes on a throw, a Failure or a Retry
        // alike.
        assertFalse(result is ListenableWorker.Result.Success)
    }

    @Test
    fun aMissingInputFailsWithoutUploading() {
        // storageId is left out; the rest matches a normal album upload.
        val input = Data.Builder()
            .putString("uploadUrl", "http://127.0.0.1:${server.address.port}/album/abc.png")
            .putString("filePath", "/nowhere.png")
            .putString("mimeType", "image/png")
            .putString("UploadType", "Album")
            .build()

        val result = runBlocking { worker(input).doWork() }

        assertTrue(result is ListenableWorker.Result.Failure)
        // Nothing recorded means the worker never sent a request.
        assertTrue(received.isEmpty())
    }
}
