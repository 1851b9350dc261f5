/*
 * Covers the picture browser, the shop, the about screen and the more screen. clickFor clicks a
 * view and returns the next started intent, consuming it, or null if nothing started. buy opens
 * the Buy list, picks one item and returns the coin text shown afterwards. The shop loads its
 * coins and points away from the main thread, so its test polls until the coin text is filled.
 */
package cn.cyrovio.idiomremove;

import static cn.cyrovio.idiomremove.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.customerV3.HiConnect;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureShopAboutMoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static Intent clickFor(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void picturesPageFromOneUpToTheStoredLevelWithAToastAtEitherEnd() {
		// With level 2 stored, pictures run from 1 to 2. Going back from picture 1 or forward from
		// picture 2 only toasts, and the number stays put.
		FileUtil.writeLevel(context, 2);
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class).setup().get();
		assertEquals("关卡1", text(picture, R.id.picture_number));
		picture.findViewById(R.id.picture_former).performClick();
		assertEquals("这是第一张!", ShadowToast.getTextOfLatestToast());
		picture.findViewById(R.id.picture_next).performClick();
		assertEquals("关卡2", text(picture, R.id.picture_number));
		ImageView source = picture.findViewById(R.id.picture_source);
		// Picture 2 uses the same drawable as level 2's game background.
		assertEquals(R.drawable.game_screenbg2, shadowOf(source.getDrawable()).getCreatedFromResId());
		picture.findViewById(R.id.picture_next).performClick();
		assertEquals("下一关还未解锁!", ShadowToast.getTextOfLatestToast());
		assertEquals("关卡2", text(picture, R.id.picture_number));
	}

	/** Picks item which of the Buy list and returns the coins then shown. */
	private static String buy(ShopActivity shop, int which) {
		shop.findViewById(R.id.shop_buy).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		return text(shop, R.id.shop_money);
	}

	@Test
	public void shopLoadsCoinsAndPointsSellsWhatTheCoinsCoverAndSavesOnAKey() throws Exception {
		// The balance is 250 points. The loop polls for up to about 5 s, idling the main looper,
		// until the coin text is filled.
		HiConnect.getHmConnectInstance().setPoints(250);
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
		for (int i = 0; i < 100 && text(shop, R.id.shop_money).isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 10 stored coins plus 250 points make 260, and 3 hints are shown when none are stored.
		assertEquals("260", text(shop, R.id.shop_money));
		assertEquals("×3", text(shop, R.id.shop_answer));

		// The purchase sequence traced: item 0 costs 200 (260 to 60) and unlocks every level; item
		// 2 costs 50 (60 to 10); item 1 costs 5 and adds a hint (10 to 5, ×3 to ×4); item 1 again
		// (5 to 0, ×5).
		assertEquals("60", buy(shop, 0));
		assertEquals(MainActivity.Max_level, FileUtil.readLevel(context));
		assertEquals("10", buy(shop, 2));
		assertEquals("5", buy(shop, 1));
		assertEquals("×4", text(shop, R.id.shop_answer));
		assertEquals("0", buy(shop, 1));
		// With 0 coins, each item must leave the coins at 0, show exactly one new toast about the
		// balance, and leave the hints at ×5.
		for (int which = 0; which < 3; which++) {
			int toasts = ShadowToast.shownToastCount();
			assertEquals("0", buy(shop, which));
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("×5", text(shop, R.id.shop_answer));

		shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key must finish the shop. The loop waits up to about 5 s, then the coins (0)
		// and hints (5) must be stored.
		for (int i = 0; i < 100 && !shop.isFinishing(); i++) {
			Thread.sleep(50);
		}
		assertTrue(shop.isFinishing());
		assertEquals(0, FileUtil.readMoney(context));
		assertEquals(5, FileUtil.readAnswer(context));
	}

	@Test
	public void aboutRatesSharesHelpsNamesTheAuthorAndOpensMore() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Rating must open the market details page of this app's own package.
		assertEquals("market://details?id=cn.cyrovio.idiomremove",
				clickFor(about, R.id.about_evaluate).getData().toString());
		Intent share = clickFor(about, R.id.about_share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Sharing wraps an ACTION_SEND intent in a chooser, so the inner intent is read from
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
		assertEquals(MoreActivity.class.getName(), clickFor(about, R.id.about_more).getComponent().getClassName());

		about.findViewById(R.id.about_rule).performClick();
		AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("游戏帮助", shadowOf(rules).getTitle().toString());
		// The help dialog's body must be a RelativeLayout set as its custom view.
		assertTrue(shadowOf(rules).getView() instanceof RelativeLayout);
		about.findViewById(R.id.about_writer).performClick();
		assertEquals("关于作者", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// A phone with no app store.
		shadowOf(about.getApplication()).checkActivities(true);
		about.findViewById(R.id.about_evaluate).performClick();
		assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensTheFourMarketPages() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		int[] buttons = {R.id.more1_download, R.id.more2_download, R.id.more3_download, R.id.more4_download};
		String[] games = {"spelllyric", "poem", "musicguessjay", "brainchallenge"};
		for (int i = 0; i < 4; i++) {
			Intent market = clickFor(more, buttons[i]);
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			// Each download button opens the market details page of a cn.cyrovio app, in the order
			// of buttons and games.
			assertEquals("market://details?id=cn.cyrovio." + games[i], market.getData().toString());
		}
	}
}
