/*
 * Checks for a network connection, then downloads a JSON config from gameRootUrl and applies it:
 * an optional hint, a version check, the app id, app name, ad slot id, ad state and the game URL.
 * After the game URL is handed to gamePlay, runtime permissions are requested, and the permission
 * result calls gamePlayInitOver, an empty hook that subclasses override to continue startup. The
 * fields gameRootUrl, gameName, ver, appId, appName and slotAdId are shared with the parent class.
 * If the request or JSON parsing fails, netWorkDataGetNoYes receives a message, and the permission
 * request and gamePlayInitOver are never reached.
 */
package top.zenvorix;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import top.zenvorix.model.NetworkUtils;

public abstract class appData extends Egret {
    /**
     * Created on the first request and reused by every later retry.
     */
    private RequestQueue mQueue;
    private StringRequest mRequest;
    /**
     * Stays 0 until a response sets it from the "adState" key, which is also 0 when the key is
     * missing.
     */
    public int adState ;
    private final String Tag = "兔宝视频广告";

    public void verInternetAddPlayGame() {
       // Opens the no-network dialog when isNetWorkAvailable returns false and requests the game
       // data otherwise.
       if( !NetworkUtils.isNetWorkAvailable(this)){
           noInternet();
       }else{
           getGameAppData();
       }
    }

    /**
     * The retry button calls verInternetAddPlayGame again, so this dialog keeps reappearing while
     * there is no connection; exit ends the whole process.
     */
    public void noInternet() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setTitle("网络状态");
        alert.setMessage("必须有网络才能运行" + gameName+"游戏~");
        alert.setNeutralButton("网络设置", (dialog, which) -> {
            NetworkUtils.openSetting(this);
        });
        alert.setPositiveButton("重试", (dialog, which) -> {
            verInternetAddPlayGame();
        });
        alert.setNegativeButton("退出", (dialog, which) -> {
            System.exit(0);
        });
        alert.show();
    }

    public void getGameAppData(){//网络请求
        // The first call builds the request queue; retries reuse it.
        if (mQueue == null) mQueue = Volley.newRequestQueue(this);
        // The current time in milliseconds is added as a query string, so each call uses a
        // distinct URL and caches keyed by URL cannot return an older copy.
        mRequest = new StringRequest(

                "https://" + gameRootUrl + "/game/GameAndroidData.json" + "?" + new Date().getTime(),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        try {
                            string = setUtf8(string);
                            JSONObject jsonObject = new JSONObject(string);

                            // optInt gives 0 for a missing key, so the hint is shown only when
                            // "tisi" is exactly 1.
                            tisLogic(jsonObject.optInt("tisi"),jsonObject.optString("word"));//提示输出逻辑
                            // A missing "ver" reads as 0 and shows the outdated dialog unless the
                            // local ver is also 0; the dialog does not stop the code below.
                            verOutmodedVerify(jsonObject.optInt("ver"));//版本老旧验证

                            // optString gives an empty string for missing keys, so these fields
                            // are never null after a response.
                            appId =  jsonObject.optString("appId");
                            appName = jsonObject.optString("appName");//应用名赋值
                            slotAdId = jsonObject.optString("slotAdId");
                            adState = jsonObject.optInt("adState");

                            gamePlay(jsonObject.optString("url"));//游戏url赋值

                            /**
                             * 启动时请求一次手机权限
                             */
                            ActivityCompat.requestPermissions(appData.this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);

                        } catch (JSONException e) {
                            // Only the JSONObject constructor throws here, so on this path no
                            // field is assigned and permissions are not requested.
                            Log.e(Tag, "内容解析错误：" + e.getMessage(), e);//解析错误验证
                            netWorkDataGetNoYes("解析错误或者获取到的服务器返回内容不对");
                        }
                    }
                },
                error -> {
                    Log.e(Tag,"请求错误" + error.getMessage(), error);
                    if (error != null) {

                        // Checked in this order; any other error type passes its own message.
                        if (error instanceof TimeoutError) {
                            netWorkDataGetNoYes("请求错误：网络请求超时，");
                        } else if (error instanceof ServerError) {
                            netWorkDataGetNoYes("请求错误：服务器异常错误，");
                        } else if (error instanceof NetworkError) {
                            netWorkDataGetNoYes("请求错误：网络过程错误，请检查网络，");
                        } else if (error instanceof ParseError) {
                            netWorkDataGetNoYes("请求错误：网络返回的数据格式错误解析错误，");
                        } else { netWorkDataGetNoYes(error.getMessage()); }
                    }
                });
        mQueue.add(mRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for every request code and whether or not permissions were granted.
        gamePlayInitOver();//有权限、无权限都继续加载游戏
    }

    private void tisLogic(int state,String word){
        if(state == 1){hint(word);}
    }

    private void verOutmodedVerify(int ver){//更新提示逻辑
        // Any mismatch, older or newer, shows the dialog; the confirm button opens the site root,
        // and orientation is then locked to landscape.
        if(ver == this.ver){return;}
        AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setTitle("应用版本老旧");
        alert.setMessage("当前应用版本老旧没办法正常运行游戏了，请到官网下载安装最新版本" + gameName+"。");
        alert.setPositiveButton("确定", (dialog, which) -> { openWebPage("https://" + gameRootUrl+"/");});
        alert.show();setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Empty here; subclasses override it to start work that must follow the permission request.
     */
    public void gamePlayInitOver(){

    }
}
