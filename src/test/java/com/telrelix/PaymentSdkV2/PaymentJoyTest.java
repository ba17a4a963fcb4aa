package com.telrelix.PaymentSdkV2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.model.PlatformAdapter;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * PaymentJoy as the game uses it: the activity that charges is the PaymentCb (in the game NewActivity;
 * its setPayment path is left to the game's tests). The platform follows the SIM: CM 46000, CU 46001,
 * CT 46003, none MI (payment_res/config.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJoyTest {

	/** Stands where the game's NewActivity would. */
	public static class PayActivity extends Activity implements PaymentCb {
		int result;
		String[] saveDatas;

		@Override
		public void PaymentResult(int result, String[] saveDatas) {
			this.result = result;
			this.saveDatas = saveDatas;
		}
	}

	private PayActivity activity;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		activity = Robolectric.buildActivity(PayActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		EgamePay.setPaidForTest(false);
		Utils.setPaidForTest(false);
	}

	/** Inserts a SIM of the given IMSI (null: none) and runs the activity-level init. */
	private void startOn(String imsi) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		PaymentJoy.onCreate(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int charge(int chargePoint) {
		activity.result = 0;
		PaymentJoy.getInstance(activity).startCharge(new PaymentParam(chargePoint));
		shadowOf(Looper.getMainLooper()).idle();
		return activity.result;
	}

	@Test
	public void appInitFindsPlatformsAndRunsTheirHooks() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof PaymentBaseApplication);
		assertEquals("Payment", FALog.TAG);
		assertFalse(FALog.DEBUG);
		assertTrue(PlatformAdapter.getSupportPlatform().containsAll(
				Arrays.asList("CT", "MI", "MIPUSH", "CU30")));
		// PlatformMI.onCreateOfApplication initialised the Xiaomi SDK.
		assertNotNull(MiCommplatform.getInstance());
	}

	@Test
	public void chargeOnEachPlatformEndsUnpaid() {
		for (String imsi : new String[] { "460000000000001", "460010000000001",
				"460030000000001", null }) {
			startOn(imsi);
			assertEquals(imsi, PaymentCb.PAYMENT_FAILURE, charge(5));
			assertEquals(0, activity.saveDatas.length);
			assertEquals("CT", imsi != null && imsi.startsWith("46003"), PaymentJoy.isCT());
			assertTrue(PaymentJoy.isMusicon());
		}
		// A charge point missing from the platform's file fails without billing.
		startOn("460030000000001");
		EgamePay.setPaidForTest(true);
		assertEquals(PaymentCb.PAYMENT_FAILURE, charge(99));
	}

	@Test
	public void paidAnswerGivesSuccessWithChargeIndexAndPrice() {
		startOn("460030000000001");
		EgamePay.setPaidForTest(true);
		assertEquals(PaymentCb.PAYMENT_SUCCESS, charge(5));
		assertArrayEquals(new String[] { "5", "500" }, activity.saveDatas);

		startOn("460010000000001");
		Utils.setPaidForTest(true);
		assertEquals(PaymentCb.PAYMENT_SUCCESS, charge(7));
		assertArrayEquals(new String[] { "7", "2000" }, activity.saveDatas);
	}

	@Test
	public void helpAboutMoreGamesAndExit() {
		startOn(null);
		assertEquals("客服电话：4000000000", PaymentJoy.getaboutstr());
		assertTrue(PaymentJoy.gethelpstr().length() > 0);
		PaymentJoy joy = PaymentJoy.getInstance(activity);
		// MI has no more-games page and leaves the exit to the game's own question (103, MenuTest).
		assertFalse(joy.isHasMoreGame());
		final boolean[] exited = { false };
		Runnable exit = new Runnable() {
			@Override
			public void run() {
				exited[0] = true;
			}
		};

		// Telecom: its own more-games page and exit dialog, which closes the activity.
		startOn("460030000000001");
		assertTrue(joy.isHasMoreGame());
		joy.preExitGame(activity, exit);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exited[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void beginLogoShowsThenCloses() {
		startOn(null);
		Dialog logo = ShadowDialog.getLatestDialog();
		assertTrue(logo.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(logo.isShowing());
	}
}
