/*
 * Runs the title screen. On create it connects the HiConnect points service, counts launches and
 * stores the first-launch time, adds a banner in the bottom-right corner, and starts the title and
 * button animations. As a HiNotifier it receives the points balance into money after onResume asks
 * for it; pressing Start spends that balance and adds it to the stored coins before opening level
 * select. The back key opens an exit dialog instead of leaving, and the sound button flips a flag
 * that is saved and read again on each resume.
 */
package cn.cyrovio.idiomremove;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.customerV3.HiAdview;
import android.support.customerV3.HiConnect;
import android.support.customerV3.HiNotifier;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

/**
 * Implements HiNotifier so that points calls made here report back through the getUpdatePoints
 * methods at the end of this class.
 */
public class MainActivity extends Activity implements HiNotifier {

	private TextView main_title1, main_title2, main_title3, main_title4;
	private Button btn_start, btn_continue, btn_shop, btn_about, btn_sound;
	private Animation main_title1Animation, main_title2Animation,
			main_title3Animation, main_title4Animation, main_btnAnimation1,
			main_btnAnimation2, main_btnAnimation3, main_btnAnimation4,
			main_btn_scaleAnimation;

	/**
	 * Loaded from FileUtil in onResume; the sound case reads it, which depends on onResume having
	 * run before any click.
	 */
	private Boolean isPlay;

	// 最大关卡数
	public static int Max_level = 21;

	/**
	 * Last balance reported by getUpdatePoints, zeroed after Start spends it or when the balance
	 * query fails.
	 */
	private int money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		HiConnect.ConnectHM(MainActivity.this, "YOUR_APP_ID",
				"YOUR_APP_SECRET");

		// 读取SharedPreferences
		SharedPreferences sharedPreferences = getSharedPreferences(
				"idiomremove", Context.MODE_PRIVATE);
		// 获取启动次数
		int countNumberOfStart = sharedPreferences.getInt("idiomremove", 0);

		// 若是第一次启动，记录时间
		if (countNumberOfStart == 0) {
			// A count of 0 means this preferences key has never been written, so this branch runs
			// only on the first launch and the stored time is not overwritten later.
			long now = System.currentTimeMillis();
			FileUtil.writeTime(this, now);
		}

		// 统计启动次数
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Incremented and committed on every create, so the second launch reads 1 and skips the
		// time write.
		countNumberOfStart++;
		editor.putInt("idiomremove", countNumberOfStart);
		editor.commit();

		// 右下角广告条
		HiAdview adViewRightBottom = new HiAdview(this);
		FrameLayout.LayoutParams lp_Right_Bottom = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Bottom and right gravity pin the banner to the lower-right corner, and addContentView
		// lays it over the main layout rather than replacing it.
		lp_Right_Bottom.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		addContentView(adViewRightBottom, lp_Right_Bottom);

		main_title1 = (TextView) findViewById(R.id.main_title1);
		main_title2 = (TextView) findViewById(R.id.main_title2);
		main_title3 = (TextView) findViewById(R.id.main_title3);
		main_title4 = (TextView) findViewById(R.id.main_title4);

		btn_start = (Button) findViewById(R.id.btn_start);
		btn_continue = (Button) findViewById(R.id.btn_continue);
		btn_shop = (Button) findViewById(R.id.btn_shop);
		btn_about = (Button) findViewById(R.id.btn_about);
		btn_sound = (Button) findViewById(R.id.btn_sound);

		main_title1Animation = AnimationUtils.loadAnimation(this,
				R.anim.main_rotate1);
		main_title2Animation = AnimationUtils.loadAnimation(this,
				R.anim.main_rotate2);
		main_title3Animation = AnimationUtils.loadAnimation(this,
				R.anim.main_rotate3);
		main_title4Animation = AnimationUtils.loadAnimation(this,
				R.anim.main_rotate4);

		main_btnAnimation1 = AnimationUtils.loadAnimation(this,
				R.anim.main_btn_translate_in);
		main_btnAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.main_btn_translate_in2);
		main_btnAnimation3 = AnimationUtils.loadAnimation(this,
				R.anim.main_btn_translate_in3);
		main_btnAnimation4 = AnimationUtils.loadAnimation(this,
				R.anim.main_btn_translate_in4);

		main_btn_scaleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.main_btn_scale);

		// 开始
		main_title1.startAnimation(main_title1Animation);
		main_title2.startAnimation(main_title2Animation);
		main_title3.startAnimation(main_title3Animation);
		main_title4.startAnimation(main_title4Animation);

		// Only four buttons slide in; the sound button has no entry animation.
		btn_start.startAnimation(main_btnAnimation1);
		btn_continue.startAnimation(main_btnAnimation2);
		btn_shop.startAnimation(main_btnAnimation3);
		btn_about.startAnimation(main_btnAnimation4);

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 开始游戏
				case R.id.btn_start:
					btn_start.startAnimation(main_btn_scaleAnimation);
					// Spends the balance and adds it to the stored coins: stored 10 plus money 5
					// writes 15. money is reset, so a second press adds nothing.
					// 启动扣分
					HiConnect.getHmConnectInstance().spendPoints(MainActivity.this, money);
					FileUtil.writeMoney(MainActivity.this, money
							+ FileUtil.readMoney(MainActivity.this));
					money = 0;
					startActivity(new Intent(MainActivity.this,
							ChoiceActivity.class));
					break;
				// 继续游戏
				case R.id.btn_continue:
					btn_continue.startAnimation(main_btn_scaleAnimation);
					startActivity(new Intent(MainActivity.this,
							PictureActivity.class));
					break;
				// 道具商店
				case R.id.btn_shop:
					btn_shop.startAnimation(main_btn_scaleAnimation);
					startActivity(new Intent(MainActivity.this,
							ShopActivity.class));
					break;
				// 关于页面
				case R.id.btn_about:
					btn_about.startAnimation(main_btn_scaleAnimation);
					startActivity(new Intent(MainActivity.this,
							AboutActivity.class));
					break;
				// 声音按钮
				case R.id.btn_sound:
					// Flips the flag, swaps the icon to match, then saves the flag so onResume and
					// later launches restore the same state.
					if (isPlay) {
						btn_sound.setBackgroundResource(R.drawable.bg_music_off);
						isPlay = false;
					} else {
						btn_sound.setBackgroundResource(R.drawable.bg_music_on);
						isPlay = true;
					}
					FileUtil.writeIsSoundPlay(MainActivity.this, isPlay);
					break;
				default:
					break;
				}
			}
		};

		btn_start.setOnClickListener(onClickListener);
		btn_continue.setOnClickListener(onClickListener);
		btn_shop.setOnClickListener(onClickListener);
		btn_about.setOnClickListener(onClickListener);
		btn_sound.setOnClickListener(onClickListener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, so holding back does not open a
		// stack of dialogs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			ExitDialog exitDialog = new ExitDialog(this);
			exitDialog.show();
			// 由退出对话框决定是否关闭
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	class ExitDialog extends Dialog implements View.OnClickListener {

		private Button exit_sure, exit_cancel;

		public ExitDialog(Context context) {
			super(context, R.style.dialog);
			setContentView(R.layout.exit_dialog_view);

			exit_sure = (Button) findViewById(R.id.exit_dialog_sure);
			exit_cancel = (Button) findViewById(R.id.exit_dialog_cancel);

			exit_sure.setOnClickListener(this);
			exit_cancel.setOnClickListener(this);

			// Not cancelable, so neither back nor a tap outside closes it; only its two buttons
			// can.
			setCancelable(false);

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.exit_dialog_sure:
				// finish closes MainActivity itself, not just the dialog, and the dismiss below
				// still runs afterwards.
				finish();
				break;
			case R.id.exit_dialog_cancel:
				break;
			}
			this.dismiss();
		}

	}

	@Override
	protected void onResume() {
		// Runs every time this screen returns; Start spends what it reads.
		HiConnect.getHmConnectInstance().showpoints(this);

		// StatService gets onResume here and onPause below in pairs, so each visit to this screen
		// is reported at both ends.
		StatService.onResume(this);

		// Read here rather than in onCreate, so the button shows the saved state every time the
		// screen returns.
		isPlay = FileUtil.readIsSoundPlay(MainActivity.this);

		if (isPlay)
			btn_sound.setBackgroundResource(R.drawable.bg_music_on);
		else
			btn_sound.setBackgroundResource(R.drawable.bg_music_off);

		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	public void getUpdatePoints(int points, int extra) {

	}

	@Override
	public void getUpdatePoints(int points) {
		// Overwrites rather than adds, so each report replaces the balance that Start will spend.
		money = points;
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		// If the balance cannot be read, Start adds nothing; the stored coins stay.
		money = 0;
	}

}
