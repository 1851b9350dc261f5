// Stand-in for the Baidu statistics SDK: the page statistics calls do nothing here.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
