/*
 * Plays GameActivity under Robolectric by starting it with a 1-based "level" extra and tapping
 * tiles found by the character they show. The tests then check tile visibility and backgrounds,
 * the meaning text, the hint count and what FileUtil stores. grid idles the main looper first, so
 * posted work reaches the views before they are read. tap, shown and solveLevel all go through it,
 * and solveLevel taps each idiom of game.words in array order, which is the order the meanings are
 * asked in.
 */
package cn.cyrovio.idiomremove;

import static cn.cyrovio.idiomremove.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<GameActivity> controller(int level) {
		Intent intent = new Intent(context, GameActivity.class).putExtra("level", level);
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	private static GridView grid(GameActivity game) {
		// Without idling, work the activity posted to the main thread may not have reached the
		// grid yet.
		shadowOf(Looper.getMainLooper()).idle();
		return game.findViewById(R.id.game_grid);
	}

	/** Taps, in order, a shown tile of each character, never one tile twice; returns their positions. */
	private static List<Integer> tap(GameActivity game, String characters) {
		GridView grid = grid(game);
		List<Integer> tapped = new ArrayList<Integer>();
		for (char c : characters.toCharArray()) {
			for (int p = 0; p < grid.getChildCount(); p++) {
				View tile = grid.getChildAt(p);
				// The tapped check keeps a repeated character, as in 忡忡, from hitting the same
				// tile twice. Hidden tiles of solved idioms are skipped. A character with no match
				// is passed over and not recorded.
				if (!tapped.contains(p) && tile.getVisibility() == View.VISIBLE
						&& ((TextView) tile).getText().toString().equals(String.valueOf(c))) {
					tapped.add(p);
					grid.performItemClick(tile, p, p);
					break;
				}
			}
		}
		return tapped;
	}

	private static int shown(GameActivity game) {
		GridView grid = grid(game);
		int shown = 0;
		for (int p = 0; p < grid.getChildCount(); p++) {
			// Only VISIBLE tiles count: 40 at the start, 36 after one idiom is solved.
			shown += grid.getChildAt(p).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	private static void solveLevel(GameActivity game, int level) {
		for (String idiom : game.words[level - 1]) {
			tap(game, idiom);
		}
	}

	@Test
	public void boardShowsTheLevelTheFirstMeaningFortyTilesAndItsBackground() {
		GameActivity game = controller(2).get();
		assertEquals("等级2", text(game, R.id.level_number));
		assertEquals("成语释义：比喻事物周密完善，找不出什么毛病", text(game, R.id.idiom_mean));
		// Ten four-character idioms give 40 tiles.
		assertEquals(40, shown(game));
		assertEquals(R.drawable.game_screenbg2, MainActivityTest.drawableOf(game.findViewById(R.id.game_view)));
	}

	@Test
	public void aRightIdiomHidesItsTilesAndShowsTheNextMeaningEvenWithARepeatedTap() {
		GameActivity game = controller(1).get();
		GridView grid = grid(game);
		int first = tap(game, "兵").get(0);
		// Tapping the same tile a second time must not count as a second character: after 强马壮 the
		// idiom is still solved, leaving 36 tiles.
		grid.performItemClick(grid.getChildAt(first), first, first);
		tap(game, "强马壮");
		assertEquals(36, shown(game));
		assertEquals("成语释义：形容忧愁的心情不能安静", text(game, R.id.idiom_mean));
	}

	@Test
	public void aWrongFourGetsItsBordersBackOnTheNextTap() {
		GameActivity game = controller(1).get();
		GridView grid = grid(game);
		// 忧心忡忡 belongs to level 1 but is not the idiom currently asked (兵强马壮), so its four tiles
		// are a wrong pick. The last tile keeps the selected background until the next tap.
		List<Integer> wrong = tap(game, "忧心忡忡");
		assertEquals(R.drawable.word_selectedbg, MainActivityTest.drawableOf(grid.getChildAt(wrong.get(3))));
		// The next tap must return all four wrong tiles to word_border before it starts a new
		// pick.
		tap(game, "兵");
		for (int p : wrong) {
			assertEquals(R.drawable.word_border, MainActivityTest.drawableOf(grid.getChildAt(p)));
		}
		tap(game, "强马壮");
		assertEquals(36, shown(game));
	}

	@Test
	public void clearRestoresThePickAndRestartBringsBackIdiomOne() {
		GameActivity game = controller(1).get();
		GridView grid = grid(game);
		List<Integer> picked = tap(game, "兵强");
		// Clear must restore the border of every picked tile, and the idiom can still be solved
		// afterwards.
		game.findViewById(R.id.game_clear).performClick();
		assertEquals(R.drawable.word_border, MainActivityTest.drawableOf(grid.getChildAt(picked.get(1))));
		tap(game, "兵强马壮");
		assertEquals(36, shown(game));

		game.findViewById(R.id.game_restart).performClick();
		assertEquals(40, shown(game));
		assertEquals("成语释义：形容部队有战斗力", text(game, R.id.idiom_mean));
	}

	@Test
	public void hintShowsTheAnswerAndSpendsOneUntilNoneAreLeft() {
		// With one stored hint, a click shows the answer and leaves 0. A further click only toasts
		// and the count stays at 0.
		FileUtil.writeAnswer(context, 1);
		GameActivity game = controller(1).get();
		game.findViewById(R.id.game_answer).performClick();
		assertEquals("兵强马壮", ShadowToast.getTextOfLatestToast());
		assertEquals("提示(0)", text(game, R.id.game_answer));
		game.findViewById(R.id.game_answer).performClick();
		assertEquals("没有提示了，您可以到道具商店购买", ShadowToast.getTextOfLatestToast());
		assertEquals("提示(0)", text(game, R.id.game_answer));
	}

	@Test
	public void aBannerClickGivesFiveHintsUntilTheStoredClicksPassTen() {
		// With 3 hints shown by default, a banner click adds 5 (giving 8) and raises the stored
		// clicks from 10 to 11. The next click, with 11 stored, is refused and the hints stay at
		// 8.
		FileUtil.writeClick(context, 10);
		GameActivity game = controller(1).get();
		// The banner is the first child of bottom_relativelayout.
		View banner = ((ViewGroup) game.findViewById(R.id.bottom_relativelayout)).getChildAt(0);
		banner.performClick();
		assertEquals("提示(8)", text(game, R.id.game_answer));
		assertEquals(11, FileUtil.readClick(context));
		banner.performClick();
		assertEquals("获取金币失败，请勿再次点击！ ", ShadowToast.getTextOfLatestToast());
		assertEquals("提示(8)", text(game, R.id.game_answer));
	}

	@Test
	public void theLevelDialogRestartsGoesOnAndLeavingSavesTheLevelAndHints() {
		ActivityController<GameActivity> controller = controller(1);
		GameActivity game = controller.get();
		// Solving a level must toast the banner tip and show the level dialog. Its restart button
		// reloads the same level with all 40 tiles.
		solveLevel(game, 1);
		assertEquals("点击底部广告可增加提示!", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_restart).performClick();
		assertEquals(40, shown(game));
		assertEquals("等级1", text(game, R.id.level_number));

		solveLevel(game, 1);
		// Next must carry on to level 2 inside the same activity, with level 2's first meaning.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_next).performClick();
		assertEquals("等级2", text(game, R.id.level_number));
		assertEquals("成语释义：比喻事物周密完善，找不出什么毛病", text(game, R.id.idiom_mean));
		solveLevel(game, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu).performClick();
		assertTrue(game.isFinishing());
		// This hint click spends one of the default 3, which is why 2 must be stored once the
		// activity is destroyed.
		game.findViewById(R.id.game_answer).performClick();
		controller.pause().stop().destroy();
		assertEquals(2, FileUtil.readLevel(context));
		assertEquals(2, FileUtil.readAnswer(context));
	}

	@Test
	public void finishingTheLastLevelShowsTheSuccessDialog() {
		GameActivity game = controller(MainActivity.Max_level).get();
		String first = text(game, R.id.idiom_mean);
		solveLevel(game, MainActivity.Max_level);
		Dialog success = ShadowDialog.getLatestDialog();
		assertTrue(success.isShowing());
		// Closing the success dialog must bring the board back to the level's first meaning.
		success.findViewById(R.id.button1).performClick();
		assertFalse(success.isShowing());
		assertEquals(first, text(game, R.id.idiom_mean));
	}

	@Test
	public void theRecommendButtonShowsPastTheFirstStartAndItsDialogOpensTheFourPages() {
		// With the first-start time in the future the recommend button is GONE. A time in the past
		// shows it, and its dialog's four buttons must start pages A to D in order.
		FileUtil.writeTime(context, System.currentTimeMillis() + 60000);
		assertEquals(View.GONE, controller(1).get().findViewById(R.id.zm_push).getVisibility());

		FileUtil.writeTime(context, System.currentTimeMillis() - 60000);
		GameActivity game = controller(1).get();
		game.findViewById(R.id.zm_push).performClick();
		Dialog push = ShadowDialog.getLatestDialog();
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
		String[] pages = {"A", "B", "C", "D"};
		for (int i = 0; i < 4; i++) {
			push.findViewById(buttons[i]).performClick();
			assertEquals("cn.cyrovio.zm." + pages[i],
					shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void withSoundOnTheMusicLoopsWhilePlayingAndStopsOnLeaving() {
		FileUtil.writeIsSoundPlay(context, true);
		// ShadowMediaPlayer can only prepare a data source it has media info for; here that is
		// 1000 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://cn.cyrovio.idiomremove/"
				+ R.raw.background_music), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<GameActivity> controller = controller(1);
		// musicPlayer is private, so it is read by reflection.
		MediaPlayer player = ReflectionHelpers.getField(controller.get(), "musicPlayer");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		controller.pause().stop().destroy();
		// END is the state after release, so leaving must release the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
