/*
 * Second demo activity with the same code-built layout as MainTest, but with four buttons wired to
 * ActivityNoOpClickListener, RegisterClickListener, UploadClickListener and DownloadClickListener.
 * All four are added to the scrolling column, the content view is set, and the SDK is initialized
 * with the same arguments as MainTest. Destroying it ends the process.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

public class TestActivity extends Activity {
	private Context context = null;
	/**
	 * Shared by all four buttons, so a change to it affects each of them.
	 */
	LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private ScrollView scrollView = null;
	private LinearLayout buttonContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		TextView statusTextView = new TextView(context);
		statusTextView.setText(Html.fromHtml("<font color=\"#FFFFFF\">大家好</font>"));

		scrollView = new ScrollView(context);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the scroll view fill the height left over in the vertical root.
		scrollParams.weight = 1;
		scrollView.setLayoutParams(scrollParams);

		// These are FrameLayout params because the container's parent, a ScrollView, is a
		// FrameLayout.
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		buttonContainer.setLayoutParams(containerParams);

		Button button1 = new Button(context);
		button1.setText("登录");
		button1.setLayoutParams(buttonParams);
		button1.setOnClickListener(new ActivityNoOpClickListener(this));

		Button button2 = new Button(context);
		button2.setText("注册");
		button2.setLayoutParams(buttonParams);
		button2.setOnClickListener(new RegisterClickListener(this));

		Button button3 = new Button(context);
		button3.setText("上传数据");
		button3.setLayoutParams(buttonParams);
		button3.setOnClickListener(new UploadClickListener(this));
		
		Button button4 = new Button(context);
		button4.setText("下载数据");
		button4.setLayoutParams(buttonParams);
		// The listener receives this activity, the type that the DownloadClickListener and
		// UploadClickListener constructors require.
		button4.setOnClickListener(new DownloadClickListener(this));

		buttonContainer.addView(button1);
		buttonContainer.addView(button2);
		buttonContainer.addView(button3);
		buttonContainer.addView(button4);
		
		// All four buttons sit in buttonContainer because a ScrollView holds only one direct
		// child.
		scrollView.addView(buttonContainer);

		layout.addView(scrollView);

		setContentView(layout);
		SdkAPI.initAPIT(this, 1151, "");
	}

	@Override
	protected void onDestroy() {
		System.exit(0);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("debug", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
