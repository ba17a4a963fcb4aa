/*
 * A Runnable that SignVerifier posts to the UI thread; it shows a dialog that cannot be dismissed
 * and whose one button is wired to ExitDialogListener.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.AlertDialog;
import android.util.Log;

final class SignDialogTask implements Runnable{
	
	final SignVerifier signVerifier;
	
	SignDialogTask(SignVerifier signVerifier) {
		this.signVerifier = signVerifier;
	}

	@Override
	public final void run() {
		// By the time this runs, checkSign has replaced localSign with its MD5 hash.
		Log.i("debug", "localSign" + this.signVerifier.localSign); 
		AlertDialog exitDialog = new AlertDialog.Builder(this.signVerifier.context)
		.setTitle("温馨提示")//设置对话框的标题
		.setMessage("当前游戏为非正版游戏，您的权益无法受到保障，点击“免费获取”获取官方正版游戏，获得更好的游戏体验！")//设置对话框的内容
		.setPositiveButton("免费获取", new ExitDialogListener(this.signVerifier))
		.create();
		// Turning off both touch-outside and back-key cancelling leaves the button as the only way
		// to close the dialog.
		exitDialog.setCanceledOnTouchOutside(false);
		exitDialog.setCancelable(false);
		exitDialog.show();		
	}   
}
