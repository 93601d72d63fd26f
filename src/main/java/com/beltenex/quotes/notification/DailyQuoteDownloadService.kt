/*
 * Runs a periodic background job that refreshes today's quotes. schedule() registers the job with
 * JobScheduler under a fixed id. The system then calls onStartJob, which starts the download on
 * the IO scheduler and reports completion through jobFinished. The subscription is kept in
 * downloadDisposable so onStopJob can cancel a download the system interrupts.
 */
package com.beltenex.quotes.notification

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.quotes.TodayQuotesService
import app.referral.CrashLogger
import dagger.android.AndroidInjection
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DailyQuoteDownloadService : JobService() {

    @Inject
    lateinit var todayQuotesService: TodayQuotesService

    private var downloadDisposable: Disposable? = null

    override fun onCreate() {
        // Injection has to happen before super.onCreate and before onStartJob reads
        // todayQuotesService.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        CrashLogger.INSTANCE.logMessage(TAG, "onStartJob")
        // Both the success and the error callback call jobFinished with reschedule=false, so a
        // failed download waits for the next period rather than retrying.
        downloadDisposable = todayQuotesService.getTodayQuotes()
             .subscribeOn(Schedulers.io())
             .subscribe(
                 { jobFinished(params, false) },
                 { error ->
                     CrashLogger.INSTANCE.logDebugAndRecord(TAG, "Download failed", error, null)
                     jobFinished(params, false)
                 }
             )
        // Returning true tells the system the work is still running asynchronously until
        // jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        CrashLogger.INSTANCE.logMessage(TAG, "onStopJob")
        downloadDisposable?.dispose()
        downloadDisposable = null
        // Returning false means the interrupted run is not retried; the periodic schedule still
        // continues.
        return false
    }

    companion object {
        private const val TAG = "DailyQuoteDownloadService"
        private const val JOB_ID_DOWNLOAD_DQ = 1001

        private fun cancelScheduledJob(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.cancel(JOB_ID_DOWNLOAD_DQ)
        }

        fun schedule(context: Context) {
            // Cancelling by JOB_ID_DOWNLOAD_DQ first ensures repeated calls leave a single
            // scheduled job.
            cancelScheduledJob(context)
            CrashLogger.INSTANCE.logMessage(TAG, "Scheduling the download job...")

            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val jobComponentName = ComponentName(context, DailyQuoteDownloadService::class.java)
            val builder = JobInfo.Builder(JOB_ID_DOWNLOAD_DQ, jobComponentName)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // every 3 hours
            builder.setPeriodic(10_800_000L)
            scheduler.schedule(builder.build())
        }

    }
}
