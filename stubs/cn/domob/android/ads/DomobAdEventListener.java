// Stand-in for the Domob SDK's banner listener: the seven callbacks that the app implements.
package cn.domob.android.ads;

import android.content.Context;

public interface DomobAdEventListener {

	Context onDomobAdRequiresCurrentContext();

	void onDomobAdReturned(DomobAdView adView);

	void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode);

	void onDomobAdOverlayPresented(DomobAdView adView);

	void onDomobAdOverlayDismissed(DomobAdView adView);

	void onDomobAdClicked(DomobAdView adView);

	void onDomobLeaveApplication(DomobAdView adView);
}
