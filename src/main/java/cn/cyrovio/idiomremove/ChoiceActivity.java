/*
 * Shows the level-select grid after a short simulated load. loadProgress puts up a spinner and
 * starts LoadThread, which sleeps one second, reads the unlocked level count from FileUtil, builds
 * the grid adapter and posts message 1 to mHandler. On the main thread, the handler attaches that
 * adapter and a click listener that opens GameActivity for unlocked levels, then closes the
 * spinner. The load runs in onCreate and again in onRestart, so the grid is rebuilt each time the
 * user comes back.
 */
package cn.cyrovio.idiomremove;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

/**
 * 关卡选择页
 *
 */
public class ChoiceActivity extends Activity {

	private GridView level_grid;
	private Animation selectAnimation;
	/**
	 * Kept as a field so the handler can cancel it and a later reload can dismiss an older one.
	 */
	ProgressDialog mProgressDialog;

	// 此值要从记录文件中读取
	private int level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choice);

		selectAnimation = AnimationUtils.loadAnimation(this,
				R.anim.level_select_scale);
		// 在ChoiceActivity中设置一个进程对话框
		loadProgress();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return, so any change to the stored level since the grid was built is picked
		// up.
		loadProgress();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadProgress() {

		// A spinner still up from a load that has not finished closes first.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		// 步骤1：创建一个ProgressDialog的实例
		mProgressDialog = new ProgressDialog(this);
		// 步骤2：设置ProgressDialog样式为STYLE_SPINNER
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 步骤3：设置ProgressDialog信息
		mProgressDialog.setMessage("正在加载,请稍后...");
		// 步骤4：设置ProgressDialog 的进度条是否不明确 false 就是不设置为不明确
		mProgressDialog.setIndeterminate(false);
		// 步骤5：让ProgressDialog显示
		mProgressDialog.show();

		new Thread(new LoadThread()).start();
	}

	class LoadThread implements Runnable {

		@Override
		public void run() {
			// 子线程中读取关卡记录
			try {
				// 模拟读取数据耗费的时间
				Thread.sleep(1000);

				Message message = new Message();
				// The handler acts only when what is 1.
				message.what = 1;

				// 读取已解锁关卡并创建适配器，再通知主线程显示
				level = FileUtil.readLevel(ChoiceActivity.this);
				mgridAdapter = new GridViewAdapter(ChoiceActivity.this, level);

				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 子线程创建、主线程显示的适配器
	GridViewAdapter mgridAdapter;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				level_grid = (GridView) findViewById(R.id.choice_grid);
				level_grid.setAdapter(mgridAdapter);
				// 去掉item点击时android系统自动添加的背景
				level_grid.setSelector(new ColorDrawable(0));
				level_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Grid positions start at 0 and levels at 1, so position p is level p+1.
						// With a stored level of 3, positions 0 to 2 open a game and position 3
						// shows the locked toast.
						if ((position + 1) <= level) {
							view.startAnimation(selectAnimation);
							Intent intent = new Intent(ChoiceActivity.this,
									GameActivity.class);

							Bundle bundle = new Bundle();
							// The chosen level goes into the extras under the key level, counted
							// from 1.
							bundle.putInt("level", position + 1);
							intent.putExtras(bundle);

							startActivity(intent);
						} else
							Toast.makeText(ChoiceActivity.this, "本关还未解锁！您可以到道具商店解锁",
									Toast.LENGTH_LONG).show();

					}
				});

				// The spinner closes here, or when a reload replaces it. If run throws, no message
				// is sent and the spinner stays up.
				mProgressDialog.cancel();
			}
		}
	};

}
