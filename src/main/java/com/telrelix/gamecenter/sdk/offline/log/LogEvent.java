/*
 * Base class holding every field that any log type may report. The setters only store values, and
 * subclasses override send to choose which fields they serialize and to start an upload thread.
 * All fields start at 0 or null, and a value stays set across sends because nothing resets it.
 */
package com.telrelix.gamecenter.sdk.offline.log;

public abstract class LogEvent {
    protected String tag;
    /**
     * param and param2 have no setter in this class. Subclasses add them to the JSON only when
     * they are neither null nor empty.
     */
    protected String param;
    protected String param2;
    protected int score;
    protected int distance;
    protected int deadRoad;
    protected int reviveCount;
    protected String itemCosts;
    protected int diamondNum;
    protected int result;
    protected String items;
    protected int gameStar;
    protected int coinCollection;
    protected int gameTime;
    protected String heroId;
    protected String from;
    protected String to;
    protected String remark;
    protected float money;
    protected int itemId;
    protected int cardNum;
    protected int chargeId;
    protected int maxLevel;
    protected int type;
    protected int gameMode;
    protected int path;
    /**
     * Each subclass assigns logId at the start of send, so it does not need to be set beforehand.
     */
    protected int logId;
    protected int level;
    protected int page;
    protected int id;

    public final void setMoney(float money) {
        this.money = money;
    }

    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public final void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public final void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public final void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public final void setPath(int path) {
        this.path = path;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Fixes page at 103, because no setter takes a caller value for page.
     */
    public final void setDefaultPage() {
        page = 103;
    }

    /**
     * Like page, id can only be set through this default, to 20.
     */
    public final void setDefaultId() {
        id = 20;
    }

    /**
     * gameMode changes only through this default setter, which fixes it at 2.
     */
    public final void setDefaultGameMode() {
        gameMode = 2;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setDeadRoad(int deadRoad) {
        this.deadRoad = deadRoad;
    }

    public final void setReviveCount(int reviveCount) {
        this.reviveCount = reviveCount;
    }

    public final void setItemCosts(String itemCosts) {
        this.itemCosts = itemCosts;
    }

    public final void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setItems(String items) {
        this.items = items;
    }

    public final void setGameStar(int gameStar) {
        this.gameStar = gameStar;
    }

    public final void setCoinCollection(int coinCollection) {
        this.coinCollection = coinCollection;
    }

    public final void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    /**
     * The default send does nothing, so a subclass that does not override it drops the log
     * silently.
     */
    public void send(String object) {
    }
}
