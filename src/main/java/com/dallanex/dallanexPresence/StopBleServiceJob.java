/*
 * Scheduler job that hands its start and stop callbacks to a managed implementation and returns
 * that code's answers to the job scheduler. Loading the class binds both native methods, and
 * construction activates the managed peer before any callback arrives. refList holds
 * runtime-supplied objects so they remain reachable from this job.
 */
package com.dallanex.dallanexPresence;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class StopBleServiceJob extends JobService implements IGCUserPeer {
    public static final String __md_methods = "n_onStartJob:(Landroid/app/job/JobParameters;)Z:GetOnStartJob_Landroid_app_job_JobParameters_Handler\nn_onStopJob:(Landroid/app/job/JobParameters;)Z:GetOnStopJob_Landroid_app_job_JobParameters_Handler\n";
    
    // Binds this Java peer to its managed implementation
    static {
        mono.android.Runtime.register("lorneMexAndroid.Helper.StopBleServiceJob, lorneMexAndroid",
                StopBleServiceJob.class,
                "n_onStartJob:(Landroid/app/job/JobParameters;)Z:GetOnStartJob_Landroid_app_job_JobParameters_Handler\nn_onStopJob:(Landroid/app/job/JobParameters;)Z:GetOnStopJob_Landroid_app_job_JobParameters_Handler\n");
    }
    
    public StopBleServiceJob() {
        // Subclass instances skip this call; only a direct instance activates the managed object.
        if (getClass() == StopBleServiceJob.class) {
            TypeManager.Activate("lorneMexAndroid.Helper.StopBleServiceJob, lorneMexAndroid", "", this, new Object[0]);
        }
    }
    
    @Override
    public boolean onStartJob(JobParameters p0) {
        // Returning true keeps the job running after this method returns until jobFinished is
        // called; false marks it finished immediately.
        return n_onStartJob(p0);
    }
    
    @Override
    public boolean onStopJob(JobParameters p0) {
        // If the managed code returns true, the scheduler reschedules this job after it is
        // stopped.
        return n_onStopJob(p0);
    }
    
    private java.util.ArrayList refList;
    public void monodroidAddReference (java.lang.Object obj)
    {
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }
    
    public void monodroidClearReferences ()
    {
        // The null check covers an instance that never added a reference, since the list is only
        // created on the first add.
        if (refList != null)
            refList.clear ();
    }
    
    private native boolean n_onStartJob(JobParameters p0);
    
    private native boolean n_onStopJob(JobParameters p0);
}
