// Stand-in for the bx ad SDK's campaign callback (the SDK can't be had): what the campaign page
// asks of its host. The stand-in page never asks.
package com.bx.adsdk;

public class CampaignCallback {
    public void showAd(String adId) {
    }
}
