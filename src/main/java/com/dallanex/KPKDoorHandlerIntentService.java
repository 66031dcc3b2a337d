/*
 * Relays each handled intent to a managed implementation through one native method. The class
 * registers that method when it loads and activates its managed counterpart in the constructor, so
 * both steps precede any intent. refList keeps runtime-supplied objects reachable from this
 * instance.
 */
package com.dallanex;

import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import mono.android.app.IntentService;

public class KPKDoorHandlerIntentService extends IntentService implements IGCUserPeer {
    public static final String __md_methods = "n_onHandleIntent:(Landroid/content/Intent;)V:GetOnHandleIntent_Landroid_content_Intent_Handler\n";
    
    // Binds this Java peer to its managed implementation
    static {
        mono.android.Runtime.register("lorneMexAndroid.Helper.KPKDoorHandlerIntentService, lorneMexAndroid",
                KPKDoorHandlerIntentService.class,
                "n_onHandleIntent:(Landroid/content/Intent;)V:GetOnHandleIntent_Landroid_content_Intent_Handler\n");
    }
    
    public KPKDoorHandlerIntentService() {
        // A subclass instance does not trigger this activation; only an object of exactly this
        // type does.
        if (getClass() == KPKDoorHandlerIntentService.class) {
            TypeManager.Activate("lorneMexAndroid.Helper.KPKDoorHandlerIntentService, lorneMexAndroid", "", this,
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
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }
    
    public void monodroidClearReferences ()
    {
        // Clearing drops the strong references but keeps the list for later additions; a
        // never-used list is left null.
        if (refList != null)
            refList.clear ();
    }
    
    private native void n_onHandleIntent(Intent p0);
}
