/*
 * Lets the player page through the background pictures of the levels reached so far, one at a
 * time, starting from the first. onCreate reads the stored level once into level and keeps the
 * shown picture number in perlevel. The two buttons move perlevel by one, between 1 and level, and
 * call pictureInit, which updates the caption, swaps the image and replays the slide-in animation.
 * At either end a toast appears instead of a move. Resume and pause are forwarded to StatService.
 */
package cn.cyrovio.idiomremove;

import android.app.Activity;
import android.os.Bundle;
import android.support.customerV3.HiConnect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

public class PictureActivity extends Activity {
	private Button picture_former,picture_next;     //上一关和下一关的按钮
	private TextView picture_number;                //关卡数的显示
	private ImageView picture_source;               //图片背景
	/**
	 * perlevel is the picture on screen and starts at 1; level caps the next button and is read
	 * only once, so a level unlocked elsewhere appears only after the activity is created again.
	 */
	private int level,perlevel=1;                           //读取到存储的关卡数
	private Animation translateAnimation;           //平移动画
	//游戏关卡图片数组
	private static int game_bg_source[]={
		R.drawable.game_screenbg1,
		R.drawable.game_screenbg2,
		R.drawable.game_screenbg3,
		R.drawable.game_screenbg4,
		R.drawable.game_screenbg5,
		R.drawable.game_screenbg6,
		R.drawable.game_screenbg7,
		R.drawable.game_screenbg8,
		R.drawable.game_screenbg9,
		R.drawable.game_screenbg10,
		R.drawable.game_screenbg11,
		R.drawable.game_screenbg12,
		R.drawable.game_screenbg13,
		R.drawable.game_screenbg14,
		R.drawable.game_screenbg15,
		R.drawable.game_screenbg16,
		R.drawable.game_screenbg17,
		R.drawable.game_screenbg18,
		R.drawable.game_screenbg19,
		R.drawable.game_screenbg20,
		R.drawable.game_screenbg21
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture);

		// The pop-up ad is initialised and then shown each time the activity is created.
		HiConnect.getHmConnectInstance(this).initPopAd(this);
		HiConnect.getHmConnectInstance(this).showPopUpAd(this);
		picture_former=(Button)findViewById(R.id.picture_former);
		picture_next=(Button)findViewById(R.id.picture_next);
		picture_number=(TextView)findViewById(R.id.picture_number);
		picture_source=(ImageView)findViewById(R.id.picture_source);
		level=FileUtil.readLevel(this);   //读取当前存储的关卡数
		translateAnimation=AnimationUtils.loadAnimation(this, R.anim.choice_translate_in);
		// The screen always opens on picture 1, not on the stored level.
		pictureInit(perlevel);
		picture_former.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(perlevel==1)
				{
					Toast.makeText(PictureActivity.this,"这是第一张!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					perlevel--;
					pictureInit(perlevel);
				}
			}
		});
		picture_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With level 3, pressing next at perlevel 2 moves to 3, while at perlevel 3 the
				// check fails and the toast shows.
				if(perlevel<level)
				{
					perlevel++;
					pictureInit(perlevel);
				}
				else
				{
					Toast.makeText(PictureActivity.this,"下一关还未解锁!",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * The parameter shadows the field level; it is a 1-based picture number used as index level-1
	 * of game_bg_source, so only 1 to 21 have an image. Reusing the one loaded Animation restarts
	 * it on each call.
	 */
	public void pictureInit(int level)
	{
		picture_number.setText("关卡"+level);
		picture_source.setImageResource(game_bg_source[level-1]);
		picture_source.startAnimation(translateAnimation);
	}
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
}
