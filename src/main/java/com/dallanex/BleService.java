/*
 * Forwards Android service lifecycle calls and sensor callbacks into a managed implementation
 * hosted by the Mono runtime. Class initialization registers the native methods against that
 * managed type, and the constructor creates the managed counterpart. Each overridden callback
 * passes its arguments to the matching native method and returns its result unchanged. The
 * reference list lets the runtime pin Java objects to this instance so they stay reachable as long
 * as it does.
 */
package com.dallanex;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BleService extends Service implements IGCUserPeer,SensorEventListener {
    /**
     * Holds one entry per line in the form name:JNI signature:handler getter. The two sensor
     * callbacks also name the managed invoker type that supplies their handlers. The text matches
     * the string passed to register below.
     */
    public static final String __md_methods = "n_onCreate:()V:GetOnCreateHandler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onAccuracyChanged:(Landroid/hardware/Sensor;I)V:GetOnAccuracyChanged_Landroid_hardware_Sensor_IHandler:Android.Hardware.ISensorEventListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onSensorChanged:(Landroid/hardware/SensorEvent;)V:GetOnSensorChanged_Landroid_hardware_SensorEvent_Handler:Android.Hardware.ISensorEventListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
    
    // Binds this Java peer to its managed implementation
    static {
        // Runs once when the class loads, so every native method is bound before the constructor
        // or any callback can reach it.
        mono.android.Runtime.register("lorneMexAndroid.Helper.DroidBleService, lorneMexAndroid", BleService.class,
                "n_onCreate:()V:GetOnCreateHandler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onAccuracyChanged:(Landroid/hardware/Sensor;I)V:GetOnAccuracyChanged_Landroid_hardware_Sensor_IHandler:Android.Hardware.ISensorEventListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onSensorChanged:(Landroid/hardware/SensorEvent;)V:GetOnSensorChanged_Landroid_hardware_SensorEvent_Handler:Android.Hardware.ISensorEventListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n");
    }
    
    public BleService() {
        // Only an instance of exactly this class activates the managed type here; a subclass
        // instance skips the call.
        if (getClass() == BleService.class) {
            TypeManager.Activate("lorneMexAndroid.Helper.DroidBleService, lorneMexAndroid", "", this, new Object[0]);
        }
    }
    
    @Override
    public void onCreate() {
        n_onCreate();
    }
    
    @Override
    public int onStartCommand(Intent p0, int p1, int p2) {
        // The managed result is returned as is, so it decides which restart mode Android applies
        // to this service.
        return n_onStartCommand(p0, p1, p2);
    }
    
    @Override
    public void onDestroy() {
        n_onDestroy();
    }
    
    @Override
    public IBinder onBind(Intent p0) {
        return n_onBind(p0);
    }
    
    @Override
    public void onAccuracyChanged(Sensor p0, int p1) {
        // Sensor callbacks arrive through the SensorEventListener interface and take the same
        // forwarding path as the lifecycle methods.
        n_onAccuracyChanged(p0, p1);
    }
    
    @Override
    public void onSensorChanged(SensorEvent p0) {
        n_onSensorChanged(p0);
    }
    
    private java.util.ArrayList refList;
    /**
     * Storing each object in refList keeps it strongly reachable from this instance. The list is
     * created on first use and accepts duplicates.
     */
    public void monodroidAddReference (java.lang.Object obj)
    {
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }
    
    public void monodroidClearReferences ()
    {
        if (refList != null)
            refList.clear ();
    }
    
    private native void n_onAccuracyChanged(Sensor p0, int p1);
    
    private native IBinder n_onBind(Intent p0);
    
    private native void n_onCreate();
    
    private native void n_onDestroy();
    
    private native void n_onSensorChanged(SensorEvent p0);
    
    private native int n_onStartCommand(Intent p0, int p1, int p2);
}
