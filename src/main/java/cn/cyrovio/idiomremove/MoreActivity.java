/*
 * Lists four other games, each with a download button that opens that game's app-store page
 * through a market URI. One listener maps the clicked id to a URI, launches a view intent, and
 * shows a toast if no store app can handle it. StatService is told of each resume and pause.
 */
package cn.cyrovio.idiomremove;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

/**
 * 更多游戏下载页面
 */
public class MoreActivity extends Activity {
	private Button more1, more2, more3, more4;
	private Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more);

		more1 = (Button) findViewById(R.id.more1_download);
		more2 = (Button) findViewById(R.id.more2_download);
		more3 = (Button) findViewById(R.id.more3_download);
		more4 = (Button) findViewById(R.id.more4_download);

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each case only sets uri, and the launch below is shared, so a new button needs a
				// case here plus a listener line at the end of onCreate.
				switch (v.getId()) {
				case R.id.more1_download:
					uri = Uri.parse("market://details?id=cn.cyrovio.spelllyric");
					break;
				case R.id.more2_download:
					uri = Uri.parse("market://details?id=cn.cyrovio.poem");
					break;
				case R.id.more3_download:
					uri = Uri.parse("market://details?id=cn.cyrovio.musicguessjay");
					break;
				case R.id.more4_download:
					uri = Uri.parse("market://details?id=cn.cyrovio.brainchallenge");
					break;
				default:
					break;
				}
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				try {
					// ActivityNotFoundException is thrown when no installed app handles the market
					// scheme, which leads to the toast instead of a crash.
					startActivity(it);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MoreActivity.this, "未找到应用市场", Toast.LENGTH_SHORT).show();
				}
			}
		};

		more1.setOnClickListener(onClickListener);
		more2.setOnClickListener(onClickListener);
		more3.setOnClickListener(onClickListener);
		more4.setOnClickListener(onClickListener);

	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

}
