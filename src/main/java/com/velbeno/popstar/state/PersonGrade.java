/*
 * A scrollable list of the ten player ranks with their achievement thresholds and rewards, built
 * in initialize from template sprites in the layout. Each row is a copy of a template detached
 * from the list, and its frames show whether the player's grade has reached that row. The static
 * getGrade maps an achievement count to a rank index through grade_con, and word_grade names each
 * index from 0 to 10. Code 1, after the out animation, reopens PersonInformation.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.ListView;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class PersonGrade extends Scene {
	public static String FormName = "PersonGrade";
	public static String uiName = "persongrade";
	private SplashSprite label_grade_con_nm, label_grade_con, label_list,
			label_grade_info, label_grade, label_grade_success,
			label_grade_add_bg, label_grade_add_nm, label_grade_add,label_cha;
	private ListView label_listview;
	private int RANK_LEN = 10;
	private boolean couldPoint;
	private int pointCode = -1;
	private MessageFormAni messageformani;
	/**
	 * Ascending thresholds: index k is the minimum achievement count for grade k, and list row i
	 * shows grade_con[i + 1].
	 */
	public static int[] grade_con = {0, 3, 5, 10, 15, 20, 25, 30, 40,50, 60 };//段位成就数
	/**
	 * One row per list row. Zero entries are skipped, column 4 gets icon frame 8 and any other
	 * nonzero column frame 9.
	 */
	public static int[][] grade_reward = {
			{ 0, 0, 0, 0, 0, 3000 },
			{ 0, 0, 0, 0, 5, 4000 },
			{ 0, 0, 0, 0, 10, 4500 },
			{ 0, 0, 0, 0, 15, 5000 },
			{ 0, 0, 0, 0, 15, 5500 },
			{ 0, 0, 0, 0, 20, 6000 },
			{ 0, 0, 0, 0, 20, 8000 },
			{ 0, 0, 0, 0, 30, 8000 },
			{ 0, 0, 0, 0, 40, 10000 },
			{ 0, 0, 0, 0, 50, 10000 } };
	
	public static String[] word_grade = {"无","学前班","小学生","初中生","高中生","大学生","研究生","博士","教授","副院士","院士"};
	// 获取目前等级
	public static int getGrade(int grade_point) {
		// Keeps the last index whose threshold is not above the count and stops at the first
		// larger one. For 12, thresholds 0, 3, 5 and 10 pass and 15 fails, giving 3. Negative
		// counts give 0, and 60 or more gives 10.
		int grade = 0;
		for (int i = 0; i < grade_con.length; i++) {
			if (grade_con[i] <= grade_point)
				grade = i;
			else
				break;
		}
		return grade;
	}

	public PersonGrade(SplashSprite rootEl) {
		super(rootEl);
	}

	/**
	 * The list is built here; recvParams takes no parameters.
	 */
	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	public void initComp() {
		label_list = findByName("label_listview");
		label_listview = new ListView(label_list, 20);
		label_listview.setWidth(label_list.width);
		label_listview.setHeight(label_list.height);
		label_list.addDisplayable(label_listview);

		label_grade_info = findByName("label_grade_info");
		label_grade = findByName("label_grade");
		label_grade_con = findByName("label_grade_con");
		label_grade_con_nm = findByName("label_grade_con_nm");
		label_grade_con_nm.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("chakan_chengwei", 7, "center")));
		label_grade_add = findByName("label_grade_add1");
		label_grade_add_bg = findByName("label_grade_add1_bg");
		label_grade_add_nm = findByName("label_grade_add1_nm");
		label_cha=findByName("label_cha1");
		label_grade_add_nm.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("chakan_chengwei", 11, "left")));
		label_grade_success = findByName("label_grade_success");

		// The template row is detached so that only the copies made by addInfo appear in the list.
		label_list.rmDisplayable(label_grade_info);
		addInfo();
		label_listview.setSpacing(3, false);
	}

	public void addInfo() {
		for (int i = 0; i < PLAYER_MAX_GRADE; i++) {
			SplashSprite info = copyGradeInfo(i, ScriptLib.myplayer.grade);
			label_listview.addDisplayable(info);
		}
	}
	/**
	 * Must not exceed the 10 rows of grade_reward, and must stay below grade_con's length, since
	 * each row reads grade_con[i + 1].
	 */
	public final static int PLAYER_MAX_GRADE = 10;

	public SplashSprite copyGradeInfo(int i, int grade) {
		SplashSprite item;
		int add_num = 0;
		// Row i counts as reached when grade is greater than i: background frame 2 and badge frame
		// 4, otherwise frame 1. For grade 3, rows 0 to 2 are reached, row 3 gets badge frame 5
		// raised by 18, and later rows hide the badge.
		SplashSprite info = SplashSprite.copyComp(label_grade_info);
		// 判断等级是否已经达到
		if (grade - 1 >= i) {
			((ParticleAnimation) info.texture).setIndex((short)2);
		} else {
			((ParticleAnimation) info.texture).setIndex((short)1);
		}

		// 等级
		item = SplashSprite.copyComp(label_grade);
		((ParticleAnimation) item.texture).setMode((byte) 4, (short) i);
		info.addDisplayable(item);

		SplashSprite label_success = SplashSprite.copyComp(label_grade_success);
		if (grade - 1 >= i) {
			((ParticleAnimation) label_success.texture).setIndex((short)4);
		} else {
			if (grade == i) {
				((ParticleAnimation) label_success.texture).setIndex((short)5);
				label_success.setPosition(label_success.x, label_success.y - 18);
			} else {
				label_success.setValid(false);
			}
		}
		info.addDisplayable(label_success);

		// 成就数
		SplashSprite success = SplashSprite.copyComp(label_grade_con);
		SplashSprite success_nm = SplashSprite.copyComp(label_grade_con_nm);
		success.addDisplayable(success_nm);
		//成就需要的分数
		((TextTexture) success_nm.texture).setText(grade_con[i + 1] + "");
		
		item.addDisplayable(success);

		// Reward boxes after the first shift right from the template x by add_bg.width + 20 each,
		// and the first keeps the copied position. Row 1 holds 5 and 4000, so its second box sits
		// one box width plus 20 to the right.
		float label_grade_add_bg_x2 = label_grade_add_bg.x;
		for (int j = 0; j < grade_reward[i].length; j++) {
			if (grade_reward[i][j] == 0) {
				continue;
			}
			int num = grade_reward[i][j];
			add_num++;

			// 奖励
			SplashSprite add_bg = SplashSprite.copyComp(label_grade_add_bg);

			SplashSprite cha = SplashSprite.copyComp(label_cha);		
			
			
			SplashSprite add_nm = SplashSprite.copyComp(label_grade_add_nm);
			((TextTexture) add_nm.texture).setText(num + "");
			
			SplashSprite add = SplashSprite.copyComp(label_grade_add);
			if(j==4)
			{
				((ParticleAnimation) add.texture).setIndex((short)8);
			}
			else
			{
				((ParticleAnimation) add.texture).setIndex((short)9);				
			}
			
			cha.addDisplayable(add_nm);
			add_bg.addDisplayable(add);
			add_bg.addDisplayable(cha);
			// 设值
			item.addDisplayable(add_bg);

			// Estimates the label width at 20 per digit plus cha's width and centres it in the
			// box: 4000 gives 80 + cha.width.
			float cha_x2 = (num + "").length() * 20 + cha.width;
			cha.setPosition(
					add_bg.width / 2 - cha_x2 / 2,
					cha.y);

			if (add_num!=1) {
				add_bg.setPosition((add_bg.width + 20)
						* (add_num - 1) + label_grade_add_bg_x2,
						add_bg.y);
			}
		}

		return info;
	}

	public void init() {
		
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	@Override
	public void paint(t g, float pX, float pY) {
		logic_pointEvent();
		super.paint(g, pX, pY);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				// 打开个人信息界面
				ScreenStack.createScreen(PersonInformation.FormName,
						PersonInformation.uiName);
				break;
			}
			pointCode = -1;
		}
	}

	/**
	 * Only code 1 is kept, and unlike the music and payment dialogs no select sound plays here.
	 */
	public void pointEvent(int pointCode) {
		if (this.pointCode != -1 || !couldPoint || !messageformani.inAniOver()) {
			return;
		}
		switch (pointCode) {
		case 1:
			this.pointCode = pointCode;
			messageformani.outAni(0);
			break;
		default:
			this.pointCode = -1;
			break;
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void recvParams(Object... params) {
	}
}
