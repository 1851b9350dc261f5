/*
 * Shows the about screen, where five buttons share one click listener that switches on the clicked
 * view's id to pick an action. Rating opens an app-store page through a market URI. Help and
 * author each build a simple alert dialog. More games starts MoreActivity, and share hands a
 * plain-text message to the system chooser.
 */
package cn.cyrovio.idiomremove;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * 关于页
 */
public class AboutActivity extends Activity {

	/**
	 * Each button is found by id in the about layout, and the shared listener tells them apart by
	 * that id alone.
	 */
	private Button about_evaluate, about_rule, about_share, about_writer,
			about_more;
	/**
	 * Holds the market URI built by the rating case, which is the only case that writes it.
	 */
	private Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		about_evaluate = (Button) findViewById(R.id.about_evaluate);
		about_rule = (Button) findViewById(R.id.about_rule);
		about_share = (Button) findViewById(R.id.about_share);
		about_writer = (Button) findViewById(R.id.about_writer);
		about_more = (Button) findViewById(R.id.about_more);

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 评价
				case R.id.about_evaluate:
					// The market scheme is handled by an installed app store. If none is
					// installed, a toast says so.
					uri = Uri.parse("market://details?id=cn.cyrovio.idiomremove");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(it);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(AboutActivity.this, "未找到应用市场", Toast.LENGTH_SHORT).show();
					}
					break;
				// 游戏帮助
				case R.id.about_rule:
					// The help text lives in the rule_view layout, which is inflated without a
					// parent and handed to the dialog as its whole body.
					RelativeLayout layout = (RelativeLayout) getLayoutInflater()
							.inflate(R.layout.rule_view, null);

					AlertDialog.Builder rule_builder = new AlertDialog.Builder(
							AboutActivity.this);
					rule_builder.setTitle("游戏帮助").setIcon(
							R.drawable.about_writer_icon);
					rule_builder.setView(layout);
					// The dialog's only button just dismisses it, and no result goes back to the
					// activity.
					rule_builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					rule_builder.show();
					break;
				// 更多游戏
				case R.id.about_more:
					startActivity(new Intent(AboutActivity.this,
							MoreActivity.class));
					break;
				// 关于作者
				case R.id.about_writer:
					AlertDialog.Builder builder = new AlertDialog.Builder(
							AboutActivity.this);
					builder.setTitle("关于作者").setIcon(
							R.drawable.about_writer_icon);
					builder.setMessage("本人致力于为广大Android手机用户提供新鲜好玩的益智休闲游戏，如果您有什么好的建议，欢迎发送邮件到本人邮箱:feedback@mail.example");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}

							});
					builder.show();
					break;

				// 分享
				case R.id.about_share:
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT, "我正在玩《汉字英雄》，真的很好玩哦，你也来试试吧！");
					intent.putExtra(Intent.EXTRA_TITLE, "好游戏分享");
					intent.setType("text/*");
					AboutActivity.this.startActivity(Intent.createChooser(
							intent, "请选择分享方式"));
					break;
				default:
					break;
				}
			}
		};

		// All five buttons use one listener, so adding a button needs both a new case in the
		// switch and a line here.
		about_evaluate.setOnClickListener(onClickListener);
		about_rule.setOnClickListener(onClickListener);
		about_share.setOnClickListener(onClickListener);
		about_writer.setOnClickListener(onClickListener);
		about_more.setOnClickListener(onClickListener);

	}

}
