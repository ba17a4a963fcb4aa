/*
 * Demo activity that builds its whole screen in code: a vertical LinearLayout holding a weighted
 * ScrollView, which in turn holds a vertical column of buttons. onCreate creates thirteen buttons,
 * wiring twelve of them to dedicated listener classes built with this activity and the first to
 * the activity itself. It puts four of them on screen, sets the content view and then initializes
 * the SDK through SdkAPI.initAPIT. Destroying the activity ends the process.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

public class MainTest extends Activity implements View.OnClickListener {

    Context context = null;
    /**
     * One LayoutParams object is shared by every button; each button keeps a reference to it, so
     * changing it later changes all of them at once.
     */
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    private ScrollView scrollView = null;
    private LinearLayout buttonContainer;
    private Button rankButton = null;
    private Button unreadCountButton = null;
    private Button showMessagesButton = null;
    private Button addMessageButton = null;
    private Button popupButton = null;
    private Button smsStoreButton = null;
    private Button exitButton = null;
    private Button exchangeButton = null;
    private Button mailButton = null;
    private Button shakeButton = null;
    private Button nearbyButton = null;
    private Button myActivityAdButton = null;
    Handler handler = new MainHandler(this);

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView statusTextView = new TextView(context);
        statusTextView.setText(Html.fromHtml("<font color=\"#FFFFFF\">大家好</font>"));

        scrollView = new ScrollView(context);
        // WRAP_CONTENT height with weight 1 makes the scroll view take the space left over in the
        // vertical parent layout.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.weight = 1;
        scrollView.setLayoutParams(scrollParams);

        // ScrollView extends FrameLayout, so its child gets FrameLayout params; FILL_PARENT is the
        // older name for MATCH_PARENT.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        buttonContainer.setLayoutParams(containerParams);

        Button button1 = new Button(context);
        // Only this button gets an explicit id and the activity itself as listener, so onClick
        // receives it with getId() equal to 1.
        button1.setId(1);
        button1.setText("登录");
        button1.setLayoutParams(buttonParams);
        button1.setOnClickListener(this);

        buttonContainer.addView(button1);

        // Each remaining button gets its own listener object, constructed with this activity.
        shakeButton = new Button(context);
        shakeButton.setText("摇一摇");
        shakeButton.setLayoutParams(buttonParams);
        shakeButton.setOnClickListener(new LotteryClickListener(this));

        nearbyButton = new Button(context);
        nearbyButton.setText("附近玩家");
        nearbyButton.setLayoutParams(buttonParams);
        nearbyButton.setOnClickListener(new IdleClickListener(this));

        mailButton = new Button(context);
        mailButton.setText("邮件系统");
        mailButton.setLayoutParams(buttonParams);
        mailButton.setOnClickListener(new MailClickListener(this));

        myActivityAdButton = new Button(context);
        myActivityAdButton.setText("活动公告");
        myActivityAdButton.setLayoutParams(buttonParams);
        myActivityAdButton.setOnClickListener(new ActivityNoticeClickListener(this));

        exchangeButton = new Button(context);
        exchangeButton.setText("兑换码");
        exchangeButton.setLayoutParams(buttonParams);
        exchangeButton.setOnClickListener(new CdKeyClickListener(this));

        exitButton = new Button(context);
        exitButton.setText("退出游戏");
        exitButton.setLayoutParams(buttonParams);
        exitButton.setOnClickListener(new ExitClickListener(this));

        smsStoreButton = new Button(context);
        smsStoreButton.setText("短信商城");
        smsStoreButton.setLayoutParams(buttonParams);
        smsStoreButton.setOnClickListener(new StoreClickListener(this));

        popupButton = new Button(context);
        popupButton.setText("弹框");
        popupButton.setLayoutParams(buttonParams);
        popupButton.setOnClickListener(new DialogClickListener(this));

        unreadCountButton = new Button(context);
        unreadCountButton.setText("用户未读消息数");
        unreadCountButton.setLayoutParams(buttonParams);
        unreadCountButton.setOnClickListener(new UnreadCountClickListener(this));

        addMessageButton = new Button(context);
        addMessageButton.setText("添加用户消息");
        addMessageButton.setLayoutParams(buttonParams);
        addMessageButton.setOnClickListener(new LoginClickListener(this));

        showMessagesButton = new Button(context);
        showMessagesButton.setText("显示用户消息");
        showMessagesButton.setLayoutParams(buttonParams);
        showMessagesButton.setOnClickListener(new ShowMessagesClickListener(this));

        rankButton = new Button(context);
        rankButton.setText("排行页面");
        rankButton.setLayoutParams(buttonParams);
        rankButton.setOnClickListener(new RankClickListener(this));

        // On-screen order follows the add order: button1 first, then popup, activity notice and
        // mail.
        buttonContainer.addView(popupButton);
        buttonContainer.addView(myActivityAdButton);
        buttonContainer.addView(mailButton);
        // A ScrollView accepts a single direct child, so every button goes into buttonContainer
        // and only that container is added here.
        scrollView.addView(buttonContainer);

        layout.addView(scrollView);

        // The content view is set before the SDK call below, so the screen is already in place
        // when initialization starts.
        setContentView(layout);
        // Initialization runs on the UI thread during onCreate, with this activity as the context
        // argument.
        SdkAPI.initAPIT(this, 1151, "");

    }

    @Override
    protected void onDestroy() {
        // System.exit terminates the whole process, including any worker threads the demo
        // listeners started.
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
