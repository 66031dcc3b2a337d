/*
 * Forwards Balloon click callbacks to the Mono managed runtime. Loading the class registers it
 * with its native method table, the constructor activates the managed peer, and onBalloonClick
 * passes its view to the native method.
 */
package mono.com.skydoves.balloon;

public class OnBalloonClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.skydoves.balloon.OnBalloonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBalloonClick:(Landroid/view/View;)V:GetOnBalloonClick_Landroid_view_View_Handler:Skydoves.BalloonLib.IOnBalloonClickListenerInvoker, Skydoves.Balloon\n" +
			"";
		mono.android.Runtime.register ("Skydoves.BalloonLib.IOnBalloonClickListenerImplementor, Skydoves.Balloon", OnBalloonClickListenerImplementor.class, __md_methods);
	}


	public OnBalloonClickListenerImplementor ()
	{
		super ();
		// Only an exact instance activates a managed peer, with no constructor arguments; subclass
		// instances skip this call.
		if (getClass () == OnBalloonClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Skydoves.BalloonLib.IOnBalloonClickListenerImplementor, Skydoves.Balloon", "", this, new java.lang.Object[] {  });
	}


	public void onBalloonClick (android.view.View p0)
	{
		n_onBalloonClick (p0);
	}

	private native void n_onBalloonClick (android.view.View p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so clearing it before any add does nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
