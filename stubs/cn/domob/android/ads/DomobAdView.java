// Stand-in for the Domob SDK's banner view: a plain view that shows no ad; a click on it is
// reported to the listener as an ad click.
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View {

	public DomobAdView(Context context, String publisherId, String inlineId, String size) {
		super(context);
	}

	public void setAdEventListener(final DomobAdEventListener listener) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDomobAdClicked(DomobAdView.this);
			}
		});
	}
}
