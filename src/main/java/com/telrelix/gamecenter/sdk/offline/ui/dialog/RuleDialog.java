package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

/**
 * The lottery's rules.
 */
public class RuleDialog extends InfoDialog
{
	public RuleDialog(Context context)
	{
		super(context, "每次抽奖消耗金币或钻石，三个图案相同或两个图案相同即可获得对应奖励。");
	}
}
