/*
 * Wraps two ranking endpoints. getData posts the caller's filters and copies the response's data
 * and status into an ApiResult, and submitScore posts a score together with the token. Both start
 * from newParams() inherited from BaseRequest, add their own fields and send them through
 * HttpUtil.postJson. Failures are caught and logged, so callers always get an ApiResult back
 * instead of an exception.
 */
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

  public RankApi(Context context)
  {
    super(context);
    this.context2 = context;
  }

  public final ApiResult getData(Token token, int city, int rankType, int limit)
  {
    Logger2.info("Unity", "start to getData at " + System.currentTimeMillis());
    ApiResult result = new ApiResult();
    List params = newParams();
    if ((token != null) && (token.value != null))
      params.add(new BasicNameValuePair("token", token.value));
    // A city of zero or less leaves the city filter out of the request, while rtype and limit are
    // always sent.
    if (city > 0)
      params.add(new BasicNameValuePair("city", String.valueOf(city)));
    params.add(new BasicNameValuePair("rtype", String.valueOf(rankType)));
    params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
    try
    {
      JSONObject json = HttpUtil.postJson(ApiConfig.URL_RANK_DATA, params);
      if (json != null)
      {
        // getString and getInt throw if their key is absent. If data is present but status is not,
        // the result keeps the data and the catch block returns it without a status.
        result.data = json.getString("data");
        result.status = json.getInt("status");
        return result;
      }
      result.data = "";
      return result;
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
    return result;
  }

  public final ApiResult submitScore(Token token, String score)
  {
    ApiResult result = new ApiResult();
    List params = newParams();
    params.add(new BasicNameValuePair("score", score));
    // the score is only sent when a token is present
    if ((token != null) && (token.value != null))
    {
      params.add(new BasicNameValuePair("token", token.value));
      try
      {
        JSONObject json = HttpUtil.postJson(ApiConfig.URL_SUBMIT_SCORE, params);
        if ((json != null) && (json.has("status")))
          result.status = json.getInt("status");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
}
