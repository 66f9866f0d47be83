// Stand-in for the ad mediation SDK's agent: no ad network is reached. It keeps each unit's state and
// calls its listeners at once, on the caller's thread; a unit with no listener set calls none.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic
{
	/**
	 * Each rewarded video here pays a fixed 50 Coins, whatever placement is shown; in the real
	 * SDK, the reward name and amount come from the placement's server-side settings.
	 */
	static final String REWARD_NAME = "Coins";
	static final int REWARD_AMOUNT = 50;
	static final int CREDITS_PER_SHOW = 10;

	private RewardedVideoListener rewardedVideoListener;
	private InterstitialListener interstitialListener;
	private OfferwallListener offerwallListener;
	private boolean videoAvailable, interstitialInitialised, interstitialReady, offerwallInitialised;
	private int totalCredits;

	Supersonic() {}

	/** Null when the unit can start with this key, else the error that says why not. */
	private static SupersonicError initError(String unit, String appKey)
	{
		if (appKey == null || appKey.isEmpty()) return new SupersonicError(unit + " init failed: empty appKey");
		return null;
	}

	public void setRewardedVideoListener(RewardedVideoListener listener) { rewardedVideoListener = listener; }

	public void initRewardedVideo(Activity activity, String appKey, String userId)
	{
		SupersonicError error = initError("RewardedVideo", appKey);
		videoAvailable = error == null;
		if (rewardedVideoListener == null) return;
		if (error == null) rewardedVideoListener.onRewardedVideoInitSuccess();
		else rewardedVideoListener.onRewardedVideoInitFail(error);
		rewardedVideoListener.onVideoAvailabilityChanged(videoAvailable);
	}
	public boolean isRewardedVideoAvailable() { return videoAvailable; }

	public void showRewardedVideo(String placementName)
	{
		if (rewardedVideoListener == null) return;
		if (!videoAvailable)
		{
			rewardedVideoListener.onRewardedVideoShowFail(new SupersonicError("No rewarded video is available"));
			return;
		}
		rewardedVideoListener.onRewardedVideoAdOpened();
		rewardedVideoListener.onVideoStart();
		rewardedVideoListener.onVideoEnd();
		rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName, REWARD_NAME, REWARD_AMOUNT));
		rewardedVideoListener.onRewardedVideoAdClosed();
	}

	public void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }

	public void initInterstitial(Activity activity, String appKey, String userId)
	{
		SupersonicError error = initError("Interstitial", appKey);
		interstitialInitialised = error == null;
		interstitialReady = false;
		if (interstitialListener == null) return;
		if (error == null) interstitialListener.onInterstitialInitSuccess();
		else interstitialListener.onInterstitialInitFailed(error);
	}
	public void loadInterstitial()
	{
		interstitialReady = interstitialInitialised;
		if (interstitialListener == null) return;
		if (interstitialReady) interstitialListener.onInterstitialReady();
		else interstitialListener.onInterstitialLoadFailed(new SupersonicError("Interstitial is not initialised"));
	}
	public boolean isInterstitialReady() { return interstitialReady; }

	public void showInterstitial(String placementName)
	{
		boolean ready = interstitialReady;
		interstitialReady = false;
		if (interstitialListener == null) return;
		if (!ready)
		{
			interstitialListener.onInterstitialShowFailed(new SupersonicError("No interstitial is loaded"));
			return;
		}
		interstitialListener.onInterstitialOpen();
		interstitialListener.onInterstitialShowSuccess();
		interstitialListener.onInterstitialClose();
	}

	public void setOfferwallListener(OfferwallListener listener) { offerwallListener = listener; }

	public void initOfferwall(Activity activity, String appKey, String userId)
	{
		SupersonicError error = initError("Offerwall", appKey);
		offerwallInitialised = error == null;
		if (offerwallListener == null) return;
		if (error == null) offerwallListener.onOfferwallInitSuccess();
		else offerwallListener.onOfferwallInitFail(error);
	}
	public void showOfferwall(String placementName)
	{
		if (offerwallListener == null) return;
		if (!offerwallInitialised)
		{
			offerwallListener.onOfferwallShowFail(new SupersonicError("Offerwall is not initialised"));
			return;
		}
		// Each show here credits 10 at once, though no offer was completed; the real offerwall
		// credits only offers the user completes.
		totalCredits += CREDITS_PER_SHOW;
		offerwallListener.onOfferwallOpened();
		offerwallListener.onOfferwallAdCredited(CREDITS_PER_SHOW, totalCredits, false);
		offerwallListener.onOfferwallClosed();
	}
}
