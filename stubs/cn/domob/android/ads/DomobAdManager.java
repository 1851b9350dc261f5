// Stand-in for the Domob SDK's ad manager: only the ErrorCode type that the listener names.
package cn.domob.android.ads;

public class DomobAdManager {

	public enum ErrorCode {
	}
}
