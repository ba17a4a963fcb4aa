/*
 * Lazily created singleton that holds one LogEvent per log type, keyed by the integer ids 1, 2, 3,
 * 5, 6, 7 and 8. Callers must run createLog for an id before using its setters or sendLog, because
 * each slot stays null until then. The setters forward to the slot's LogEvent, and sendLog
 * dispatches to that object's send, which starts the upload thread.
 */
package com.telrelix.gamecenter.sdk.offline.log;

public final class LogManager {
    /**
     * createLog replaces a slot instead of resetting it, so values set earlier are lost when the
     * same id is created again.
     */
    private LogEvent pageLog = null;
    private LogEvent outputLog = null;
    private LogEvent consumeLog = null;
    private LogEvent deathLog = null;
    private LogEvent chargeLog = null;
    private LogEvent miscLog = null;
    private LogEvent clickLog = null;
    private static LogManager instance = null;

    private LogManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * Throws NullPointerException if createLog(3) has not run yet.
     */
    public final void setChargeMoney(float money) {
        chargeLog.setMoney(money);
    }

    /**
     * Ids other than 1, 2, 3, 5, 6, 7 and 8 fall to the default branch and do nothing. No log type
     * exists for id 4.
     */
    public final void createLog(int logId) {
        switch (logId) {
            case 1:
                deathLog = new DeathLog();
                break;
            case 2:
                consumeLog = new ConsumeLog();
                break;
            case 3:
                chargeLog = new ChargeLog();
                break;
            case 5:
                outputLog = new OutputLog();
                break;
            case 6:
                miscLog = new MiscLog();
                break;
            case 7:
                clickLog = new ClickLog();
                break;
            case 8:
                pageLog = new PageLog();
                break;
            default:
                break;
        }
    }

    /**
     * param becomes the send argument, which each log class hands to its sender as the Unity
     * object name. An unknown id is ignored, but a known id whose slot is still null throws
     * NullPointerException.
     */
    public final void sendLog(int logId, String param) {
        switch (logId) {
            case 1:
                deathLog.send(param);
                break;
            case 2:
                consumeLog.send(param);
                break;
            case 3:
                chargeLog.send(param);
                break;
            case 5:
                outputLog.send(param);
                break;
            case 6:
                miscLog.send(param);
                break;
            case 7:
                clickLog.send(param);
                break;
            case 8:
                pageLog.send(param);
                break;
            default:
                break;
        }
    }

    /**
     * Every death setter below requires createLog(1) first.
     */
    public final void setDeathItemCosts(String items) {
        deathLog.setItemCosts(items);
    }

    /**
     * Click setters require createLog(7) first. This one fixes page at 103.
     */
    public final void setClickDefaultPage() {
        clickLog.setDefaultPage();
    }

    /**
     * Same as sendLog with an empty target, so the Unity forward receives an empty object name.
     */
    public final void sendEmptyLog(int logId) {
        sendLog(logId, "");
    }

    public final void setDeathItems(String items) {
        deathLog.setItems(items);
    }

    public final void setClickDefaultId() {
        clickLog.setDefaultId();
    }

    public final void setDeathScore(int score) {
        deathLog.setScore(score);
    }

    public final void setDeathHeroId(String heroId) {
        deathLog.setHeroId(heroId);
    }

    /**
     * Fixes the output log type at 1, and requires createLog(5) first.
     */
    public final void setDefaultOutputType() {
        outputLog.setType(1);
    }

    public final void setDeathDistance(int distance) {
        deathLog.setDistance(distance);
    }

    public final void setConsumeHeroId(String heroId) {
        consumeLog.setHeroId(heroId);
    }

    /**
     * Like the other output setters, this needs createLog(5) to have run.
     */
    public final void setDefaultOutputGameMode() {
        outputLog.setDefaultGameMode();
    }

    public final void setDeathDeadRoad(int deadRoad) {
        deathLog.setDeadRoad(deadRoad);
    }

    public final void setChargeHeroId(String heroId) {
        chargeLog.setHeroId(heroId);
    }

    /**
     * Misc setters require createLog(6) first. This one fixes the type at 1.
     */
    public final void setDefaultMiscType() {
        miscLog.setType(1);
    }

    public final void setDeathReviveCount(int reviveCount) {
        deathLog.setReviveCount(reviveCount);
    }

    public final void setClickHeroId(String heroId) {
        clickLog.setHeroId(heroId);
    }

    /**
     * Fixes the misc level at 2.
     */
    public final void setDefaultMiscLevel() {
        miscLog.setLevel(2);
    }

    /**
     * The items string is stored as given, and OutputLog writes it under the items key.
     */
    public final void setOutputItems(String items) {
        outputLog.setItems(items);
    }

    public final void setDeathDiamondNum(int diamondNum) {
        deathLog.setDiamondNum(diamondNum);
    }

    public final void setDeathResult(int result) {
        deathLog.setResult(result);
    }

    public final void setMiscHeroId(String heroId) {
        miscLog.setHeroId(heroId);
    }

    public final void setDeathGameStar(int gameStar) {
        deathLog.setGameStar(gameStar);
    }

    public final void setMiscItems(String items) {
        miscLog.setItems(items);
    }

    public final void setDeathCoinCollection(int coinCollection) {
        deathLog.setCoinCollection(coinCollection);
    }

    public final void setMiscItemCosts(String itemCosts) {
        miscLog.setTag(itemCosts);
    }

    public final void setDeathGameTime(int gameTime) {
        deathLog.setGameTime(gameTime);
    }

    /**
     * Page setters require createLog(8) first.
     */
    public final void setPageFrom(String from) {
        pageLog.setFrom(from);
    }

    public final void setDeathPath(int path) {
        deathLog.setPath(path);
    }

    public final void setPageTo(String to) {
        pageLog.setTo(to);
    }

    public final void setPageRemark(String remark) {
        pageLog.setRemark(remark);
    }

    /**
     * Consume setters require createLog(2) first.
     */
    public final void setConsumeItemId(int itemId) {
        consumeLog.setItemId(itemId);
    }

    public final void setConsumeDistance(int distance) {
        consumeLog.setDistance(distance);
    }

    public final void setConsumeMaxLevel(int maxLevel) {
        consumeLog.setMaxLevel(maxLevel);
    }

    public final void setConsumeCardNum(int cardNum) {
        consumeLog.setCardNum(cardNum);
    }

    public final void setConsumeDiamondNum(int diamondNum) {
        consumeLog.setDiamondNum(diamondNum);
    }

    public final void setConsumePath(int path) {
        consumeLog.setPath(path);
    }

    /**
     * Charge setters require createLog(3) first.
     */
    public final void setChargeId(int chargeId) {
        chargeLog.setChargeId(chargeId);
    }

    public final void setChargeLevel(int level) {
        chargeLog.setLevel(level);
    }

    public final void setChargeMaxLevel(int maxLevel) {
        chargeLog.setMaxLevel(maxLevel);
    }

    public final void setChargePath(int path) {
        chargeLog.setPath(path);
    }

    public final void setPageType(int type) {
        pageLog.setType(type);
    }
}
