// Stand-in for the transport runtime's JobInfoSchedulerService: the JobService that runs scheduled uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

public class JobInfoSchedulerService extends JobService {
    /** This app queues no uploads, so each job is finished (kind 0) as soon as the main thread is free. */
    @Override
    public boolean onStartJob(JobParameters params) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 0, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
