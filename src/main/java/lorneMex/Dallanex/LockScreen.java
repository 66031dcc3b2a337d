/*
 * Reports whether the device has a secure lock screen, returning the keyguard's isKeyguardSecure
 * result. A reflective call into a hidden framework class runs first, and any exception sends
 * control to a fallback that asks the keyguard, with a null check.
 */
package lorneMex.Dallanex;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class LockScreen 
{
	public static boolean IsLockScreenEnabled(Context ctx)
	{
		boolean Enabled = false;
	
		final String LOCKSCREEN_UTILS = "com.android.internal.widget.LockPatternUtils";
		// Any failure, including a missing hidden class or method, falls back to querying the
		// keyguard directly.
		try
		{
		    // Hidden framework class, reached via reflection
		    Class<?> lockUtilsClass = Class.forName(LOCKSCREEN_UTILS);
		    
		    // Needs a public constructor taking a Context; otherwise the lookup throws and the
		    // fallback runs.
		    Object lockUtils = lockUtilsClass.getConstructor(Context.class).newInstance(ctx);
		    
		    Method method = lockUtilsClass.getMethod("isLockScreenDisabled");
		    
	        KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
	        // Boolean.valueOf yields true only when the invoked result's text is "true", ignoring
	        // case.
	        boolean screenDisabled =  Boolean.valueOf( String.valueOf( method.invoke(lockUtils) ) );
	        Enabled = keyguardManager.isKeyguardSecure();
	          		
		}catch(Exception e)
		{
		    Log.e("reflectInternalUtils", "ex:" + e);
		    KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
		    // A null keyguard service gives false here.
		    Enabled = keyguardManager != null && keyguardManager.isKeyguardSecure();
		}
		
		return Enabled;
	}
}
