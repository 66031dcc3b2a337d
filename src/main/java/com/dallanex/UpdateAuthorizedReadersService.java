/*
 * Passes each unit of work queued to this androidx JobIntentService to a managed implementation,
 * which the framework calls on a background thread. Registration at class load binds the native
 * method, and the constructor activates the managed object. refList pins objects the runtime hands
 * in.
 */
package com.dallanex;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class UpdateAuthorizedReadersService extends JobIntentService implements IGCUserPeer {
    public static final String __md_methods = "n_onHandleWork:(Landroid/content/Intent;)V:GetOnHandleWork_Landroid_content_Intent_Handler\n";
    
    // Binds this Java peer to its managed implementation
    static {
        // The managed type named here and in the constructor differs from this Java class's name,
        // so both strings must change together if that type is renamed.
        mono.android.Runtime.register("lorneMexAndroid.Helper.UpdateReaderListService, lorneMexAndroid",
                UpdateAuthorizedReadersService.class,
                "n_onHandleWork:(Landroid/content/Intent;)V:GetOnHandleWork_Landroid_content_Intent_Handler\n");
    }
    
    public UpdateAuthorizedReadersService() {
        if (getClass() == UpdateAuthorizedReadersService.class) {
            TypeManager.Activate("lorneMexAndroid.Helper.UpdateReaderListService, lorneMexAndroid", "", this,
                    new Object[0]);
        }
    }
    
    @Override
    public void onHandleWork(Intent p0) {
        n_onHandleWork(p0);
    }
    
    private java.util.ArrayList refList;
    public void monodroidAddReference (java.lang.Object obj)
    {
        // The list is created on the first add, and repeated objects are stored again rather than
        // merged.
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }
    
    public void monodroidClearReferences ()
    {
        if (refList != null)
            refList.clear ();
    }
    
    private native void n_onHandleWork(Intent p0);
}
