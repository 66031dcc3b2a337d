package lorneMex.Dallanex;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
