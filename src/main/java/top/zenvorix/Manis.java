/*
 * Rewarded-video ads. initSDK registers appId and appName, and adSlotLoading loads an ad for
 * slotAdId. slotAdShow plays the ad only when adState is 1 and the ad is ready; otherwise it
 * toasts. A reward sends the game cmd 200 with data "1".
 */
package top.zenvorix;

import adsdk.RewardVideoAd;

/**
 * 激励视频广告
 */
public abstract class Manis extends appData {
    private RewardVideoAd rewardVideoAd;

    public void initSDK(){
        RewardVideoAd.init(appId, appName);
    }

    public void adSlotLoading(){
        rewardVideoAd = new RewardVideoAd(slotAdId, new RewardVideoAd.Listener() {
            @Override
            public void onReward() {
                send(200, "1");
            }

            @Override
            public void onClose() {
                // Reloading on close keeps a next ad waiting for the following show.
                adSlotLoading();
            }
        });
        rewardVideoAd.load();
    }

    public void slotAdShow(){
        if(adState == 1 && rewardVideoAd != null && rewardVideoAd.isReady()){
            rewardVideoAd.show();
        }else{
            stripHint("广告还没准备好");
        }
    }
}
