// Stand-in for the Egret native runtime, an engine that is not served here: a root FrameLayout for the game's
// view, the url that it is started with, and the named interfaces between the game and the app.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    public interface INativeInterface {
        void callback(String message);
    }

    private final FrameLayout rootFrameLayout;
    private final Map<String, INativeInterface> interfaces = new HashMap<>();
    public String url;
    /** The name and message that callExternalInterface last handed to the game. */
    public String toGame;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void initialize(String url) {
        this.url = url;
    }

    public void setExternalInterface(String name, INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        toGame = name + ":" + message;
    }

    /** The game's side calls the app's interface registered under name. */
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }
}
