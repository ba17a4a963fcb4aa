package com.telrelix.gamecenter.sdk.offline.config;

/**
 * Addresses of the game-centre server. The server is a setting: the system property
 * "gamecenter.server" (for example "http://127.0.0.1:8100/"), read once when this class is first
 * used; without it the server on this machine at port 8100 is used.
 */
public class ApiConfig {

    public static String BASE_URL = System.getProperty("gamecenter.server", "http://127.0.0.1:8100/");

    /* account */
    public static String URL_AUTO_LOGIN = BASE_URL + "user/quickReg";
    public static String URL_LOGIN = BASE_URL + "user/login";
    public static String URL_REGISTER = BASE_URL + "user/register";
    public static String URL_VERIFY_TOKEN = BASE_URL + "user/verifyToken";
    public static String URL_CHECK_USERNAME = BASE_URL + "user/checkUsername";
    public static String URL_CHECK_EMAIL = BASE_URL + "user/checkEmail";
    public static String URL_UPDATE_PROFILE = BASE_URL + "user/updateProfile";
    public static String URL_CHANGE_USERNAME = BASE_URL + "user/changeUsername";
    public static String URL_RESET_PASSWORD = BASE_URL + "user/resetPassword";
    public static String URL_REFRESH_TOKEN = BASE_URL + "user/refreshToken";
    public static String URL_USER_INFO = BASE_URL + "user/info";
    public static String URL_UPLOAD_PROFILE_IMAGE = BASE_URL + "user/uploadImage";
    public static String URL_AVATAR = BASE_URL + "user/avatar";
    public static String URL_QUERY_COIN = BASE_URL + "user/coin";
    public static String URL_BIND_PHONE = BASE_URL + "user/bindPhone";
    public static String UPDATE_NICKNAME = BASE_URL + "user/nickname";
    public static String URL_USER_LOGIN = BASE_URL + "user/login";
    public static String URL_USER_LOGIN_STATUS = BASE_URL + "user/loginStatus";
    public static String URL_USER_VERIFY = BASE_URL + "user/verify";
    public static String URL_USER_RECORDS = BASE_URL + "user/records";

    /* ranking and scores */
    public static String URL_RANK_DATA = BASE_URL + "rank/list";
    public static String URL_SUBMIT_SCORE = BASE_URL + "rank/submit";
    public static String SUBMIT_RANK_SCORE = BASE_URL + "rank/addRank";
    public static String SUBMIT_PAY_SCORE = BASE_URL + "rank/addRankNew";
    public static String SUBMIT_INT_SCORE = BASE_URL + "rank/addChenJiu";
    public static String URL_RANK_RATE = BASE_URL + "rank/rate";
    public static String LIST_RECORDS = BASE_URL + "rank/records";
    public static String URL_RANK_JING_JI_RANK = BASE_URL + "rank/jingJiRank";
    public static String URL_RANK_SCORE_LIST = BASE_URL + "rank/scoreList";
    public static String URL_RANK_GAME_INFO = BASE_URL + "rank/gameInfo";
    public static String URL_RANK_LEVEL = BASE_URL + "rank/level";
    public static String URL_RANK_VIP = BASE_URL + "rank/vip";
    public static String URL_PK_ADD_SCORE = BASE_URL + "pk/addScore";
    public static String URL_PK_BAO_MIN = BASE_URL + "pk/baoMin";
    public static String URL_PK_USER_COUNT = BASE_URL + "pk/userCount";
    public static String URL_JING_JI_ADD_SCORE = BASE_URL + "jingJi/addScore";
    public static String FETCH_TOKEN_DATA = BASE_URL + "jingJi/config";
    public static String URL_JING_JI_REWARD = BASE_URL + "jingJi/reward";
    public static String URL_MATCH_ADD_SCORE = BASE_URL + "match/addScore";
    public static String URL_MATCH_ZHENG_BA_SAI = BASE_URL + "match/zhengBaSai";

    /* CD keys, mails, messages */
    public static String EXCHANGE_CDKEY = BASE_URL + "cdkey/exchange";
    public static String CHECK_CDKEY = BASE_URL + "cdkey/check";
    public static String URL_MAIL_LIST = BASE_URL + "mail/list";
    public static String SUBMIT_GROUP_DATA = BASE_URL + "mail/sendShiWu";
    public static String SUBMIT_PAY_DATA_JSON = BASE_URL + "lottery/result";
    public static String URL_MESSAGE_LIST = BASE_URL + "message/list";

    /* logs and events */
    public static String URL_LOG_ADD = BASE_URL + "log/add";
    public static String URL_ERROR_REPORT = BASE_URL + "log/error";
    public static String URL_LOG_DATA = BASE_URL + "log/data";
    public static String URL_EVENT_REPORT = BASE_URL + "event/report";
    public static String REPORT_TIME = BASE_URL + "event/time";

    /* settings, ads, activities, partner games */
    public static String URL_CONFIG_UPDATE = BASE_URL + "config/update";
    public static String FETCH_RANKING = BASE_URL + "config/check";
    public static String URL_CONFIG_DEVICE = BASE_URL + "config/device";
    public static String URL_CONFIG_LOG_INIT = BASE_URL + "config/logInit";
    public static String URL_AD_NOTICE = BASE_URL + "ad/notice";
    public static String URL_AD_PROMO = BASE_URL + "ad/promo";
    public static String URL_ACTIVITY_ADS = BASE_URL + "activity/ads";
    public static String URL_ACTIVITY_ICONS = BASE_URL + "activity/icons";
    public static String SUBMIT_PAY_DATA = BASE_URL + "activity/config";
    public static String URL_GAME_INFO = BASE_URL + "game/info";

    /* data the game passes through */
    public static String URL_DATA_ACTION_DATA = BASE_URL + "data/actionData";
    public static String URL_DATA_SHARE_APP = BASE_URL + "data/shareApp";
    public static String URL_DATA_SHARE_APP_TOKEN = BASE_URL + "data/shareAppToken";
    public static String URL_DATA_SEND_LOG = BASE_URL + "data/sendLog";
    public static String SUBMIT_PHONE_DATA = BASE_URL + "data/rechargeGoods";
    public static String URL_DATA_PUZZLE_PIECES = BASE_URL + "data/puzzlePieces";
    public static String SAVE_KEY_VALUE = BASE_URL + "data/updateKeyValue";
    public static String SAVE_GLOBAL_KEY_VALUE = BASE_URL + "data/setKeyValue";
    public static String URL_DATA_BIRD_AD = BASE_URL + "data/birdAd";
    public static String URL_DATA_BIRD_BIG_AD = BASE_URL + "data/birdBigAd";
    public static String URL_DATA_PLAN_DATA = BASE_URL + "data/planData";
    public static String URL_DATA_USER_INFO = BASE_URL + "data/userInfo";
    public static String FETCH_STATUS = BASE_URL + "data/recharge";
    public static String QUERY_PHONE = BASE_URL + "data/putMyReward";
    public static String SUBMIT_ENCODED_DATA = BASE_URL + "data/myGoods";
    public static String URL_DATA_ADD_SCORE_BY_MC = BASE_URL + "data/addScoreByMc";
    public static String URL_DATA_MODEL_CONFIG = BASE_URL + "data/modelConfig";
    public static String URL_DATA_MODEL_CONFIG_TEXT = BASE_URL + "data/modelConfigText";
    public static String FETCH_SUMMARY = BASE_URL + "data/summary";
    public static String FETCH_DETAIL = BASE_URL + "data/detail";

    /* pages shown in the browser */
    public static String centerUrl = BASE_URL + "page/center.html";
    public static String qqActionUrl = BASE_URL + "page/qqAction.html";
    public static String oldRankUrl = BASE_URL + "page/oldRank.html";
    public static String bearActionUrl = BASE_URL + "page/bearAction.html";
    public static String bearActivityUrl = BASE_URL + "page/bearActivity.html";
    public static String bearRechargeUrl = BASE_URL + "page/bearRecharge.html";
    public static String daiJinJuanUrl = BASE_URL + "page/daiJinJuan.html";
    public static String kefuUrl = BASE_URL + "page/kefu.html";
    public static String prizePageUrl = BASE_URL + "page/prize.html";
    public static String addFriendUrl = BASE_URL + "page/addFriend.html";
    public static String awardDetailUrl = BASE_URL + "page/awardDetail.html";
    public static String friendsUrl = BASE_URL + "page/friends.html";
    public static String getAwardUrl = BASE_URL + "page/getAward.html";
    public static String itemDetailUrl = BASE_URL + "page/itemDetail.html";
    public static String myTeamUrl = BASE_URL + "page/myTeam.html";
    public static String planeActivityDetailUrl = BASE_URL + "page/planeActivityDetail.html";
    public static String planeActivityUrl = BASE_URL + "page/planeActivity.html";
    public static String rankPageUrl = BASE_URL + "page/rank.html";
    public static String shareUrl = BASE_URL + "page/share.html";
    public static String teamDetailUrl = BASE_URL + "page/teamDetail.html";
    public static String warRankUrl = BASE_URL + "page/warRank.html";
    public static String avatarUploadUrl = BASE_URL + "page/avatarUpload.html";
    public static String sysAvatarUrl = BASE_URL + "avatar/";

    /**
     * Suffix of the account stores' names, so that accounts of different servers are kept apart.
     */
    public static String getStoreSuffix() {
        return BASE_URL.replaceAll("^\\w+://", "").replaceAll("[^\\w.]+", "_");
    }
}
