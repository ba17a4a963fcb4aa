package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.Token;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class RankApi extends BaseRequest
{
  private Context context2 = null;

  public RankApi(Context paramContext)
  {
    super(paramContext);
    this.context2 = paramContext;
  }

  public final ApiResult getData(Token paramToken, int paramInt1, int paramInt2, int paramInt3)
  {
    Logger2.info("Unity", "start to getData at " + System.currentTimeMillis());
    ApiResult localApiResult = new ApiResult();
    List localList = newParams();
    if ((paramToken != null) && (paramToken.value != null))
      localList.add(new BasicNameValuePair("token", paramToken.value));
    if (paramInt1 > 0)
      localList.add(new BasicNameValuePair("city", String.valueOf(paramInt1)));
    localList.add(new BasicNameValuePair("rtype", String.valueOf(paramInt2)));
    localList.add(new BasicNameValuePair("limit", String.valueOf(paramInt3)));
    try
    {
      JSONObject localJSONObject = HttpUtil.postJson(ApiConfig.URL_RANK_DATA, localList);
      if (localJSONObject != null)
      {
        localApiResult.data = localJSONObject.getString("data");
        localApiResult.status = localJSONObject.getInt("status");
        return localApiResult;
      }
      localApiResult.data = "";
      return localApiResult;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
    return localApiResult;
  }

  public final ApiResult submitScore(Token paramToken, String paramString)
  {
    ApiResult localApiResult = new ApiResult();
    List localList = newParams();
    localList.add(new BasicNameValuePair("score", paramString));
    // the score is only sent when a token is present
    if ((paramToken != null) && (paramToken.value != null))
    {
      localList.add(new BasicNameValuePair("token", paramToken.value));
      try
      {
        JSONObject localJSONObject = HttpUtil.postJson(ApiConfig.URL_SUBMIT_SCORE, localList);
        if ((localJSONObject != null) && (localJSONObject.has("status")))
          localApiResult.status = localJSONObject.getInt("status");
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return localApiResult;
  }
}
