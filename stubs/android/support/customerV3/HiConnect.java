// Stand-in for the offer-wall SDK's HiConnect points service: one instance keeps a point balance,
// which starts at 0 and is set only by a test's own call to setPoints. The offer wall and the
// pop-up ad show nothing here.
package android.support.customerV3;

import android.content.Context;

public class HiConnect {

	private static final HiConnect instance = new HiConnect();

	private int points;

	public static void ConnectHM(Context context, String appId, String appSecret) {
	}

	public static HiConnect getHmConnectInstance() {
		return instance;
	}

	public static HiConnect getHmConnectInstance(Context context) {
		return instance;
	}

	public synchronized void setPoints(int points) {
		this.points = points;
	}

	/** Reports the balance through notifier.getUpdatePoints(int). */
	public synchronized void showpoints(HiNotifier notifier) {
		notifier.getUpdatePoints(points);
	}

	public synchronized void spendPoints(Context context, int amount) {
		points -= amount;
	}

	public void initPopAd(Context context) {
	}

	public void showPopUpAd(Context context) {
	}

	public void showOffers(Context context) {
	}
}
