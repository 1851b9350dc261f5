/*
 * Runs one level of an idiom puzzle. The player taps four cells of a character grid, and the
 * joined text is checked against the expected idiom for the current level and position. Most state
 * lives in fields shared by the grid listener, the buttons and the dialogs: per_level and count
 * pick the target as [per_level-1][count-1] in words and idiom_mean, and selected, tag and
 * selected_idiom hold the pick in progress. Hint count and best level are read from FileUtil at
 * creation and written back in onDestroy, banner clicks add hints, and music follows onResume and
 * onPause.
 */
package cn.cyrovio.idiomremove;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.customerV3.HiConnect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrovio.zm.A;
import cn.cyrovio.zm.B;
import cn.cyrovio.zm.C;
import cn.cyrovio.zm.D;
import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

import com.baidu.mobstat.StatService;

public class GameActivity extends Activity implements DomobAdEventListener{
	/**
	 * Level backgrounds, indexed by per_level-1 in gameInit; its 21 entries line up with the 21
	 * rows of idiom_mean and words.
	 */
	private static int[] game_bg_source={
		R.drawable.game_screenbg1,R.drawable.game_screenbg2,R.drawable.game_screenbg3,R.drawable.game_screenbg4,
		R.drawable.game_screenbg5,R.drawable.game_screenbg6,R.drawable.game_screenbg7,R.drawable.game_screenbg8,
		R.drawable.game_screenbg9,R.drawable.game_screenbg10,R.drawable.game_screenbg11,R.drawable.game_screenbg12,
	    R.drawable.game_screenbg13,R.drawable.game_screenbg14,R.drawable.game_screenbg15,R.drawable.game_screenbg16,
	    R.drawable.game_screenbg17,R.drawable.game_screenbg18,R.drawable.game_screenbg19,R.drawable.game_screenbg20,
	    R.drawable.game_screenbg21};
	
	/**
	 * Meanings parallel to words: idiom_mean[l][i] is shown while words[l][i] is the target. The
	 * meaning is read again after every match, so a row needs an entry for each position count can
	 * reach.
	 */
	private static String[][] idiom_mean={
		{"形容部队有战斗力","形容忧愁的心情不能安静","形容不做抵抗，甘愿被捉","在东边造成声势，却在西边行动","比喻对不幸的人下毒手","如同解除了沉重的负担，感到轻松愉快",
		  "指造假声势，借以吓人","比喻愿望无法实现，用空想安慰自己","用欺骗的手段在暗地里活动","指非常明显，谁都看得见"},
		{"比喻事物周密完善，找不出什么毛病","放在一边，不理不睬","指赞美所见到的事物好到了极点","比喻事物迅速大量的涌现出来","比喻极容易得到","指无理强辩，明明没理硬说有理",
		 "比喻犹豫不决，拿不定主意","比喻小技或微不足道的技能","正确而透彻的见解","指做事不能坚持，中途停顿，有始无终"},
		{"指艺术形象非常逼真，如同活的一样","指看到美好的景色而心情愉快","比喻乘人之危谋取私利","比喻乘机拿走别人的东西","全世界都知道。形容非常著名","指东西多，眼睛都看不过来","面对艰难或危险的事情，勇敢地站出来","比喻不停顿的向前走","形容十分真挚诚恳","比喻随口乱说一气"},
		{"指假借某事为由，去做其他的事情","形容轻而易举，毫不费力","形容对人外表和气，却阴险毒辣","后来出现的或新成长起来的优秀人物","比喻团结一致，力量无比强大","比喻想尽一切办法","随着情况的变化灵活机动的应变","共同承担危险和困难","一眼就看得清楚","在一起经历过艰难困苦的朋友"},
		{"整整一整夜，从天黑到天亮","对人有恰当的分寸，既不低声下气，也不傲慢自大","比喻处理事情、解决问题很顺利","形容事业一天天向上发展","形容秋季晴空万里，万里清爽","一千年也难碰一次。形容机会极其难得","事由变化，在预料之中","迎上去给敌人以狠狠地打击","指能担当重任的人物要经过长期的锻炼，所以成就较晚","按道理应该这样"},
		{"只有一个，在没有别的。形容非常少有","形容认识一致，共同努力","比喻事情的真相完全显露出来","各人尽自己的能力去做","供应不能满足需求","惊人的机智，巧妙的计谋","形容英俊威武、精神焕发的样子","表示真心佩服，自认不如","把全部精力都投入进去","比喻好上加好，美上添美"},
		{"形容精神饱满，容光焕发","形容文章或说话表达的非常充分、透彻","为了实际应用而学习","形容射箭或打枪准确，每次都命中目标","男女双方的社会地位和经济情况相当，结亲很合适","形容彼此思想感情完全一致","形容范围极为广阔","形容人多口杂","看书时同时可以看十行。形容看书非常快","形容百花盛开，丰富多彩"},
		{"一百个当中就挑出一个。形容人才出众","说话或文章直截了当谈本题，不拐弯抹角","比喻力量所达到的地方，一切障碍全被扫除","指在伟大事物面前感叹自己的渺小","心里高兴的像花儿盛开一样","形容思想和学识广博高深","做了坏事怕人察觉而惶恐不安","坐着议论政事。形容空谈大道理","同时做几项工作","比喻粗略的观察事物"},
		{"凭借自己的劳动养活自己","比喻人的才能全部显示出来","比喻真心待人","形容受了气而强自忍耐，不说什么话","形容姿态多种多样，各不相同","形容两件事情非常相像","是自己的论断或谎话没有破绽","是别人受到损失而使自己得到好处","比喻互相勾结做坏事","比喻没有真正的才干，而混在行家里充数"},
		{"片刻也不能拖延，形容形势紧迫","既能勤劳，又能节俭","自以为了不起，看不起别人","耍花招，欺骗人","想耍巧妙的手段，结果反而坏了事","自己的能力所能办到的","理由充分，因而说话有气势","比喻在问题之外又岔出了新的问题","功业建立了，名声也有了","形容非常害怕"},
		{"规矩老实，不做违法乱纪的事","心里愿意帮助，但是力量做不到","各自按照自己以为对的去做","比喻全部说出来，没有保留","形容痛恨到了极点","形容全屋子的人同时大笑","指嘴里说的是一套，心里想的又是一套，心口不一致","做事勤苦，功劳很大","比喻立见功效","到处流浪，没有安身的地方"},
		{"比喻乘人危急的时候加以陷害","指军人战死沙场","形容事情传遍各处，到处都在议论着","形容力量大，声势强","自己甘心落后，不求上进","泛指自愧不如别人","比喻超过自己的职务范围，去处理别人所管的事","言语简明而意思完备","形容日夜辛劳，不能安稳休息","用蛋打石头，比喻不自量力，自取灭亡"},
		{"只根据外表来判断人的品质或能力","用怨恨回报别人对自己的恩惠","形容文思敏捷，写文章快","只为自己的利益打算，不顾别人和集体","形容四处闯荡，到过许多地方","智谋很多，形容善于料事和用计","罪大恶极，处死都不能抵偿","向左右两边看","比喻做了某事，结果反而使自己受困","坐着等死，指不采取积极行动而等待失败"},
		{"座位没有空着的，形容观众很多","不放过一分一秒，形容时间抓得很紧","耳朵都快震聋了，形容声音很大","争着先前，唯恐落后","美玉和石头一起烧毁了，形容好的和坏的一同毁掉","话讲得很乱，没有条理层次","比喻主要的问题解决了，其他相关问题可以很容易解决","什么都没有，多形容非常贫穷","知道的不全面，理解的不透彻","比喻在别人急需的时候给以帮助"},
		{"形容孤独，没有伴侣","一听到消息就立刻行动","白费力气，没有成就或好处","比喻有不幸遭遇的人互相同情","形容极大的差别","士兵和将领都有损失，指作战失利","遭受意外的灾难而死亡","水落下去，石头就会露出来，比喻真相大白","到了适当的程度就停止","山野和海洋里的各种珍贵食品，多指丰盛的菜肴"},
		{"形容山水风景优美","比喻三方面势力对峙","指因追求同一异性而互相妒忌争斗","真实可靠的凭据","自己的责任，不能推卸给别人","一次又一次的继续努力","鸟儿叫，花儿飘香，多形容春天魅人的景象","形容技艺以达到十分纯熟的地步","好的名声永远流传","比喻侥幸逃脱的罪犯或敌人"},
		{"比喻妇女老了被轻视，像珍珠年代久了变黄就不值钱了一样","指地位低，言论主张不受人重视","好像没有那么一回事似的，形容不动声色或漠不关心","封建礼教束缚、压迫妇女的道德标准之一","比喻最先受到攻击或遭遇灾难","水流到的地方自然成渠，形容条件成熟、事情自然成功","比喻顺应趋势办事","评论别人的好坏是非","看惯了就不觉得奇怪","形容前前后后反复思考"},
		{"比喻四面受敌，处于孤立危急的困境","好像对，实际上不对","一个人升官，他的同伙也互相庆贺将有官做","比喻虚妄荒诞的言论","为了讨人喜欢或哄骗人而说的好听的好话","任凭事态自然发展变化，不做主观努力","比喻同心协力，共同渡过困难","形容非常少或小","想干什么就干什么，任意行事","泛指通俗的普及的文学艺术"},
		{"无路可走，比喻处境极端困难，找不到出路","自以为挺聪明，轻率逞能","比喻困难重重，应付不过来","故意做作，装出某种样子给人看","比喻帮助坏人做坏事","一次又一次的循环","大家都知道","比喻坚强的、能起支柱作用的人或集体","把自己放在事情之外，毫不关心","懂得某项法令、规章而故意违犯"},
		{"争夺权柄和利益","形容描写或刻画的十分生动逼真","言辞诚恳，情深意长","比喻拿假的东西冒充真的东西","还有剩余力量可以使出来","隐瞒自己的真实姓名","比喻说话简短而能切中要害","胸怀像三股那样深而且宽广，形容十分谦虚","比喻挑起事端或破坏活动","诚心诚意的佩服或服从"},
		{"指互相帮助，互相补充，更能显示好处","比喻采取不同的方法而得到相同的结果","随着时间的推移，境况发生变化","亲身体验，努力实行","收入不够开支","形容人的名声很大","清白无罪的人冤枉受刑，被迫招认","指对知识、问题等不做深入研究","天下的人一同庆祝","比喻一下子达到很高的地位"},
		{"旁边的人看得清楚","巴结或投靠有权势的人","因怒而头发竖直，把帽子都顶起来了","难于说出口的藏在内心深处的事情","睡梦中都想着寻找，形容迫切的希望着","形容新屋高大美观，也形容装饰、布置等没好漂亮","比喻人很有政治才能，也比喻很有才学 ","形容人没有或不讲情面","外面攻打，里面接应","后起的超过先前的"}
	};
	
	private static final String publisher_ID = "YOUR_DOMOB_PUBLISHER_ID";
	private static final String inline_ID = "YOUR_DOMOB_INLINE_ID";
	
	private Animation game_translate_in;
	private GridView wordGridView;
	private Button game_answer,game_clear,game_restart,btn_push;
	private RelativeLayout game_view;
	private TextView txt_levelnumber;
	private TextView txt_idiommean;
	/**
	 * Current level, 1-based. It comes from the intent extra and is raised by the level dialog's
	 * next button.
	 */
	private int per_level;
	/**
	 * Best level stored when the activity started; onDestroy only uses it to decide whether
	 * per_level should be saved.
	 */
	private int former_level;
	/**
	 * Remaining hints. It is loaded from and saved to FileUtil, lowered by the hint button and
	 * raised by banner clicks.
	 */
	private int answer_number;
	
	/**
	 * Grid positions of the picked cells in tap order; only the first tag entries belong to the
	 * current pick.
	 */
	private int [] selected=new int[4];
	private int tag=0; //tag:为当前选择的成语字的个数
	private int count=1;//count：为当前关的第count个成语
	/**
	 * Reset to true on every tap and set false when the tapped cell is already in the pick, so
	 * that tap adds nothing.
	 */
	private Boolean isOK=true;
	private String selected_idiom="";//记录已经被选择的加起来的成语
	//每关的成语答案
	String[][] words={
		{"兵强马壮","忧心忡忡","束手就擒","声东击西","投石下井","如释重负","虚张声势","望梅止渴","瞒天过海","有目共睹"},
		{"天衣无缝","置之不理","叹为观止","雨后春笋","唾手可得","强词夺理","举棋不定","雕虫小技","真知灼见","半途而废"},
		{"栩栩如生","赏心悦目","趁火打劫","顺手牵羊","举世闻名","目不暇接","挺身而出","马不停蹄","诚心诚意","信口开河"},
		{"借题发挥","举手之劳","笑里藏刀","后起之秀","众志成城","挖空心思","随机应变","患难与共","一目了然","患难之交"},
		{"通宵达旦","不卑不亢","迎刃而解","蒸蒸日上","秋高气爽","千载难逢","不出所料","迎头痛击","大器晚成","理所当然"},
		{"绝无仅有","齐心协力","水落石出","各尽所能","供不应求","神机妙算","英姿飒爽","甘拜下风","全力以赴","锦上添花"},
		{"神采奕奕","淋漓尽致","学以致用","百发百中","门当户对","心心相印","无边无际","七嘴八舌","一目十行","百花齐放"},
		{"百里挑一","开门见山","所向披靡","望洋兴叹","心花怒放","博大精深","做贼心虚","坐而论道","左右开弓","走马观花"},
		{"自食其力","脱颖而出","推心置腹","忍气吞声","千姿百态","如出一辙","自圆其说","损人利己","狼狈为奸","滥竽充数"},
		{"刻不容缓","克勤克俭","自高自大","弄虚作假","弄巧成拙","力所能及","理直气壮","节外生枝","功成名就","胆战心惊"},
		{"安分守己","爱莫能助","各行其是","和盘托出","恨之入骨","哄堂大笑","口是心非","劳苦功高","立竿见影","流离失所"},
		{"落井下石","马革裹尸","满城风雨","排山倒海","自暴自弃","自惭形秽","越俎代庖","言简意赅","衣不解带","以卵击石"},
		{"以貌取人","以德报怨","倚马可待","自私自利","走南闯北","足智多谋","罪不容诛","左顾右盼","作茧自缚","坐以待毙"},
		{"座无虚席","争分夺秒","震耳欲聋","争先恐后","玉石俱焚","语无伦次","迎刃而解","一无所有","一知半解","雪中送炭"},
		{"形单影只","闻风而动","徒劳无功","同病相怜","天壤之别","损兵折将","死于非命","水落石出","适可而止","山珍海味"},
		{"山清水秀","三足鼎立","争风吃醋","真凭实据","责无旁贷","再接再厉","鸟语花香","目无全牛","名垂千古","漏网之鱼"},
		{"人老珠黄","人微言轻","若无其事","三从四德","首当其冲","水到渠成","顺水推舟","说长道短","司空见惯","思前想后"},
		{"四面楚歌","似是而非","弹冠相庆","天方夜谭","甜言蜜语","听天由命","同舟共济","微乎其微","为所欲为","下里巴人"},
		{"走投无路","自作聪明","捉襟见肘","装模作样","助纣为虐","周而复始","众所周知","中流砥柱","置身事外","知法犯法"},
		{"争权夺利","跃然纸上","语重心长","鱼目混珠","余勇可贾","隐姓埋名","一针见血","虚怀若谷","兴风作浪","心悦诚服"},
		{"相得益彰","殊途同归","时过境迁","身体力行","入不敷出","如雷贯耳","屈打成招","浅尝辄止","普天同庆","平步青云"}
	};
	private Animation word_scaleAnimation;
	private MediaPlayer musicPlayer;
	RelativeLayout mAdContainer;
    DomobAdView mAdview320x50;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_view);
		// Prepares the pop-up ad here; after each level divisible by three it is shown and then
		// prepared again.
		HiConnect.getHmConnectInstance(this).initPopAd(this);
		mAdContainer = (RelativeLayout) findViewById(R.id.bottom_relativelayout);
		// The banner uses this activity as its listener, so onDomobAdClicked can grant hints.
		mAdview320x50 = new DomobAdView(this, publisher_ID, inline_ID,
				"320x50"); // 创建广告条
		mAdContainer.addView(mAdview320x50); // 将广告条加入到布局中
		mAdview320x50.setAdEventListener(this);
		
		wordGridView=(GridView)findViewById(R.id.game_grid);
		txt_levelnumber=(TextView)findViewById(R.id.level_number);
		txt_idiommean=(TextView)findViewById(R.id.idiom_mean);
		game_answer=(Button)findViewById(R.id.game_answer);
		game_clear=(Button)findViewById(R.id.game_clear);
		game_restart=(Button)findViewById(R.id.game_restart);
		btn_push=(Button)findViewById(R.id.zm_push);
		game_view=(RelativeLayout)findViewById(R.id.game_view);
		
		former_level=FileUtil.readLevel(this);
		answer_number=FileUtil.readAnswer(this);
	
		game_translate_in=AnimationUtils.loadAnimation(this, R.anim.choice_translate_in);
		word_scaleAnimation=AnimationUtils.loadAnimation(this, R.anim.star_scale);

		Intent intent=getIntent();
		per_level=intent.getExtras().getInt("level");	
		gameInit(per_level,count);
		
		wordGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		    @Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
		    	isOK=true;
		    	// A fifth tap begins a new pick. If the four held cells did not form the target,
		    	// their borders are restored first. Once a match has raised count, the old text is
		    	// compared with the next idiom, so this usually restores the borders of the hidden
		    	// cells too. The tap itself then becomes the first cell of the new pick.
		    	if(tag==4){  
	    			//先清除前面的选项，再记录新的选项
		    		if(!isRight(per_level, count)){
	    			  for (int i = 0; i < selected.length; i++) {
	    					parent.getChildAt(selected[i]).setBackgroundResource(R.drawable.word_border);
	    				}}
	    			tag=0;
	    			selected_idiom=""; 
	    		   } 
		    	
		    	 // Tapping a cell that is already picked does not unpick it; it is ignored. With
		    	 // tag at 0 nothing can repeat, so the scan is skipped.
		    	 if(tag==1 || tag==2 || tag==3 ){
						for (int i = 0; i < tag; i++) {
							if(selected[i]==position) {
								isOK = false;
								break;
							}
						}
						}
		    	
				// tag never goes past 4 here, because the block above resets it first. The cell's
				// text is appended, so the pick order must match the idiom's character order.
				if(isOK){
					selected[tag]=position;
					tag++;
					view.setBackgroundResource(R.drawable.word_selectedbg);
					TextView txt=(TextView) view.findViewById(R.id.word);//获取已经被选择的字
					selected_idiom+=txt.getText().toString();
				 }
				//对已经选择好的字结果进行检验
			if(isRight(per_level,count)){
				 // After the last idiom of levels 1 and 3, a toast points the player to the banner
				 // for extra hints.
				 if((per_level==1 && count==10) || (per_level==3 && count==10)){
            Toast.makeText(GameActivity.this, "点击底部广告可增加提示!", Toast.LENGTH_LONG).show();}
            // The four matched cells animate and are set GONE, so they leave the board while the
            // adapter still holds them until gameInit builds a new one.
            for (int i = 0; i < selected.length; i++) {
            	parent.getChildAt(selected[i]).startAnimation(word_scaleAnimation);//星星的动画
            	parent.getChildAt(selected[i]).setVisibility(View.GONE);//星星消失
           	}
           	count++;
           	if(count==11){//完成该关	
           		// count is reset before any dialog opens, so the meaning below and the level
           		// dialog's restart and next buttons start from the first idiom.
           		count=1;
           		// Levels 3, 6, 9 and so on show the pop-up ad and queue the next one.
           		if((per_level % 3)==0){
              		HiConnect.getHmConnectInstance(GameActivity.this).showPopUpAd(GameActivity.this);
              		HiConnect.getHmConnectInstance(GameActivity.this).initPopAd(GameActivity.this);
              		}
           		// The last level gets the closing dialog with a single button. Every other level
           		// opens MyDialog, which chooses between menu, restart and next level.
           		if(per_level==MainActivity.Max_level){
           			SuccessDialog successDialog=new SuccessDialog(GameActivity.this);
           			successDialog.show();
           		}else{
           			MyDialog myDialog=new MyDialog(GameActivity.this);
           		    myDialog.show();
           		}
           	}
           	// After a finished level, the last one too, count is already back to 1 here, so the
           	// first idiom's meaning is shown.
           	txt_idiommean.setText("成语释义："+idiom_mean[per_level-1][count-1]);
		          }
		      }
		  });
		
		
		//清除已选择的结果
		game_clear.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Restores the border on all four stored positions and empties the pick, whatever
				// the value of tag.
				for (int i = 0; i < selected.length; i++) {
					wordGridView.getChildAt(selected[i]).setBackgroundResource(R.drawable.word_border);
				}
				tag=0;
				selected_idiom="";
			}
			
		 });


		//重新开始本题
		game_restart.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Resets to the level's first idiom. gameInit sets a new adapter, so every cell
				// hidden by earlier matches comes back.
				count=1;
			    gameInit(per_level,count);	
			    wordGridView.startAnimation(game_translate_in);//添加动画
			}
			
		});
		
		//获取答案，显示相应的答案
		game_answer.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			   // Shows the whole current target as a toast. Example: on level 1 with count 3 it
			   // shows words[0][2]. The lowered count is persisted only in onDestroy.
			   if(answer_number > 0){
				   Toast.makeText(GameActivity.this, words[per_level-1][count-1], Toast.LENGTH_LONG).show();
				   answer_number--;
				   game_answer.setText("提示("+answer_number+")");
			   }else{
				   Toast.makeText(GameActivity.this, "没有提示了，您可以到道具商店购买", Toast.LENGTH_LONG).show();
			   }
			}
			
		});
		
		//显示推荐对话框
		btn_push.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				PushDialog pushDialog=new PushDialog(GameActivity.this);
				pushDialog.show();	
			}
			
		});

}
	
	/**
	 * The parameters hide the fields of the same name, and callers pass the fields. A new
	 * WordGridViewAdapter for the level is created on every call, which rebuilds the grid with all
	 * cells visible.
	 */
	public void gameInit(int per_level,int count){
		txt_levelnumber.setText("等级"+per_level);
		txt_idiommean.setText("成语释义："+idiom_mean[per_level-1][count-1]);//设置成语的意义
		game_answer.setText("提示("+answer_number+")");
		WordGridViewAdapter wordGridViewAdapter=new WordGridViewAdapter(GameActivity.this,per_level);
		game_view.setBackgroundResource(game_bg_source[per_level-1]);//游戏界面背景随等级的变化而改变
		wordGridView.setAdapter(wordGridViewAdapter);
		wordGridView.startAnimation(game_translate_in);//添加动画
		//根据记录的时间决定是否显示推荐按钮
		long startT = FileUtil.readTime(this);
		if(System.currentTimeMillis() - startT > 0){
			btn_push.setVisibility(View.VISIBLE);
			}
	}
	
	/**
	 * Exact string comparison between the joined picked text and words[per_level-1][count-1]; a
	 * partial or reordered pick is false.
	 */
	public Boolean isRight(int per_level,int count){
		if(selected_idiom.equals(words[per_level-1][count-1]))
		return true;
		else
		return false;
	}
	
	@Override
	protected void onResume() {
		// Starts the looping player on the first resume if sound is on, and restarts it on later
		// resumes. The stats call is paired with the one in onPause.
		StatService.onResume(this);
		//判断音乐是首开还是接着放
		if(FileUtil.readIsSoundPlay(this) && musicPlayer == null){
			musicPlayer = MediaPlayer.create(this, R.raw.background_music);
			musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			musicPlayer.setLooping(true);//设置音乐的单曲循环
			musicPlayer.setVolume(255, 255);
		   	musicPlayer.start();}
		else if(musicPlayer != null)
			musicPlayer.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		 StatService.onPause(this);
		if(musicPlayer != null)
			musicPlayer.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		//若开启了音乐则停止并释放播放器
		if(FileUtil.readIsSoundPlay(this)){
		musicPlayer.stop();
		musicPlayer.release();}
		//保存答案数和游戏的等级
		if(per_level > former_level){
		FileUtil.writeLevel(this,per_level);}
		FileUtil.writeAnswer(this, answer_number);
		super.onDestroy();
	}
	
	
	/**
	 * Opened after a finished level, when count is already 1. Restart rebuilds the same level,
	 * next raises per_level and rebuilds, and menu finishes the activity, which saves through
	 * onDestroy. It cannot be cancelled, so one of the three buttons must be pressed, and each one
	 * dismisses it.
	 */
	class MyDialog extends Dialog implements android.view.View.OnClickListener{
		
		private Button dialog_menu,dialog_restart,dialog_next;
		
		public MyDialog(Context context){
			super(context,R.style.dialog);
			setContentView(R.layout.dialog_view);
			dialog_menu=(Button)findViewById(R.id.dialog_menu);
			dialog_restart=(Button)findViewById(R.id.dialog_restart);
			dialog_next=(Button)findViewById(R.id.dialog_next);
			
			dialog_menu.setOnClickListener(this);
			dialog_restart.setOnClickListener(this);
			dialog_next.setOnClickListener(this);
			this.setCancelable(false);//防止在对话框界面点击手机back键返回
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.dialog_menu:
                finish();
                break;
			case R.id.dialog_restart:
				 gameInit(per_level,count);
				 break;
			case R.id.dialog_next:
				 per_level++;	
                 gameInit(per_level,count);
                 break;
			}
			dismiss();
		}
	}
	
	/**
	 * Opened after the last level. Its button only dismisses it, leaving the activity on the
	 * finished board.
	 */
	class SuccessDialog extends Dialog implements android.view.View.OnClickListener{
		
		private Button ok;	
			
		public SuccessDialog(Context context){
			super(context,R.style.dialog);
			setContentView(R.layout.success_dialog_view);			
			ok=(Button)findViewById(R.id.button1);
			ok.setOnClickListener(this);
			this.setCancelable(false);//防止在对话框界面点击手机back键返回
		}

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.button1)
			dismiss();
		}
	}
	
	/**
	 * Each button opens one of four activities. The dialog stays open afterwards and can be
	 * cancelled with back.
	 */
	class PushDialog extends Dialog implements android.view.View.OnClickListener{
		private Button btn1,btn2,btn3,btn4;
		
		public PushDialog(Context context){
			super(context,R.style.dialog);
			setContentView(R.layout.push_view);
			btn1=(Button)findViewById(R.id.button1);
			btn2=(Button)findViewById(R.id.button2);
			btn3=(Button)findViewById(R.id.button3);
			btn4=(Button)findViewById(R.id.button4);
			btn1.setOnClickListener(this);
			btn2.setOnClickListener(this);
			btn3.setOnClickListener(this);
			btn4.setOnClickListener(this);
			this.setCancelable(true);
		}
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.button1){
			startActivity(new Intent(GameActivity.this,A.class));
			}
			if(v.getId() == R.id.button2){
				startActivity(new Intent(GameActivity.this,B.class));
				}
			if(v.getId() == R.id.button3){
				startActivity(new Intent(GameActivity.this,C.class));
				}
			if(v.getId() == R.id.button4){
				startActivity(new Intent(GameActivity.this,D.class));
				}
		}
	}

	@Override
	public Context onDomobAdRequiresCurrentContext() {
		// Returns no context; the remaining ad callbacks below take no action apart from the click
		// handler.
		return null;
	}

	@Override
	public void onDomobAdReturned(DomobAdView adView) {
		
	}

	@Override
	public void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode) {
		
	}

	@Override
	public void onDomobAdOverlayPresented(DomobAdView adView) {
		
	}

	@Override
	public void onDomobAdOverlayDismissed(DomobAdView adView) {
		
	}

	@Override
	public void onDomobAdClicked(DomobAdView inlineView) {
		// Hints are granted only for clicks on this activity's own banner, matched by hash code.
		// The stored click count is read, rewarded while it is at most 10, then raised and saved.
		// From a stored 0, eleven clicks earn 5 hints each, 55 in total, and later clicks only
		// show a refusal toast.
		if (inlineView.hashCode() == mAdview320x50.hashCode()) {
		int click = FileUtil.readClick(this);
		if(click <= 10){
		Toast.makeText(GameActivity.this, "提示  +5", Toast.LENGTH_LONG).show();
		answer_number += 5;
		game_answer.setText("提示("+answer_number+")");
		click++;
		FileUtil.writeClick(this, click);
		}else{
			Toast.makeText(GameActivity.this, "获取金币失败，请勿再次点击！ ", Toast.LENGTH_LONG).show();
		}
		}
		
	}
	@Override
	public void onDomobLeaveApplication(DomobAdView inlineView) {
		
		
	}
	
}
