package com.telrelix.gamecenter.sdk.offline.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Demo screen for the log API: one button per log type, each sending a filled-in log.
 */
public class LogTest extends Activity {
	LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout buttonContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scrollView = new ScrollView(this);
		buttonContainer = new LinearLayout(this);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		addButton("死亡日志", new ApiOneClickListener(this));
		addButton("消耗日志", new ApiTwoClickListener(this));
		addButton("充值日志", new ApiThreeClickListener(this));
		addButton("产出日志", new LogTestClickListener(this));
		addButton("其他日志", new ApiSixClickListener(this));
		addButton("点击日志", new ApiSevenClickListener(this));
		addButton("页面日志", new ApiEightClickListener(this));
		scrollView.addView(buttonContainer);
		setContentView(scrollView);
		SdkAPI.initAPIT(this, 1151, "");
	}

	private void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setLayoutParams(buttonParams);
		button.setOnClickListener(listener);
		buttonContainer.addView(button);
	}
}
