/*
 * Forwards Balloon dismiss callbacks to the Mono managed runtime in the same pattern: the class is
 * registered at load, the managed peer is activated in the constructor, and onBalloonDismiss is
 * relayed to a native method with no arguments.
 */
package mono.com.skydoves.balloon;

public class OnBalloonDismissListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.skydoves.balloon.OnBalloonDismissListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line of this table gives a native method name, its JNI signature, a handler lookup
		// and the managed invoker type it binds to.
		__md_methods = 
			"n_onBalloonDismiss:()V:GetOnBalloonDismissHandler:Skydoves.BalloonLib.IOnBalloonDismissListenerInvoker, Skydoves.Balloon\n" +
			"";
		mono.android.Runtime.register ("Skydoves.BalloonLib.IOnBalloonDismissListenerImplementor, Skydoves.Balloon", OnBalloonDismissListenerImplementor.class, __md_methods);
	}


	public OnBalloonDismissListenerImplementor ()
	{
		super ();
		if (getClass () == OnBalloonDismissListenerImplementor.class)
			mono.android.TypeManager.Activate ("Skydoves.BalloonLib.IOnBalloonDismissListenerImplementor, Skydoves.Balloon", "", this, new java.lang.Object[] {  });
	}


	public void onBalloonDismiss ()
	{
		n_onBalloonDismiss ();
	}

	private native void n_onBalloonDismiss ();

	private java.util.ArrayList refList;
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
}
