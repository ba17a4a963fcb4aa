/*
 * Handles the only button of the unlicensed-copy dialog: it finishes the activity, opens the
 * official game page for the current app and ends the process.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.Activity;
import android.content.DialogInterface;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	
	final SignVerifier signVerifier;
	
	ExitDialogListener(SignVerifier signVerifier){
		this.signVerifier = signVerifier;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The verifier's context must be an Activity, or this cast throws.
		Activity activity = (Activity)this.signVerifier.context;
		activity.finish();
		AppUtil.openUrl(this.signVerifier.context, "http://h5.game.example/game/load.php?app_id="+SdkState.payState);
		// System.exit runs after openUrl has been called, so the page request is issued before the
		// process ends.
		System.exit(0);
	}
}
