/*
 * Follows the path from the main screen's Start button into ChoiceActivity and its level grid.
 * With level 2 stored, the grid must show every level, level 2 unlocked with its picture and level
 * 3 locked. An unlocked click starts GameActivity at that level, and a locked click only toasts.
 * After level 3 is stored and the screen comes back, the grid must be rebuilt. The adapter is set
 * from a worker thread, so loaded polls for it.
 */
package cn.cyrovio.idiomremove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Waits for the worker thread to hand the grid a new adapter. */
	private static GridView loaded(ChoiceActivity choice, Adapter old) throws InterruptedException {
		GridView grid = choice.findViewById(R.id.choice_grid);
		// Up to 100 rounds of 50 ms, about 5 s. Idling the main looper runs whatever the worker
		// posted. Passing null waits for the first adapter, and passing the old one waits for a
		// replacement.
		for (int i = 0; i < 100 && (grid == null || grid.getAdapter() == old); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return grid;
	}

	@Test
	public void startLeadsToLevelsThatOpenTheGameWhenUnlockedToastWhenLockedAndReloadOnReturn() throws Exception {
		FileUtil.writeLevel(context, 2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_start).performClick();
		ActivityController<ChoiceActivity> controller = Robolectric.buildActivity(ChoiceActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ChoiceActivity choice = controller.get();
		GridView grid = loaded(choice, null);
		assertEquals(MainActivity.Max_level, grid.getAdapter().getCount());
		// Child 1 is position 1, that is level 2.
		assertEquals("2", ((TextView) grid.getChildAt(1)).getText().toString());
		assertEquals(R.drawable.level2, MainActivityTest.drawableOf(grid.getChildAt(1)));
		assertEquals(R.drawable.lock, MainActivityTest.drawableOf(grid.getChildAt(2)));

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent play = shadowOf(choice).getNextStartedActivity();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
		assertEquals("等级2", MainActivityTest.text(game, R.id.level_number));
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// A locked cell must start nothing.
		assertNull(shadowOf(choice).getNextStartedActivity());
		assertEquals("本关还未解锁！您可以到道具商店解锁", ShadowToast.getTextOfLatestToast());

		FileUtil.writeLevel(context, 3);
		// Returning to the screen must reread the stored level, so loaded is given the old adapter
		// and waits for a new one.
		controller.pause().stop().restart().start().resume();
		grid = loaded(choice, grid.getAdapter());
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// Position 2 is now unlocked and its intent carries level 3 in the "level" extra.
		assertEquals(3, shadowOf(choice).getNextStartedActivity().getIntExtra("level", 0));
	}
}
