package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.Token;
import com.telrelix.gamecenter.sdk.offline.request.RankApi;

/**
 * Wraps a single RankApi built for the given context.
 */
public final class RankDataLoader
{
    private RankApi rankApiClient = null;
    private Context context = null;

    public RankDataLoader(Context context)
    {
        this.context = context;
        this.rankApiClient = new RankApi(this.context);
    }

    /**
     * The three ints are passed through unchanged to RankApi.getData.
     */
    public final ApiResult getRankData(Token token, int city, int rankType, int limit)
    {
        Log.i("Unity", "enter getRankData");
        return this.rankApiClient.getData(token, city, rankType, limit);
    }

    public final ApiResult getRankDataByName(Token token, String score)
    {
        return this.rankApiClient.submitScore(token, score);
    }
}
