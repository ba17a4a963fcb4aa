package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Logo管理：按LogoConfig生成各个logo（目前只有启动logo“begin_logo”）
 */
public class LogoManager {
	private static LogoManager mInstance;
	private HashMap<String, AbsLogo> mLogoMap = new HashMap<String, AbsLogo>();

	public static LogoManager getInstance() {
		if (mInstance == null) {
			mInstance = new LogoManager();
		}
		return mInstance;
	}

	public HashMap<String, AbsLogo> getLogoMap() {
		return mLogoMap;
	}

	/**
	 * 配置中没有图片的logo不显示
	 */
	public static void initLogos() {
		HashMap<String, AbsLogo> logoMap = getInstance().mLogoMap;
		logoMap.clear();
		LogoConfig config = LogoConfig.getIntance();
		final String image = config.getString("begin_logo", "");
		if (!"".equals(image)) {
			int time = Integer.parseInt(config.getString("begin_logo_time", "1500"));
			logoMap.put("begin_logo", new AbsLogo(time) {

				@Override
				protected View getLogoView(Activity activity) {
					ImageView view = new ImageView(activity);
					view.setBackgroundColor(Color.WHITE);
					try {
						InputStream in = activity.getAssets().open(image);
						view.setImageBitmap(BitmapFactory.decodeStream(in));
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return view;
				}
			});
		}
	}
}
