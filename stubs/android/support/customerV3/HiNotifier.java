// Stand-in for the offer-wall SDK's HiNotifier callback: the three callbacks that the app implements.
package android.support.customerV3;

public interface HiNotifier {

	void getUpdatePoints(int points);

	void getUpdatePoints(int points, int extra);

	void getUpdatePointsFailed(String error);
}
