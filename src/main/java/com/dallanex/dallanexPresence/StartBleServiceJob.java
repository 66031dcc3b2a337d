/*
 * Scheduler job that forwards its start and stop callbacks to a managed implementation and returns
 * that code's boolean decisions to the job scheduler. The native methods are bound when the class
 * loads, and the constructor then activates the managed object. refList keeps runtime-supplied
 * objects reachable while this job instance lives.
 */
package com.dallanex.dallanexPresence;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class StartBleServiceJob extends JobService implements IGCUserPeer {
    public static final String __md_methods = "n_onStartJob:(Landroid/app/job/JobParameters;)Z:GetOnStartJob_Landroid_app_job_JobParameters_Handler\nn_onStopJob:(Landroid/app/job/JobParameters;)Z:GetOnStopJob_Landroid_app_job_JobParameters_Handler\n";
    
    // Binds this Java peer to its managed implementation
    static {
        mono.android.Runtime.register("lorneMexAndroid.Helper.StartBleServiceJob, lorneMexAndroid",
                StartBleServiceJob.class,
                "n_onStartJob:(Landroid/app/job/JobParameters;)Z:GetOnStartJob_Landroid_app_job_JobParameters_Handler\nn_onStopJob:(Landroid/app/job/JobParameters;)Z:GetOnStopJob_Landroid_app_job_JobParameters_Handler\n");
    }
    
    public StartBleServiceJob() {
        // Activation runs only for an object of exactly this class, not for subclasses.
        if (getClass() == StartBleServiceJob.class) {
            TypeManager.Activate("lorneMexAndroid.Helper.StartBleServiceJob, lorneMexAndroid", "", this, new Object[0]);
        }
    }
    
    @Override
    public boolean onStartJob(JobParameters p0) {
        // Under the JobService contract, true means work continues after this returns and
        // jobFinished must be called later; false ends the job at once.
        return n_onStartJob(p0);
    }
    
    @Override
    public boolean onStopJob(JobParameters p0) {
        // Under the JobService contract, a true result asks the scheduler to reschedule the
        // interrupted job.
        return n_onStopJob(p0);
    }
    
    private java.util.ArrayList refList;
    public void monodroidAddReference (java.lang.Object obj)
    {
        // refList is created on first use; every added object stays referenced until
        // monodroidClearReferences runs.
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }
    
    public void monodroidClearReferences ()
    {
        if (refList != null)
            refList.clear ();
    }
    
    private native boolean n_onStartJob(JobParameters p0);
    
    private native boolean n_onStopJob(JobParameters p0);
}
