/*
 * Runs the three upload workers directly, not through WorkManager, each doWork inside runBlocking.
 * Every Success's outputData is passed unchanged as the next worker's input. The album is counted
 * through a network query before and after, so the test needs the signed-in backend the app's
 * ApiClient talks to.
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
import app.graphql.MyAlbumQuery
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.net.ApiClient
import com.valdelor.common.TestLogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** The album upload chain: authorise, upload the bytes, add the photo; each step's output is the next one's input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageUploadChainTest {

    @Before
    fun signIn() {
        TestLogin.signIn()
    }

    /**
     * Hand-built WorkerParameters: a random id, no tags, attempt count 0 and a fresh single-thread
     * executor. The progress and foreground updaters throw, so any setProgress or setForeground
     * call in a worker would fail the step.
     */
    private fun params(input: Data): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
    }

    /**
     * NETWORK_ONLY so a cached album cannot hide the added photo. A null photo list counts as 0,
     * while a missing response or data throws.
     */
    private fun photoCount(): Int = runBlocking {
        ApiClient.getInstance().query(MyAlbumQuery(), HttpCachePolicy.NETWORK_ONLY)!!.data!!.viewer.photos?.size ?: 0
    }

    @Test
    fun aPickedPhotoEndsUpInTheAlbum() {
        val app = RuntimeEnvironment.getApplication()
        // The bytes only need to make a non-empty file for the upload step.
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        val before = photoCount()
        val input = Data.Builder()
            .putString("mimeType", "image/png")
            .putString("filePath", file.path)
            .putString("UploadType", "Album")
            .build()

        val auth = runBlocking { MakeStorageUploadAuthWorker(app, params(input)).doWork() }
        assertTrue(auth is ListenableWorker.Result.Success)
        val authOutput = (auth as ListenableWorker.Result.Success).outputData
        // The authorisation output must carry an upload url that contains the storage id it
        // issued.
        assertTrue(authOutput.getString("uploadUrl")!!.contains(authOutput.getString("storageId")!!))

        val upload = runBlocking { UploadStorageWorker(app, params(authOutput)).doWork() }
        assertTrue(upload is ListenableWorker.Result.Success)

        val sync = runBlocking { SyncStorageWorker(app, params((upload as ListenableWorker.Result.Success).outputData)).doWork() }
        assertTrue(sync is ListenableWorker.Result.Success)
        // Exactly one photo more than before shows the sync step added it.
        assertEquals(before + 1, photoCount())
    }

    @Test
    fun anUnsupportedFileTypeFailsBeforeAnyRequest() {
        // No file exists at this path. The test checks only that authorisation returns Failure for
        // this mime type.
        val input = Data.Builder()
            .putString("mimeType", "audio/mpeg")
            .putString("filePath", "/sdcard/a.mp3")
            .putString("UploadType", "Album")
            .build()
        val result = runBlocking { MakeStorageUploadAuthWorker(RuntimeEnvironment.getApplication(), params(input)).doWork() }
        assertTrue(result is ListenableWorker.Result.Failure)
    }
}
