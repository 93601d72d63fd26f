/*
 * Checks the daily-quote prefetch job from start to end. The boot broadcast schedules job 1001,
 * which must accept any network. The test then builds the service itself, hands it JobParameters
 * made from that pending job, and idles until the shadow reports the job finished. Afterwards the
 * cached DailyQuotesDto must carry today's date and positive morning and evening quote ids.
 */
package com.beltenex.quotes.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.IBinder;
import android.os.PersistableBundle;

import app.di.AppComponentImpl;
import app.quotes.LocalCache;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The prefetch job of the daily quotes, as JobScheduler runs it. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuoteDownloadServiceTest {

    @Test
    public void theScheduledJobFillsTheCacheWithTodaysQuotes() throws Exception {
        // The boot broadcast is what schedules the prefetch job, so the pending job can be read
        // right after it.
        Host.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        JobInfo job = Host.app().getSystemService(JobScheduler.class).getPendingJob(1001);
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());

        DailyQuoteDownloadService service = Robolectric.buildService(DailyQuoteDownloadService.class).create().get();
        // JobParameters has no public constructor. It is built by reflection from the job's id and
        // extras, with the rest null, zero or false, and the parameter types must match the
        // constructor of the SDK Robolectric runs.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(android.os.Bundle.class, job.getTransientExtras()),
                ClassParameter.from(android.content.ClipData.class, null), ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(android.net.Uri[].class, null),
                ClassParameter.from(String[].class, null), ClassParameter.from(android.net.Network.class, null));
        // Returning true means the service finishes later, on its own, by reporting the job
        // finished.
        assertTrue("the job goes on in the background", service.onStartJob(params));
        // The loop allows up to 50 idle rounds and stops as soon as the job reports finished. The
        // assertion after it fails if all 50 rounds pass without that.
        for (int i = 0; i < 50 && !shadowOf(service).getIsJobFinished(); i++) {
            Host.idle();
        }
        assertTrue(shadowOf(service).getIsJobFinished());

        DailyQuotesDto cached = new LocalCache(((BQApp) Host.app()).getConsentManager(), new AppComponentImpl(Host.app()).provideGson())
                .getByClass("cache_today_quotes", DailyQuotesDto.class).getData();
        // the day the program asked for (device time zone), as the server's date string (read as UTC)
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String today = day.format(new Date());
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A date string read as midnight UTC would print as the day before in a zone west of UTC.
        // Formatting the cached date in UTC and today in the device zone makes both sides show the
        // same calendar day.
        assertEquals(today, day.format(cached.getDate()));
        assertTrue(cached.getMorningQuotes().getQuoteId() > 0 && cached.getEveningQuotes().getQuoteId() > 0);
    }
}
