package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.request.ServerApi;

public final class SdkManager
{
    /**
     * Lazy singleton without synchronization. The first caller's context is kept and later
     * contexts are ignored.
     */
    private static SdkManager instance = null;
    private Context context = null;

    private SdkManager(Context context)
    {
        this.context = context;
    }

    public static SdkManager getInstance(Context context)
    {
        if (instance == null)
            instance = new SdkManager(context);
        return instance;
    }

    /**
     * Each call builds a fresh ServerApi on the stored context.
     */
    public final String queryValue(String type, String token)
    {
        return new ServerApi(this.context).fetchZhengBaSai(type, token);
    }

    public final String postValue(String data, String type, String token)
    {
        return new ServerApi(this.context).addMatchScore(data, type, token);
    }
}
