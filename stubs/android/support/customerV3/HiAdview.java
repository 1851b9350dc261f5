// Stand-in for the offer-wall SDK's HiAdview banner: a plain view that shows no ad.
package android.support.customerV3;

import android.content.Context;
import android.view.View;

public class HiAdview extends View {

	public HiAdview(Context context) {
		super(context);
	}
}
