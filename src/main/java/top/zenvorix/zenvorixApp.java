/*
 * Entry activity for the game. If the privacy flag stored for this game is "Nono", it opens Yszc
 * and closes itself. Otherwise it starts the Egret container, runs the network check and config
 * download, and registers the JavaScript bridge. After the permission request ends,
 * gamePlayInitOver initializes the ad SDK and loads the rewarded video slot. Messages from
 * JavaScript are JSON objects whose "cmd" and "data" fields are dispatched by operation.
 */
package top.zenvorix;

import android.content.Intent;
import android.os.Bundle;

import com.unity.xi.g;

import org.json.JSONException;
import org.json.JSONObject;

public class zenvorixApp extends Manis {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        g.r(this);

        super.onCreate(savedInstanceState);
        /**
         * 是否同意隐私协议
         */
        if("Nono".equals(getData("privacyAppPolicy"+ gameName))){
            startActivity(new Intent(this, Yszc.class));
            finish();
        }else{
            /**
             * 初始化Egret容器
             */
            egretInitPlay();

            /**
             * 验证网络是否通畅
             */
            verInternetAddPlayGame();

            /**
             * 接收js端消息
             */
            monitorJsMessage();
        }
    }

    /**
     * 权限请求结束后的回调
     */
    @Override
    public void  gamePlayInitOver(){
        super.gamePlayInitOver();
        /**
         * 初始化adSdk
         */
        initSDK();
        /**
         * 激励视频广告位加载
         */
        adSlotLoading();
    }

    /**
     * 接收js端消息注册
     */
    public void monitorJsMessage(){
        /**
         * 注册js可调用的接口
         */
        nativeAndroid.setExternalInterface("sendToNative", message -> {
            try {
                // Expects, for example, {"cmd":101,"data":"hi"}, which calls hint("hi"); a missing
                // cmd reads as 0 and matches no case.
                JSONObject jsonObject = new JSONObject(message);
                operation(jsonObject.optInt("cmd"),jsonObject.optString("data"));
            } catch (JSONException e) {
                hint("js端消息解析json失败："+e);
            }
        });
    }

    /**
     * 消息逻辑
     * @param cmd type
     * @param data value
     */
    private void operation(int cmd, String data ){

        // Unknown cmd values fall through and are ignored.
        switch (cmd){
            case 100://打开浏览器
                openWebPage(data);
                break;
            case 101://打印消息
                hint(data);
                break;
            case 102://打印Toast
                stripHint(data);
                break;
            case 103:
                System.exit(0);
                break;
            case 104:
                // Replies under the same cmd number so the JavaScript side can tell which answer
                // it got; ver is sent as a string.
                send(104,String.valueOf(ver));
                break;
            case 105:
                send(105,clientType);
                break;
            case 200://显示激励视频广告
                slotAdShow();
        }
    }
}
