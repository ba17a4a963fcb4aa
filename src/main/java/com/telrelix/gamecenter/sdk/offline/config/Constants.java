/*
 * Collects the SDK's fixed strings and codes plus a few mutable static settings shared by the
 * whole process. Storage paths form a tree under ".gamesdk/" + PKG_NAME, with a users branch and
 * an app branch, and are concatenated once when the class initializes. Asset paths, suffixes and
 * the many key and file names are plain literals. The non-final fields (curDeveloperType, api,
 * is_operators, isShow, impApp, appList, isDownload, curPosition, positionMap and others) are
 * ordinary statics that any code can overwrite, read and written without synchronization.
 */
package com.telrelix.gamecenter.sdk.offline.config;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {

    /**
     * Evaluated during class initialization, so SdkState.appContext must already be set when
     * Constants first initializes; if it is null the initializer throws a NullPointerException
     * wrapped in ExceptionInInitializerError, and the class stays unusable afterwards. Reading a
     * literal-only constant such as VISION_CODE does not trigger initialization, because the
     * compiler inlines it.
     */
    public static final String PKG_NAME = SdkState.appContext.getPackageName();
    public static final String VISION_CODE = "2.2.8";

    public static final int UNITY_DEVELOPER = 1;
    public static final int JAVA_DEVELOPER = 0;
    /**
     * Mutable, starting at JAVA_DEVELOPER (0); a comparison with UNITY_DEVELOPER (1) is false
     * until some code assigns it.
     */
    public static int curDeveloperType = JAVA_DEVELOPER;

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 0;
    public static final int SEX_UN_KNOWN = 2;

    /**
     * Worked example: for package com.example.game, PATH_RECORD becomes
     * ".gamesdk/com.example.game/users/records/" and PATH_AD_PIC becomes
     * ".gamesdk/com.example.game/app/pic/". Every derived path ends in "/", so a bare file name
     * can be appended directly.
     */
    private static final String PATH_ROOT = ".gamesdk/" + PKG_NAME;
    private static final String PATH_USERS_ROOT = PATH_ROOT + "/users/";
    private static final String PATH_APP_ROOT = PATH_ROOT + "/app/";

    /**
     * Unlike the paths around it, this one has no package segment, so it is the same for every
     * package.
     */
    public static final String PATH_ERROR_LOG = ".gamesdk/error/log/";

    public static final String PATH_APP_ICON = PATH_APP_ROOT + "icon/";

    public static final String PATH_RECORD = PATH_USERS_ROOT + "records/";

    public static final String PATH_SYS_AVATAR = PATH_USERS_ROOT + "avatar/";

    public static final String PATH_CUSTOMER_AVATAR = PATH_USERS_ROOT + "customer/";

    public static final String PATH_CONFIG = PATH_USERS_ROOT + "configs/";

    public static final String PATH_DOWNLOAD = PATH_USERS_ROOT + "download/";

    public static final String PATH_AD_PIC = PATH_APP_ROOT + "pic/";

    public static final String PATH_WEB_PAGE = PATH_APP_ROOT + "webPage/";

    /**
     * Asset paths begin with "/" while storage paths do not; ASSETS_AVATAR_CONFIG repeats
     * ASSETS_AVATAR_PATH as a literal, so editing one does not update the other.
     */
    public static final String ASSETS = "/assets/";

    public static final String ASSETS_CONFIG_PATH = "/assets/configs/";

    public static final String ASSETS_RES_PATH = "/assets/resources/";

    public static final String RES_CONFIG = "res.cfg";

    public static final String URL_LOAD_ERROR = "error/error.html";

    public static final String ZIP_LOAD_ERROR = "error.zip";

    public static final String ZIP_AWARD_DEFAULT = "award.zip";

    public static final String URL_AWARD_DEFAULT_PAGE = "award/shiwu.html";

    public static final String ASSETS_AVATAR_PATH = "/assets/resources/avatar/";

    public static final String ASSETS_AVATAR_CONFIG = "/assets/resources/avatar/avatar.cfg";

    public static final String AVATAR_SUFFIX = ".png";

    public static final String RECORD_SUFFIX = ".rd";

    public static final String HE_GAME_CENTER = "Emag_GameHallAndroid4_Signed.apk";

    public static final String SMSNUMBER = "1065000000";

    /**
     * This and the other literal String constants are compile-time constants inlined into every
     * class that reads them; after changing a value, recompile each caller or it keeps the old
     * string.
     */
    public static final String SHOW_AD = "show_ad";

    public static final String SP_BASE_CONFIG = "base_config";

    public static final String SP_CHECK_APK_FILE = "check_apk_file";

    public static final String SP_CHECK_APK_KEY = "check_apk";

    public static final String SP_CHECK_CHANNEL_KEY = "check_channel_key";

    public static final String SP_CHECK_SIGN_KEY = "check_sign_key";

    public static final String SP_USER_MSG_FILE = "user_msg_file";

    public static final String SP_USER_MSG_KEY = "user_msg";

    public static final String SP_DELETE_MAIL_ID_KEY = "delete_mail_id";

    public static final String INIT_AD_FILE = "init_ad_file";

    public static final String ACTIVITY_AD_FILE = "activity_ad_file";

    public static final String LOGIN_TYPE_FILE = "login_type_file";

    public static final String LOGIN_CHANNELID_KEY = "login_channelid_key";

    public static final String LOGIN_APPID_KEY = "login_appid_key";

    public static final String LOGIN_VERSIONCODE_KEY = "login_versioncode_key";

    public static final String SP_MAIL_FILE = "mail_file";

    public static final String SP_MAIL_KEY = "mail";

    public static final String INIT_AD_KEY = "init_ad";

    public static final String ACTIVITY_AD_KEY = "activity_ad";

    public static final String AD_PIC_FILE = "adpic";

    public static final String SHORT_CUT_FILE = "short_cut_file";

    public static final String SHORT_CUT_KEY = "short_cut_key";

    public static final String ACTIVITY_AD_DISCOUNT_KEY = "activity_ad_discount_key";

    public static final String FILE_INFOS = "file_infos";

    public static final String AD_PIC_RESOURCE = "ad_pic_resource";

    public static final String SP_WEBPAGE_FILE = "webpage";

    public static final String SP_LOGIN_RECORD = "splr";

    public static final String SP_VARIABLE = "spv";

    public static final String SP_KEY_GAMEBOX_NAME = "pkg_gamebox";

    public static final String SP_KEY_WEBPAGE = "web_page";

    public static final String SP_KEY_LAST_LOGIN_USERNAME = "spllu";

    public static final String SP_KEY_DIALOG_FLAG_URL_FILE = "message_url";

    public static final String SP_KEY_DIALOG_FLAG_URL_FILE_VERSION = "version";

    public static final String SP_TOKEN_RECORD = "sptr";

    public static final String LOTTERY_FILE = "lottery_file";

    public static final String LOTTERY_TIMES_LEY = "lottery_times_ley";

    // Api版本，默认是2
    public static int api = 2;
    // 运营商开关，默认false不开启
    public static boolean is_operators = false;

    /****************** taobao **********************/
    // 淘宝域名
    public static final String TAOBAO_DOMAIN = "taobao.com";
    // 天猫域名判断
    public static String TMALL_DOMAIN = "tmall.com";
    // 淘宝客户端包名
    public static String TAOBAO_CLENT_PACK = "com.taobao.taobao";
    // 店铺链接地址
    public static String TAOBAO_LINK_ADDR = "http://shop.example";

    // 支付宝域名判断
    public static String ALIPAY_DOMAIN = "taobao.com";
    // 支付宝客户端包名
    public static String ALIPAY_CLENT_PACK = "com.eg.android.AlipayGphone";
    // 店铺链接地址
    public static String ALIPAY_LINK_ADDR = "http://shop.example";

    public static boolean isShow = false;

    /**
     * TYPE_ALL is -1, outside the 1 to 3 range of the specific types.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_INTERNAL = 1;
    public static final int TYPE_FOREIGN = 2;
    public static final int TYPE_INTERNAL_OPERATORS = 3;

    /**
     * Both start null and stay null until other code assigns them, so readers must check for null;
     * appList and positionMap are raw types whose elements are not type-checked.
     */
    public static AppInfo impApp = null;
    public static ArrayList appList = null;

    public static boolean isDownload = true;

    public static int curPosition = -1;
    public static HashMap positionMap = null;

}
