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

    private SdkManager(Context paramContext)
    {
        this.context = paramContext;
    }

    public static SdkManager getInstance(Context paramContext)
    {
        if (instance == null)
            instance = new SdkManager(paramContext);
        return instance;
    }

    /**
     * Each call builds a fresh ServerApi on the stored context.
     */
    public final String queryValue(String paramString1, String paramString2)
    {
        return new ServerApi(this.context).queryTypeToken(paramString1, paramString2);
    }

    public final String postValue(String paramString1, String paramString2, String paramString3)
    {
        return new ServerApi(this.context).submitDataType(paramString1, paramString2, paramString3);
    }
}
