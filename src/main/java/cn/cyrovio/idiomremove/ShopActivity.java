/*
 * Shop screen where coins buy a level unlock, hints or a third item, and where points reported by
 * HiConnect are added to the coins. On create and on each restart, loadProgress shows a spinner
 * and starts LoadThread, which asks HiConnect for points, waits 1.5 seconds and posts message 1.
 * mHandler then adds shop_money, set by the getUpdatePoints callback, to money, refreshes the
 * labels and passes the same amount to spendPoints. Purchases change money and answer only in
 * memory; a key press starts LoadBackThread, which writes both through FileUtil and finishes the
 * activity.
 */
package cn.cyrovio.idiomremove;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.customerV3.HiConnect;
import android.support.customerV3.HiNotifier;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

@SuppressLint("HandlerLeak")
public class ShopActivity extends Activity implements HiNotifier{
	private Button shop_buy,shop_getmoney;   //购买和获取金币按钮
	private TextView money_number,answer_number;  //金币数和提示数
	private int money,answer;
	/**
	 * Written by getUpdatePoints and read by mHandler; until a callback arrives it is 0, so
	 * message 1 then adds nothing.
	 */
	private int shop_money;    //获取的广告金币数
	private ProgressDialog progressDialog;      //存储数据时的进度条
	private ProgressDialog mProgressDialog;      //读取数据时的进度条
	private long time;
	private static String[] selected={"解锁全部关卡(-200金币)","游戏提示一次(-5金币)","去除游戏广告(-50金币)"};  //购买选择的项目
	
	Handler mHandler=new Handler()   //读取完成后更新金币并关闭进度条
	{
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is handled: if 30 points were reported, money goes from 100 to 130
			// and 30 is passed to spendPoints.
			if(msg.what==1)
			{
				money+=shop_money;
				Init();
				HiConnect.getHmConnectInstance().spendPoints(ShopActivity.this,shop_money);
				mProgressDialog.cancel();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_view);

		shop_buy=(Button)findViewById(R.id.shop_buy);
		shop_getmoney=(Button)findViewById(R.id.shop_getMoney);
		money_number=(TextView)findViewById(R.id.shop_money);
		answer_number=(TextView)findViewById(R.id.shop_answer);
		money=FileUtil.readMoney(this);       //读取之前存储的游戏金币和提示数量
		answer=FileUtil.readAnswer(this);
		loadProgress();              //显示进度条
		shop_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(ShopActivity.this);
				builder.setTitle("请选择购买项目:");
				builder.setCancelable(true);
				builder.setItems(selected, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {			
						// which is the index into selected. Item 0 costs 200 and writes
						// MainActivity.Max_level as the stored level at once, item 1 costs 5 and
						// adds one hint, and item 2 costs 50. With 40 coins only item 1 succeeds,
						// leaving 35.
						switch(which)
						{
							case 0:
								if(money>=200)
								{
									money-=200;
									FileUtil.writeLevel(ShopActivity.this, MainActivity.Max_level);
									Toast.makeText(ShopActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
								}
								else
								{
									Toast.makeText(ShopActivity.this,"金币余额不足",Toast.LENGTH_SHORT).show();
								}
								break;
							case 1:
								if(money>=5)
								{
									money-=5;
									answer++;
									Toast.makeText(ShopActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
								}
								else
								{
									Toast.makeText(ShopActivity.this,"金币余额不足",Toast.LENGTH_SHORT).show();
								}
								break;
							case 2:
								if(money>=50)
								{
									money-=50;
									Toast.makeText(ShopActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
								}
								else
								{
									Toast.makeText(ShopActivity.this,"金币余额不足",Toast.LENGTH_SHORT).show();
								}
								break;
						}
						// The labels refresh after every choice, including a refused one; the new
						// money and answer reach storage only when LoadBackThread runs.
						Init();
					}
				});
				builder.create().show();
			}
		});
		shop_getmoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HiConnect.getHmConnectInstance().showOffers(ShopActivity.this);
				// This shows the money as it stands; new points are added only by a later
				// loadProgress, such as the one onRestart starts when the user comes back to this
				// activity.
				Init();
			}
		});
	}
	public void Init()           //显示金币和提示数量
	{
		money_number.setText(String.valueOf(money));
		answer_number.setText("×"+String.valueOf(answer));
	}
	protected void onRestart() {
		loadProgress();
		super.onRestart();
	}
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
	public void loadProgress()    //显示进度条并在后台读取积分
	{
		if(mProgressDialog!=null)    //关闭未完成读取的进度条
			mProgressDialog.dismiss();
		mProgressDialog=new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage("数据读取中,请稍后...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.show();
		// Each load gets its own thread; the result returns to the UI thread only through
		// mHandler.
		new Thread(new LoadThread()).start();
	}
	class LoadThread implements Runnable   //模拟线程读取情况
	{
		@Override
		public void run() {
			HiConnect.getHmConnectInstance().showpoints(ShopActivity.this);
			try {
				// The 1.5 second wait gives the points callback time to set shop_money before
				// message 1 is handled.
				Thread.sleep(1500);
				Message msg=new Message();
				msg.what=1;
				mHandler.sendMessage(msg);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
	public void loadbackProgress()
	{
		progressDialog=new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据存储中,请稍后...");
		progressDialog.setIndeterminate(false);
		progressDialog.show();
		new Thread(new LoadBackThread()).start();
	}
	class LoadBackThread implements Runnable
	{
		@Override
		public void run() {
			// Saves hints and coins, then closes the spinner and the activity after one second.
			FileUtil.writeAnswer(ShopActivity.this, answer);
			FileUtil.writeMoney(ShopActivity.this, money);
			try
			{
				Thread.sleep(1000);
				progressDialog.dismiss();
				ShopActivity.this.finish();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Any key, not only back, starts the save once; the save closes the shop.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)    //显示进度条
	{
		// progressDialog stays null only until the first key press, so later keys do not start a
		// second save.
		if(progressDialog==null)
			loadbackProgress();
		// Back is consumed here, so the shop closes through LoadBackThread rather than at once;
		// other keys also go to the default handling.
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override               //接收返回的积分点数
	public void getUpdatePoints(int points) {
		// Only stores the value; mHandler applies it to money.
		shop_money=points;
	}
	@Override
	public void getUpdatePointsFailed(String error) {
		
	}
	@Override
	public void getUpdatePoints(int points, int extra) {
		
	}
}
