/*
 * Stores the game's saved progress and settings, each value in its own private SharedPreferences
 * file named by one of the constants below. Each pair of methods reads or writes a single key.
 * Writes use commit, so the value is on disk before the call returns. Reads return a fixed default
 * when nothing has been written yet. Any Context of the app can be passed, since the files belong
 * to the app rather than to one activity.
 */
package cn.cyrovio.idiomremove;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录文件的操作类
 *
 */
public final class FileUtil {

	/**
	 * Each constant names a separate preferences file, not a key; the key inside each file is a
	 * short literal in the matching methods.
	 */
	private static final String LEVEL_NUMBER = "level_number";
	private static final String LAST_LEVEL = "last_level";
	private static final String MONEY_NUMBER = "money_number";
	private static final String ANSWER_NUMBER = "answer_number";
	private static final String CLICK_NUMBER = "click_number";
	private static final String TIME_NUMBER = "time_number";
	private static final String IS_SOUNDPLAY = "is_soundplay";

	// 关卡
	public static void writeLevel(Context context, int level) {
		SharedPreferences shared = context.getSharedPreferences(LEVEL_NUMBER,
				Context.MODE_PRIVATE);
		shared.edit().putInt("level", level).commit();
	}

	public static int readLevel(Context context) {
		SharedPreferences shared = context.getSharedPreferences(LEVEL_NUMBER,
				Context.MODE_PRIVATE);
		// Defaults to 1, so on a fresh install ChoiceActivity opens only the first grid position.
		return shared.getInt("level", 1);
	}

	// 金钱
	public static void writeMoney(Context context, int money) {
		SharedPreferences shared = context.getSharedPreferences(MONEY_NUMBER,
				Context.MODE_PRIVATE);
		shared.edit().putInt("money", money).commit();
	}

	public static int readMoney(Context context) {
		SharedPreferences shared = context.getSharedPreferences(MONEY_NUMBER,
				Context.MODE_PRIVATE);
		// A fresh install starts with 10 coins; MainActivity adds the spent points balance on top
		// of whatever this returns.
		return shared.getInt("money", 10);
	}

	// 答案提示
	public static void writeAnswer(Context context, int answer) {
		SharedPreferences shared = context.getSharedPreferences(ANSWER_NUMBER,
				Context.MODE_PRIVATE);
		shared.edit().putInt("answer", answer).commit();
	}

	public static int readAnswer(Context context) {
		SharedPreferences shared = context.getSharedPreferences(ANSWER_NUMBER,
				Context.MODE_PRIVATE);
		// Defaults to 3 when nothing has been written.
		return shared.getInt("answer", 3);
	}

	// 返回到主页面提示数据记录
	public static void writeLastLevel(Context context, String lastlevel) {
		SharedPreferences shared = context.getSharedPreferences(LAST_LEVEL,
				Context.MODE_PRIVATE);
		shared.edit().putString("lastlevel", lastlevel).commit();
	}

	public static String readLastLevel(Context context) {
		SharedPreferences shared = context.getSharedPreferences(LAST_LEVEL,
				Context.MODE_PRIVATE);
		// Returns null, not an empty string, when nothing has been saved, so callers must check
		// for null.
		return shared.getString("lastlevel", null);
	}

	// 答案提示点击次数
	public static void writeClick(Context context, int click) {
		SharedPreferences shared = context.getSharedPreferences(CLICK_NUMBER,
				Context.MODE_PRIVATE);
		shared.edit().putInt("click", click).commit();
	}

	public static int readClick(Context context) {
		SharedPreferences shared = context.getSharedPreferences(CLICK_NUMBER,
				Context.MODE_PRIVATE);
		return shared.getInt("click", 0);
	}

	// 初次装入游戏时间记录
	public static void writeTime(Context context, long time) {
		SharedPreferences shared = context.getSharedPreferences(TIME_NUMBER,
				Context.MODE_PRIVATE);
		shared.edit().putLong("time", time).commit();
	}

	public static long readTime(Context context) {
		SharedPreferences shared = context.getSharedPreferences(TIME_NUMBER,
				Context.MODE_PRIVATE);
		// 0 means no first-launch time is stored yet; MainActivity writes it only when its launch
		// count is 0.
		return shared.getLong("time", 0);
	}

	// 音乐记录
	public static void writeIsSoundPlay(Context context, Boolean isplay) {
		SharedPreferences shared = context.getSharedPreferences(IS_SOUNDPLAY,
				Context.MODE_PRIVATE);
		shared.edit().putBoolean("isplay", isplay).commit();
	}

	public static boolean readIsSoundPlay(Context context) {
		SharedPreferences shared = context.getSharedPreferences(IS_SOUNDPLAY,
				Context.MODE_PRIVATE);
		// Sound stays off until the user turns it on, since the default is false.
		return shared.getBoolean("isplay", false);
	}
}
