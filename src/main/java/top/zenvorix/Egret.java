/*
 * Base activity for the game shell. It owns the Egret native runtime and holds the helpers its
 * subclasses share: dialogs, toasts, opening links, messages to the game, and string storage in
 * private shared preferences named after gameName. egretInitPlay must run before gamePlay or send,
 * because it creates the nativeAndroid they use. getGameAppData is empty here, yet the retry
 * button of netWorkDataGetNoYes calls it, so a subclass supplies the actual fetch.
 */
package top.zenvorix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Egret容器和公用方法
 */
public class Egret extends Activity {
    /**
     * Also names the preferences file. The tests replace gameRootUrl with a local server's host
     * and port.
     */
    public static String gameName = "zenvorix";
    public static String gameRootUrl = "zenvorix.top";
    public int ver = 1;
    public String clientType = "android";
    public String appId;
    public String appName;
    public String slotAdId;
    public EgretNativeAndroid nativeAndroid;

    public void egretInitPlay(){
        nativeAndroid = new EgretNativeAndroid(this);
    }

    public void gamePlay(String url){
        nativeAndroid.initialize(url);
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    /**
     * 没有charset时Volley按ISO-8859-1读取，转回UTF-8
     */
    public String setUtf8(String string){
        // Takes back the bytes that were read one per char in ISO-8859-1 and decodes them as
        // UTF-8, so multi-byte Chinese text comes back whole.
        return new String(string.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    public void hint(String message){
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setMessage(message).setPositiveButton("确定", null).show();
    }

    public void stripHint(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void openWebPage(String url){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void send(int cmd, String data){
        try {
            // The game receives JSON text such as {"cmd":200,"data":"1"} through the interface
            // named sendToJS.
            nativeAndroid.callExternalInterface("sendToJS", new JSONObject().put("cmd", cmd).put("data", data).toString());
        } catch (JSONException e) {
            hint("js端消息生成失败：" + e);
        }
    }

    public void netWorkDataGetNoYes(String message){
        AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setTitle("获取游戏数据失败");
        alert.setMessage(message + "请重试");
        alert.setPositiveButton("重试", (dialog, which) -> getGameAppData());
        alert.show();
    }

    /**
     * 获取游戏数据，appData实现
     */
    public void getGameAppData(){

    }

    public String getData(String key){
        // A missing key gives the marker "Nono" rather than null; the privacy test checks for it
        // to see that no consent was stored.
        return getSharedPreferences(gameName, MODE_PRIVATE).getString(key, "Nono");
    }

    public void setData(String key, String value){
        getSharedPreferences(gameName, MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
