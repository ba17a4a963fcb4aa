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

    public RankDataLoader(Context paramContext)
    {
        this.context = paramContext;
        this.rankApiClient = new RankApi(this.context);
    }

    /**
     * The three ints are passed through unchanged to RankApi.getData.
     */
    public final ApiResult getRankData(Token paramToken, int paramInt1, int paramInt2, int paramInt3)
    {
        Log.i("Unity", "enter getRankData");
        return this.rankApiClient.getData(paramToken, paramInt1, paramInt2, paramInt3);
    }

    public final ApiResult getRankDataByName(Token paramToken, String paramString)
    {
        return this.rankApiClient.submitScore(paramToken, paramString);
    }
}
