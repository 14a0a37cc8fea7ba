/*
 * A coroutine WorkManager worker that looks for this app among the running tasks, logs whether it
 * found it, and then asks WorkManager to retry. The check lives in the companion so doWork can use
 * it and any other code with a Context can call it too.
 */
package com.valdelor.shares.alive

import android.app.ActivityManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils

/**
 * 保活任务：打印app是否存活后请求重试
 */
class AliveWorker(
    context: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * 判断当前app是否活着
         */
        fun isAppAlive(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
            // At most 100 running tasks are requested. If the system service is not an
            // ActivityManager, the list is null and the method returns false.
            val appTaskList = if (activityManager is ActivityManager) {
                activityManager.getRunningTasks(100)
            } else {
                null
            }
            if (!appTaskList.isNullOrEmpty()) {
                val runningTaskInfos: List<ActivityManager.RunningTaskInfo> =
                    appTaskList!!
                // A task matches only when its base activity belongs to this app's package. A null
                // base activity gives a null name, which never matches.
                for (appProcess in runningTaskInfos) {
                    val packageName = appProcess.baseActivity?.packageName
                    if (packageName == context.packageName) {
                        //说明当前进程已经起来了
                        return true
                    }
                }
                return false
            } else {
                return false
            }
        }
    }

    override suspend fun doWork(): Result {
        val isAppAlive = isAppAlive(applicationContext)
        LogUtils.eTag("TIMLog", if (isAppAlive) "app活着" else "app死了")
        // Returning retry instead of success keeps the work pending, so WorkManager runs it again
        // after its backoff. Each run writes one more alive or dead log line.
        return Result.retry()
    }
}
