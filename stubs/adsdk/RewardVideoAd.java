// Stand-in for the rewarded-video ad SDK, an ad network that is not served here: an ad loads at once, and showing
// it rewards and closes it.
package adsdk;

public class RewardVideoAd {
    public interface Listener {
        void onReward();

        void onClose();
    }

    /** What init and load last received. */
    public static String appId, appName, loadedSlotId;
    private final String slotId;
    private final Listener listener;
    private boolean ready;

    public static void init(String appId, String appName) {
        RewardVideoAd.appId = appId;
        RewardVideoAd.appName = appName;
    }

    public RewardVideoAd(String slotId, Listener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load() {
        loadedSlotId = slotId;
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onReward();
        listener.onClose();
    }
}
