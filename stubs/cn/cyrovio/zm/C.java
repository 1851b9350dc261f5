// Stand-in for the ad SDK's recommendation page C: a plain activity that shows nothing.
package cn.cyrovio.zm;

import android.app.Activity;

public class C extends Activity {
}
