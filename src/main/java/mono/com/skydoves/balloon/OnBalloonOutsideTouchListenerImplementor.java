/*
 * Forwards touches outside a Balloon to the Mono managed runtime. Loading the class registers it
 * with its one-entry native method table, the constructor activates the managed peer, and
 * onBalloonOutsideTouch hands the view and motion event to the native method.
 */
package mono.com.skydoves.balloon;

public class OnBalloonOutsideTouchListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.skydoves.balloon.OnBalloonOutsideTouchListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBalloonOutsideTouch:(Landroid/view/View;Landroid/view/MotionEvent;)V:GetOnBalloonOutsideTouch_Landroid_view_View_Landroid_view_MotionEvent_Handler:Skydoves.BalloonLib.IOnBalloonOutsideTouchListenerInvoker, Skydoves.Balloon\n" +
			"";
		mono.android.Runtime.register ("Skydoves.BalloonLib.IOnBalloonOutsideTouchListenerImplementor, Skydoves.Balloon", OnBalloonOutsideTouchListenerImplementor.class, __md_methods);
	}


	public OnBalloonOutsideTouchListenerImplementor ()
	{
		super ();
		// Subclass instances skip this activation.
		if (getClass () == OnBalloonOutsideTouchListenerImplementor.class)
			mono.android.TypeManager.Activate ("Skydoves.BalloonLib.IOnBalloonOutsideTouchListenerImplementor, Skydoves.Balloon", "", this, new java.lang.Object[] {  });
	}


	public void onBalloonOutsideTouch (android.view.View p0, android.view.MotionEvent p1)
	{
		n_onBalloonOutsideTouch (p0, p1);
	}

	private native void n_onBalloonOutsideTouch (android.view.View p0, android.view.MotionEvent p1);

	/**
	 * Objects added here stay strongly reachable from this instance until monodroidClearReferences
	 * empties the list; adding the same object twice stores it twice.
	 */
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
