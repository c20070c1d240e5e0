/*
 * Receives WeChat SDK callbacks, which onCreate requests by passing the launching intent to the
 * app's IWXAPI. A successful auth response starts three requests in sequence: the code is
 * exchanged for an access token and openid, the user info is fetched, and the app's WeChatLoginApi
 * is called with the unionid, nickname, avatar and JPush registration id. The login result is
 * saved as the member id and opens either UserProfileActivity or MainActivity. Both Volley stages
 * store their queue in volleyRequestQueue; the second stage replaces it, and onDestroy stops
 * whichever is current.
 */
package com.app.oneseventh.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.app.oneseventh.Utils.ActivityUtils;
import com.app.oneseventh.activity.MainActivity;
import com.app.oneseventh.activity.UserProfileActivity;
import com.app.oneseventh.application.UserApplication;
import com.app.oneseventh.network.Api.WeChatLoginApi;
import com.app.oneseventh.network.code.Code;
import com.app.oneseventh.network.frame.http.RequestManager;
import com.app.oneseventh.network.params.WeChatLoginParams;
import com.app.oneseventh.network.result.WeChatLoginResult;
import com.app.oneseventh.network.result.WechatInfoResult;
import com.app.oneseventh.network.result.WechatResult;
import com.app.oneseventh.network.url.ApiUrl;
import com.app.oneseventh.sharedpreferences.Sharedpreferences;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI mIWXAPI;
    /**
     * Null until an auth response arrives, which is why onDestroy checks it before stopping.
     */
    RequestQueue volleyRequestQueue;
    /**
     * Final stage of the login chain; it receives the result of the app's own WeChatLoginApi call.
     */
    Response.Listener<WeChatLoginResult> weChatLoginResultListener = new Response.Listener<WeChatLoginResult>() {
        @Override
        public void onResponse(WeChatLoginResult weChatLoginResult) {

            // A null result reports Code.code through Code.sendCode and finishes without saving
            // anything.
            if(weChatLoginResult!=null) {
                // Saved before navigating, so the next screen can read the member id through
                // Sharedpreferences.ReadInfo.
                Sharedpreferences.WriteInfo("WeChatInfo",weChatLoginResult);
                // An isfirst value of 1 opens UserProfileActivity with TAGID "1"; any other value
                // opens MainActivity with checkId and update extras.
                if (weChatLoginResult.getIsfirst() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TAGID", "1");
                    ActivityUtils.startActivity(WXEntryActivity.this.getApplicationContext(),UserProfileActivity.class,bundle);
                    WXEntryActivity.this.finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("checkId","1");
                    bundle.putString("update","1");
                    ActivityUtils.startActivity(WXEntryActivity.this.getApplicationContext(),MainActivity.class,bundle);
                    WXEntryActivity.this.finish();
                }
            }else{
                Code.sendCode(Code.code);
                WXEntryActivity.this.finish();
            }
        }
    };
    /**
     * Shared failure path for both Volley stages and the login API call: it shows a toast and
     * closes the activity.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ActivityUtils.toast("失败");
            finish();
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IWXAPI instance comes from UserApplication; if it is null, no callback runs and the
        // activity stays open.
        mIWXAPI = UserApplication.getInstance().getmWeixinAPI();
        if(mIWXAPI!=null) {
            mIWXAPI.handleIntent(getIntent(),this);
        }
    }

    @Override
    protected void onDestroy() {
        if (volleyRequestQueue != null) {
            volleyRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The error code is checked first; only ERR_OK goes on to inspect the response type.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ActivityUtils.toast("分享被拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ActivityUtils.toast("取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    // Type 1 is handled as an authorization response, which is why the response is
                    // cast to SendAuth.Resp to read the code.
                    case 1:
                        // 授权登录：用 code 换取 access_token
                        String code = ((SendAuth.Resp) baseResp).code;
                        getCodeToAccesstoken(code);
                        break;
                    case 2:
                        ActivityUtils.toast("分享成功");
                        finish();
                        break;
                    // A successful response of any other type leaves the activity open.
                    default:
                        break;
                }
                break;
            default:
                ActivityUtils.toast("失败");
                finish();
                break;
        }
    }

    private void getCodeToAccesstoken(String code){
        // A new queue is created for each exchange and kept in the field so the next stage and
        // onDestroy can stop it.
        volleyRequestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiUrl.WechatLoginUrl(code),null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {

                            WechatResult wechatResult = new WechatResult();
                            // optString returns an empty string for missing keys, so a body
                            // without these keys still reaches the info request with empty values.
                            wechatResult.setAccessToken(jsonObject.optString("access_token"));
                            wechatResult.setExpiresIn(jsonObject.optString("expires_in"));
                            wechatResult.setRefreshToken(jsonObject.optString("refresh_token"));
                            wechatResult.setOpenid(jsonObject.optString("openid"));
                            wechatResult.setScope(jsonObject.optString("scope"));
                            wechatResult.setUnionid(jsonObject.optString("unionid"));
                            // Only the token and openid are passed on; the other fields set above
                            // go no further.
                            getAccesstokenToInfo(wechatResult.getAccessToken(),wechatResult.getOpenid());
                        }
                        catch (Exception e) {
                            // A failure here is only logged; errorListener is not called and the
                            // activity stays open.
                            Log.e("json", "request failed!");//返回错误
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("json","request failed!");//报错问题
                // Network failures take the same path as the shared errorListener: a toast, then
                // finish.
                errorListener.onErrorResponse(volleyError);
            }
        });
        volleyRequestQueue.add(jsonObjectRequest);
    }
    private void getAccesstokenToInfo(final String accesstoken, final String openId){
        // Stops the first queue from inside its own response callback, then replaces it, so the
        // field only ever holds one live queue.
        volleyRequestQueue.stop();
        volleyRequestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiUrl.WechatInfoUrl(accesstoken,openId),null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.e("json",jsonObject.toString());
                        try {
                            WechatInfoResult wechatInfoResult = new WechatInfoResult();
                            wechatInfoResult.setOpenid(jsonObject.optString("openid"));
                            wechatInfoResult.setUnionid(jsonObject.optString("unionid"));
                            wechatInfoResult.setCity(jsonObject.optString("city"));
                            wechatInfoResult.setNickname(jsonObject.optString("nickname"));
                            wechatInfoResult.setHeadimgurl(jsonObject.optString("headimgurl"));
                            // The push id is cached in the file named pushId. It is fetched from
                            // JPush only when the cached value is empty, then saved so later
                            // logins reuse it.
                            String pushId = Sharedpreferences.ReadPushId("pushId");
                            if(pushId.isEmpty()){
                                pushId = JPushInterface.getRegistrationID(WXEntryActivity.this);
                                Sharedpreferences.WritePushId("pushId",pushId);
                            }
                            // The result goes to weChatLoginResultListener and failures go to the
                            // shared errorListener, ending the chain either way.
                            RequestManager.getInstance().call(new WeChatLoginApi(new WeChatLoginParams(new WeChatLoginParams.Builder()
                                    .unionId(wechatInfoResult.getUnionid())
                                    .nickname(wechatInfoResult.getNickname()).avatarUrl(wechatInfoResult.getHeadimgurl()).registrationId(pushId)),weChatLoginResultListener,errorListener));

                        }
                        catch (Exception e) {
                            Log.e("json", "request failed!");//返回错误
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("json","request failed!");//报错问题
                errorListener.onErrorResponse(volleyError);
            }
        }){
            // 按 UTF-8 解析返回内容，避免昵称等中文乱码
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {
                // Overridden to decode the body as UTF-8 whatever charset the response headers
                // declare, so Chinese nicknames come out correctly.
                Response<JSONObject> mResponse;

                try {
                    String jsonString = new String(response.data,
                            "UTF-8");
                    // A body that is not valid JSON becomes a ParseError, which Volley passes to
                    // the error listener above.
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Cache headers are parsed as in Volley's default handling, so caching still
                    // follows the response headers.
                    mResponse = Response.success(jsonObject,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    mResponse = Response.error(new ParseError(e));
                } catch (Exception je) {
                    mResponse = Response.error(new ParseError(je));
                }
                return mResponse;
            }
        };
        volleyRequestQueue.add(jsonObjectRequest);
    }
}
