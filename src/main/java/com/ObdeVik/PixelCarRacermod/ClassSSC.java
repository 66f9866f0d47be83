/*
 * Connects the game runner to the Supersonic mediation SDK for rewarded video, interstitial and
 * offerwall ads. The runner calls the public ssc_* methods, which return 1.0 or 0.0 as doubles.
 * ssc_init must run first: it fetches the shared mMediationAgent, and the ad methods return 0.0
 * without touching the SDK while it is null. Each init method registers one of the three listener
 * objects before starting its ad type. From then on, each SDK callback builds a map with
 * ssc_gm_map_create, optionally adds extra keys, and posts it to the runner through
 * ssc_gm_map_send.
 */
package com.ObdeVik.PixelCarRacermod;

import android.util.Log;

import com.supersonic.mediationsdk.integration.IntegrationHelper;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.yoyogames.runner.RunnerJNILib;

public class ClassSSC 
{
	/**
	 * Stays null until ssc_init runs. Every ad method except ssc_validate and
	 * ssc_video_listener_id checks it first and returns 0.0 when it is null.
	 */
	private Supersonic mMediationAgent;
	
	/**
	 * One event code is used for every map sent, so the runner can only tell the callbacks apart
	 * by the "type" and "name" entries.
	 */
	int EVENT_OTHER_SOCIAL = 70;
	/**
	 * Tag shared by every Log call in this class.
	 */
	String logTag = "yoyo";
	/**
	 * Keys written into every map: "type" names the ad kind, "name" the event, "value" a numeric
	 * flag.
	 */
	String keyType  = "type";
	String keyName  = "name";
	String keyValue = "value";
	
	//Builds the ds_map sent to the runner as an async social event
	private int ssc_gm_map_create(String type, String name, double value)
	{
		// The map is identified by an int handle. Callers that add keys beyond these three must do
		// so between this method and ssc_gm_map_send, because the send hands the map to the
		// runner.
		int map = RunnerJNILib.jCreateDsMap(null, null, null);
		RunnerJNILib.DsMapAddString(map, keyType, type);
		RunnerJNILib.DsMapAddString(map, keyName, name);		
		RunnerJNILib.DsMapAddDouble(map, keyValue, value);
		return map; 
	}
	private void ssc_gm_map_send(int map)
	{
		// Queues the map as an asynchronous event, so the runner handles it later rather than
		// inside this SDK callback.
		RunnerJNILib.CreateAsynEventWithDSMap(map, EVENT_OTHER_SOCIAL);
	}
	
	/**
	 * Rewarded video events carry value 1.0, except AdFailed and InitFailed, which carry 0.0; an
	 * availability change carries the new state.
	 */
	RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() 
	{		
		/**
		 * Invoked when the RewardedVideo ad view has opened.
		 */
		@Override
		public void onRewardedVideoAdOpened() {
			int map = ssc_gm_map_create("RewardedVideo", "AdOpened", 1.0);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onRewardedVideoAdOpened");
		}
	
		/*
		 * Invoked when the RewardedVideo ad is closed.
		 */
		@Override
		public void onRewardedVideoAdClosed() {
			int map = ssc_gm_map_create("RewardedVideo", "AdClosed", 1.0);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onRewardedVideoAdClosed");
		}
	
		/**
		 * Invoked when there is a change in the ad availability status.
		 */
		@Override
		public void onVideoAvailabilityChanged(boolean available) 
		{			
			// Map values are doubles, so the boolean is mapped to 1.0 or 0.0. For example,
			// available=false sends value 0.0.
			double flag = 0.0; 
			if (available) flag = 1.0;
			int map = ssc_gm_map_create("RewardedVideo", "AdAvailabilityChanged", flag);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onVideoAvailabilityChanged to " + available);
		}
		
		/**
		 * Invoked when the video ad starts playing. 
		 */
		@Override
		public void onVideoStart() {
			int map = ssc_gm_map_create("RewardedVideo", "AdStarted", 1.0);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onVideoStart"); 
		}
		
		/**
		 * Invoked when the video ad finishes playing. 
		 */
		@Override
		public void onVideoEnd() {
			int map = ssc_gm_map_create("RewardedVideo", "AdEnded", 1.0);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onVideoEnd"); 
		}

		/**
		 * Invoked when the user completed the video and should be rewarded. 
		 * 
		 * @param placement - the Placement the user completed a video from which he should be rewarded. 
		 */
		@Override
		public void onRewardedVideoAdRewarded(Placement placement) {
			// Reward name and amount come from the placement the user finished. The int amount is
			// widened to a double when it is added at the "rewardAmount" key.
			String rewardsName   = placement.getRewardName();
			int rewardsAmount    = placement.getRewardAmount();
			int map = ssc_gm_map_create("RewardedVideo", "AdRewarded", 1.0);
			RunnerJNILib.DsMapAddString(map, "rewardName", rewardsName);
			RunnerJNILib.DsMapAddDouble(map, "rewardAmount", rewardsAmount);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onRewardedVideoAdRewarded on " + placement); 
		}
	
		/**
		 * Invoked when RewardedVideo ad view failed to show.
		 */
		@Override
		public void onRewardedVideoShowFail(SupersonicError error) 
		{
			// Only the 0.0 value signals failure here; the SupersonicError is neither read nor
			// forwarded.
			int map = ssc_gm_map_create("RewardedVideo", "AdFailed", 0.0);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onRewardedVideoShowFail"); 
		}		

		@Override
		public void onRewardedVideoInitSuccess() {
			int map = ssc_gm_map_create("RewardedVideo", "InitSuccess", 1.0);
			ssc_gm_map_send(map);
			//Log
			Log.i(logTag, "SSC --- onRewardedVideoInitSuccess"); 
		}
	
		@Override
		public void onRewardedVideoInitFail(SupersonicError error) {
			// Unlike a show failure, an init failure forwards the SDK's error text under an extra
			// "errorMessage" key.
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("RewardedVideo", "InitFailed", 0.0);
			RunnerJNILib.DsMapAddString(map, "errorMessage", errorMessage);		
			ssc_gm_map_send(map);	
			Log.e(logTag, "SSC -- onRewardedVideoInitFail");
		}
	};	
	
	/**
	 * Interstitial events, including the three failure events, all carry value 1.0, so the runner
	 * must tell outcomes apart by the "name" entry and the "errorMessage" key.
	 */
	InterstitialListener mInterstitialListener = new InterstitialListener()
	{		
        /**
         * Indicates that the Interstitial is ready
         */
        @Override
        public void onInterstitialReady() {
        	// Answers ssc_interstitial_load once an ad can be shown; it coincides with
        	// ssc_interstitial_available returning 1.0.
        	int map = ssc_gm_map_create("Interstitial", "LoadReady", 1.0);
			ssc_gm_map_send(map);
			Log.i(logTag, "SSC --- supersonicISLoadReady");
            }

        /**
         * Indicates the loadInterstitial attempt failed.
         */
        @Override
        public void onInterstitialLoadFailed(SupersonicError error) {
			// The error text is both logged and added to the map before sending.
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("Interstitial", "LoadFailed", 1.0);
			RunnerJNILib.DsMapAddString(map, "errorMessage", errorMessage);		
			ssc_gm_map_send(map);			
			Log.e(logTag, "SSC --- supersonicISLoadFailed");
            }

        /**
         * Invoked when the Interstitial is Opened.
         */
        @Override
        public void onInterstitialOpen() {        	
        	int map = ssc_gm_map_create("Interstitial", "AdOpened", 1.0);
			ssc_gm_map_send(map);
        	Log.i(logTag, "SSC --- supersonicISAdOpened");
            }

        /*
         * Invoked when the Interstitial is Closed.
         */
        @Override
        public void onInterstitialClose() {
        	int map = ssc_gm_map_create("Interstitial", "AdClosed", 1.0);
			ssc_gm_map_send(map);
        	Log.i(logTag, "SSC --- supersonicISAdClosed");
            }

        /**
         * Invoked when the Interstitial was shown successfully.
         */
        @Override
        public void onInterstitialShowSuccess() {
        	int map = ssc_gm_map_create("Interstitial", "ShowSuccess", 1.0);
			ssc_gm_map_send(map);
        	Log.i(logTag, "SSC --- supersonicISShowSuccess");
            }

        /**
         * Called when an attempt to show the Interstitial fails.
         */
        @Override
        public void onInterstitialShowFailed(SupersonicError error) {
			// Posted instead of ShowSuccess when a show request from ssc_interstitial_show cannot
			// be fulfilled.
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("Interstitial", "ShowFail", 1.0);
			RunnerJNILib.DsMapAddString(map, "errorMessage", errorMessage);		
			ssc_gm_map_send(map);	
        	Log.e(logTag, "SSC --- supersonicISShowFailWithError");
            }

        /**
         * Invoked when the end user clicked on the Interstitial
         */
        @Override
        public void onInterstitialClick() {
        	int map = ssc_gm_map_create("Interstitial", "AdClicked", 1.0);
			ssc_gm_map_send(map);
        	Log.i(logTag, "SSC --- supersonicISAdClicked");
            }

        /**
         * Invoked when the Interstitial initialisation failed.
         */
        @Override
        public void onInterstitialInitFailed(SupersonicError error) {
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("Interstitial", "InitFailed", 1.0);
			RunnerJNILib.DsMapAddString(map, "errorMessage", errorMessage);		
			ssc_gm_map_send(map);
        	Log.e(logTag, "SSC --- supersonicISInitFailedWithError");
            }
        
		@Override
		public void onInterstitialInitSuccess() {
			int map = ssc_gm_map_create("Interstitial", "InitSuccess", 1.0);
			ssc_gm_map_send(map);
        	Log.i(logTag, "SSC --- supersonicISInitSuccess");
		}
	};
	
	/**
	 * Offerwall failure events carry value 0.0 and no "errorMessage" key; their error text only
	 * reaches the log.
	 */
	OfferwallListener mOfferwallListener = new OfferwallListener()
	{
		
		@Override
		public void onOfferwallClosed() {
			int map = ssc_gm_map_create("Offerwall", "AdClosed", 1.0);
			ssc_gm_map_send(map);
			Log.i(logTag, "SSC --- supersonicOWAdClosed");
		}
	
		@Override
		public void onOfferwallOpened() {
			// The SDK's "opened" callback is reported to the runner as "ShowSuccess", not
			// "AdOpened".
			int map = ssc_gm_map_create("Offerwall", "ShowSuccess", 1.0);
			ssc_gm_map_send(map);
			Log.i(logTag, "SSC --- supersonicOWShowSuccess");
		}
	
		@Override
		public void onOfferwallShowFail(SupersonicError error) {
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("Offerwall", "ShowFailed", 0.0);
			ssc_gm_map_send(map);
			Log.e(logTag, "SSC --- supersonicOWShowFailedWithError");
		}
	
		@Override
		public boolean onOfferwallAdCredited(int credit, int totalCredit, boolean flag) {
			// For example, credit=5, totalCredit=20, flag=true sends value 1.0, credits 5.0,
			// totalCredits 20.0 and totalCreditsFlag 1.0.
			double totalCreditFlag = 0.0;
			if (flag) totalCreditFlag = 1.0;
			int map = ssc_gm_map_create("Offerwall", "ReceiveCredit", 1.0);
			RunnerJNILib.DsMapAddDouble(map, "credits", credit);
			RunnerJNILib.DsMapAddDouble(map, "totalCredits", totalCredit);
			RunnerJNILib.DsMapAddDouble(map, "totalCreditsFlag", totalCreditFlag);
			ssc_gm_map_send(map);
			Log.i(logTag, "SSC --- supersonicOWDidReceiveCredit");
			// Returns true for every credit report, whatever the values.
			return true;
		}

		@Override
		public void onOfferwallInitSuccess() {
			int map = ssc_gm_map_create("Offerwall", "InitSuccess", 1.0);
			ssc_gm_map_send(map);
			Log.i(logTag, "SSC --- supersonicOWInitSuccess");
		}

		@Override
		public void onOfferwallInitFail(SupersonicError error) {
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("Offerwall", "InitFailed", 0.0);
			ssc_gm_map_send(map);
			Log.e(logTag, "SSC --- supersonicOWInitFailedWithError");
		}

		@Override
		public void onGetOfferwallCreditsFail(SupersonicError error) {
			String errorMessage = error.getErrorMessage();					
			Log.e(logTag, "SSC -- ERROR --- " + errorMessage);
			int map = ssc_gm_map_create("Offerwall", "FailGettingCredit", 0.0);
			ssc_gm_map_send(map);
			Log.e(logTag, "SSC --- supersonicOWDidFailGettingCreditWithError");
		}
	};

	public double ssc_init()
    {
		// Calling this again simply reassigns the agent to whatever instance the factory returns.
		mMediationAgent = SupersonicFactory.getInstance();		
		Log.i(logTag, "SSC --- ssc_init done "+mMediationAgent);
		return 1.0;
    }
	public double ssc_validate()
	{
		// Does not check mMediationAgent, so it can run before ssc_init. It needs
		// RunnerActivity.CurrentActivity to be set.
		IntegrationHelper.validateIntegration(RunnerActivity.CurrentActivity);
		Log.i(logTag, "SSC --- ssc_validate done");
		return 1.0;
	}
	
	public double ssc_video_init(String appKey, String userId)
	{	
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_video_init - run ssc_init first");
			return 0.0;
		}
		else
		{
			//Sets a listener to receive Rewarded Video ad callbacks..
			//Note: Used just for RewardedVideo
			mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);
			// The listener is registered on the line above before this call, so InitSuccess or
			// InitFailed from initialization reaches mRewardedVideoListener.
			mMediationAgent.initRewardedVideo(RunnerActivity.CurrentActivity, appKey, userId);	
			Log.i(logTag, "SSC --- ssc_video_init done");
			return 1.0;
		}
	}
	public double ssc_video_available()
	{
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_video_available - run ssc_init first");
			return 0.0;
		}
		else
		{
			// A synchronous query, unlike the AdAvailabilityChanged events, which report changes
			// later.
			boolean available = mMediationAgent.isRewardedVideoAvailable();
			if (available) 
			{
				Log.i(logTag, "SSC --- ssc_video_available is available");
				return 1.0;
			}
			else
			{
				Log.i(logTag, "SSC --- ssc_video_available is NOT available");
				return 0.0;
			}
		}
	}
	public double ssc_video_show(String placementName)
	{
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_video_show - run ssc_init first");
			return 0.0;
		}
		else
		{
			// A return of 1.0 means only that the request was made. Whether the video played
			// arrives later as AdOpened, AdFailed and related events.
			mMediationAgent.showRewardedVideo(placementName);
			Log.i(logTag, "SSC --- ssc_video_show on " + placementName + " done");
			return 1.0;
		}
	}
	public double ssc_video_listener_id()
	{
		try
		{	
			// Only logs the listener's string form; the result is 1.0 whether or not logging
			// throws.
			Log.i(logTag, "SSC --- ssc_video_listener_id: "+ mRewardedVideoListener);
		} catch (Exception e) {
			Log.e(logTag, "SSC --- ssc_video_listener_id: "+ e);
		}
		return 1.0;
	}
	
	public double ssc_interstitial_init(String appKey, String userId)
	{	
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_interstitial_init - run ssc_init first");
			return 0.0;
		}
		else
		{
			// Same order as the video path: listener first, then init, so interstitial init
			// callbacks are delivered.
			mMediationAgent.setInterstitialListener(mInterstitialListener);
			mMediationAgent.initInterstitial(RunnerActivity.CurrentActivity, appKey, userId);
			Log.i(logTag, "SSC --- ssc_interstitial_init done");
			return 1.0;		
		}
	}
	public double ssc_interstitial_load()
	{
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_interstitial_load - run ssc_init first");
			return 0.0;
		}
		else
		{
			// The outcome arrives later as LoadReady or LoadFailed through mInterstitialListener.
			mMediationAgent.loadInterstitial();
			Log.i(logTag, "SSC --- ssc_interstitial_load done");
			return 1.0;
		}
	}
	public double ssc_interstitial_available()
	{
		// Starts at 0.0, so both the missing-agent path and the not-ready path return 0.0.
		double flag = 0.0;
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_interstitial_available - run ssc_init first");
			return flag;
		}
		else
		{
			if (mMediationAgent.isInterstitialReady() == true) 
			{
				flag = 1.0;
				Log.i(logTag, "SSC --- ssc_interstitial_available is available");				
			}
			else
			{
				Log.i(logTag, "SSC --- ssc_interstitial_available is NOT available");				
			}
			return flag;
		}		
	}
	public double ssc_interstitial_show(String placementName)
	{
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_interstitial_show - run ssc_init first");
			return 0.0;
		}
		else
		{
			// As with video, 1.0 only confirms the call. ShowSuccess or ShowFail reports the
			// result.
			mMediationAgent.showInterstitial(placementName);			
			Log.i(logTag, "SSC --- ssc_interstitial_show on " + placementName + " done");
			return 1.0;
		}
	}
	
	public double ssc_offerwall_init(String appKey, String userId)
	{
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_offerwall_init - run ssc_init first");
			return 0.0;
		}
		else
		{
			// The offerwall listener must be set before initOfferwall so InitSuccess or InitFailed
			// is not missed.
			mMediationAgent.setOfferwallListener(mOfferwallListener);
			mMediationAgent.initOfferwall(RunnerActivity.CurrentActivity, appKey, userId);
			Log.i(logTag, "SSC --- ssc_offerwall_init done");
			return 1.0;
		}
	}
	public double ssc_offerwall_show(String placementName)
	{
		if (mMediationAgent == null)
		{
			Log.w(logTag, "SSC --- ssc_offerwall_show - run ssc_init first");
			return 0.0;
		}
		else
		{
			// The result comes back as ShowSuccess or ShowFailed, and later credits as
			// ReceiveCredit events.
			mMediationAgent.showOfferwall(placementName);
			Log.i(logTag, "SSC --- ssc_offerwall_show on " + placementName + " done");
			return 1.0;		
		}
	}
}
