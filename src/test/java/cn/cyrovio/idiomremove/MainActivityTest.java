/*
 * Checks MainActivity: launch counting and the first-start time, the stored sound switch, the
 * back-key exit dialog, the offer-wall balance added to coins on Start, and the buttons that open
 * other screens. text and drawableOf are shared with the other test classes. drawableOf compares
 * backgrounds by the resource id Robolectric records when a drawable is created, and next consumes
 * the most recent started intent.
 */
package cn.cyrovio.idiomremove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.support.customerV3.HiAdview;
import android.support.customerV3.HiConnect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<MainActivity> start() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static String next(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int drawableOf(View view) {
		// The shadow gives the R.drawable id the background was loaded from, so assertions can
		// compare it with R.drawable constants.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchAnimatesCountsStartsAndWritesTheFirstStartTimeOnce() {
		// Before the first frame, while the animations still run.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		// The launch count lives in preferences file "idiomremove" under key "idiomremove": 1
		// after the first create, 2 after the next launch.
		assertEquals(1, context.getSharedPreferences("idiomremove", 0).getInt("idiomremove", 0));
		assertTrue(FileUtil.readTime(context) > 0);
		assertNotNull(main.findViewById(R.id.main_title4).getAnimation());
		assertNotNull(main.findViewById(R.id.btn_about).getAnimation());
		// The banner must be the content frame's second child, pinned to the bottom-right corner.
		View ad = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(1);
		assertTrue(ad instanceof HiAdview);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);

		// With a time already stored (5), a later launch must keep it rather than write a new one.
		FileUtil.writeTime(context, 5);
		start();
		assertEquals(2, context.getSharedPreferences("idiomremove", 0).getInt("idiomremove", 0));
		assertEquals(5, FileUtil.readTime(context));
	}

	@Test
	public void soundButtonSwitchesIsStoredAndIsRereadOnResume() {
		ActivityController<MainActivity> controller = start();
		View sound = controller.get().findViewById(R.id.btn_sound);
		// Sound starts off when nothing is stored. A click must turn it on both in the store and
		// on the button.
		assertEquals(R.drawable.bg_music_off, drawableOf(sound));
		sound.performClick();
		assertTrue(FileUtil.readIsSoundPlay(context));
		assertEquals(R.drawable.bg_music_on, drawableOf(sound));

		FileUtil.writeIsSoundPlay(context, false);
		// Pausing and resuming must reread the stored switch, which was set back to false behind
		// the button's back.
		controller.pause().resume();
		assertEquals(R.drawable.bg_music_off, drawableOf(sound));
	}

	@Test
	public void backKeyAsksFirstThenCancelKeepsTheScreenAndSureFinishesIt() {
		MainActivity main = start().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Returning true means the activity took the key and showed its dialog instead of closing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.exit_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel must only dismiss the dialog and leave the screen open.
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_sure).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void startAddsTheOfferWallBalanceOnceAndAFailedReadKeepsTheCoins() {
		HiConnect.getHmConnectInstance().setPoints(7);
		ActivityController<MainActivity> controller = start();
		MainActivity main = controller.get();
		// Back from another screen before Start: the balance still waits for Start.
		controller.pause().resume();
		main.findViewById(R.id.btn_start).performClick();
		main.findViewById(R.id.btn_start).performClick();
		// 10 stored coins plus the balance of 7 make 17. Two Start clicks must add the balance
		// only once.
		assertEquals(17, FileUtil.readMoney(context));
		assertEquals(ChoiceActivity.class.getName(), next(main));

		// Start spent the balance, so coming back adds nothing more.
		controller.pause().resume();
		main.findViewById(R.id.btn_start).performClick();
		assertEquals(17, FileUtil.readMoney(context));

		// A failed balance read must leave the coins unchanged.
		main.getUpdatePointsFailed("offline");
		assertEquals(17, FileUtil.readMoney(context));
	}

	@Test
	public void continueShopAndAboutOpenTheirScreens() {
		MainActivity main = start().get();
		main.findViewById(R.id.btn_continue).performClick();
		// next consumes each intent, so each button is checked against only its own screen.
		assertEquals(PictureActivity.class.getName(), next(main));
		main.findViewById(R.id.btn_shop).performClick();
		assertEquals(ShopActivity.class.getName(), next(main));
		main.findViewById(R.id.btn_about).performClick();
		assertEquals(AboutActivity.class.getName(), next(main));
	}
}
