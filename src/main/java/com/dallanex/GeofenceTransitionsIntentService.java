/*
 * Java peer whose only work is to pass each intent it receives to a managed implementation. The
 * static initializer binds the native method, the constructor activates the managed object, and
 * refList pins Java objects on the runtime's behalf.
 */
package com.dallanex;

import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import mono.android.app.IntentService;

public class GeofenceTransitionsIntentService extends IntentService implements IGCUserPeer {
    public static final String __md_methods = "n_onHandleIntent:(Landroid/content/Intent;)V:GetOnHandleIntent_Landroid_content_Intent_Handler\n";
    
    // Binds this Java peer to its managed implementation
    static {
        mono.android.Runtime.register("lorneMexAndroid.Helper.GeofenceTransitionsIntentService, lorneMexAndroid",
                GeofenceTransitionsIntentService.class,
                "n_onHandleIntent:(Landroid/content/Intent;)V:GetOnHandleIntent_Landroid_content_Intent_Handler\n");
    }
    
    public GeofenceTransitionsIntentService() {
        // Activation is skipped for subclasses, so only a direct instance creates the managed
        // object here.
        if (getClass() == GeofenceTransitionsIntentService.class) {
            TypeManager.Activate("lorneMexAndroid.Helper.GeofenceTransitionsIntentService, lorneMexAndroid", "", this,
                    new Object[0]);
        }
    }
    
    @Override
    public void onHandleIntent(Intent p0) {
        n_onHandleIntent(p0);
    }
    
    private java.util.ArrayList refList;
    public void monodroidAddReference (java.lang.Object obj)
    {
        // refList stays null until the first reference is added, and clearing an instance that
        // never added one does nothing.
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }
    
    public void monodroidClearReferences ()
    {
        if (refList != null)
            refList.clear ();
    }
    
    private native void n_onHandleIntent(Intent p0);
}
