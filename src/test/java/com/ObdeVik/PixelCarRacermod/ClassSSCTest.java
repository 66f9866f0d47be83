/*
 * Checks ClassSSC against the Supersonic and RunnerJNILib classes under Robolectric. Each test
 * builds the activity, clears the recorded events, makes a new ClassSSC and initialises it, then
 * calls ssc_* functions and reads the async events they raised. take reads them from
 * RunnerJNILib.events, checks that each came under event id 70, and empties the list. names turns
 * each event's map into a "type name value" string, so a whole sequence of events compares as a
 * list of strings. The log checks read Robolectric's ShadowLog.
 */
package com.ObdeVik.PixelCarRacermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.yoyogames.runner.RunnerJNILib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClassSSCTest
{
	private ClassSSC ssc;

	@Before
	public void setUp()
	{
		Robolectric.buildActivity(RunnerActivity.class).setup();
		// events is static, so clearing it here keeps events from an earlier test out of this
		// test's take.
		RunnerJNILib.events.clear();
		ssc = new ClassSSC();
		// Every test depends on this returning 1.0, because everyCallBeforeInitIsRefused shows
		// that calls on an uninitialised instance return 0.
		assertEquals(1.0, ssc.ssc_init(), 0);
	}

	/** The maps of the events raised since the last call, each checked to come under event id 70. */
	private List<Map<String, Object>> take()
	{
		List<Map<String, Object>> maps = new ArrayList<>();
		for (Map.Entry<Integer, Map<String, Object>> event : RunnerJNILib.events)
		{
			// The cast unboxes the key, so the long overload of assertEquals is chosen rather than
			// the Object one.
			assertEquals(70, (int) event.getKey());
			maps.add(event.getValue());
		}
		RunnerJNILib.events.clear();
		return maps;
	}
	/** Each map's type, name and value, as one line. */
	private static List<String> names(List<Map<String, Object>> maps)
	{
		List<String> names = new ArrayList<>();
		// Values are stored as doubles, which is why the expected strings end in "1.0" or "0.0"; a
		// missing key prints as "null".
		for (Map<String, Object> map : maps) names.add(map.get("type") + " " + map.get("name") + " " + map.get("value"));
		return names;
	}
	private List<String> names()
	{
		return names(take());
	}
	private static boolean logged(String message)
	{
		// Matches a substring of any entry, under any tag, that has been logged since ShadowLog
		// was last reset.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(message)) return true;
		return false;
	}

	@Test
	public void rewardedVideoInitAvailableShow()
	{
		assertEquals(1.0, ssc.ssc_video_init("key", "player1"), 0);
		// Init success comes before the availability change, the order in which
		// Supersonic.initRewardedVideo calls its listener.
		assertEquals(List.of("RewardedVideo InitSuccess 1.0", "RewardedVideo AdAvailabilityChanged 1.0"), names());
		assertEquals(1.0, ssc.ssc_video_available(), 0);
		assertEquals(1.0, ssc.ssc_video_show("Home"), 0);
		List<Map<String, Object>> maps = take();
		assertEquals(List.of("RewardedVideo AdOpened 1.0", "RewardedVideo AdStarted 1.0", "RewardedVideo AdEnded 1.0",
				"RewardedVideo AdRewarded 1.0", "RewardedVideo AdClosed 1.0"), names(maps));
		// Index 3 is the AdRewarded event. Its reward comes from Supersonic's REWARD_NAME and
		// REWARD_AMOUNT, and the int 50 arrives as the double 50.0.
		assertEquals("Coins", maps.get(3).get("rewardName"));
		assertEquals(50.0, maps.get(3).get("rewardAmount"));
	}

	@Test
	public void rewardedVideoEmptyKeyFailsInitAvailabilityAndShow()
	{
		ssc.ssc_video_init("", "player1");
		List<Map<String, Object>> maps = take();
		assertEquals(List.of("RewardedVideo InitFailed 0.0", "RewardedVideo AdAvailabilityChanged 0.0"), names(maps));
		assertTrue(((String) maps.get(0).get("errorMessage")).contains("appKey"));
		assertEquals(0.0, ssc.ssc_video_available(), 0);
		// Show still returns 1.0 while no video is available; the failure reaches the game only as
		// the AdFailed event with value 0.0.
		assertEquals(1.0, ssc.ssc_video_show("Home"), 0);
		assertEquals(List.of("RewardedVideo AdFailed 0.0"), names());
	}

	@Test
	public void interstitialInitLoadAvailableShowAndClick()
	{
		assertEquals(1.0, ssc.ssc_interstitial_init("key", "player1"), 0);
		assertEquals(List.of("Interstitial InitSuccess 1.0"), names());
		// Init resets the ready flag, so nothing is available until a load.
		assertEquals(0.0, ssc.ssc_interstitial_available(), 0);
		assertEquals(1.0, ssc.ssc_interstitial_load(), 0);
		assertEquals(List.of("Interstitial LoadReady 1.0"), names());
		assertEquals(1.0, ssc.ssc_interstitial_available(), 0);
		assertEquals(1.0, ssc.ssc_interstitial_show("Main"), 0);
		assertEquals(List.of("Interstitial AdOpened 1.0", "Interstitial ShowSuccess 1.0", "Interstitial AdClosed 1.0"), names());
		// This second show fails because each show clears the ready flag. Interstitial failures
		// still carry value 1.0, unlike the rewarded video and offerwall failures, which carry
		// 0.0.
		ssc.ssc_interstitial_show("Main");
		List<Map<String, Object>> fail = take();
		assertEquals(List.of("Interstitial ShowFail 1.0"), names(fail));
		assertTrue(fail.get(0).containsKey("errorMessage"));
		// Nothing in Supersonic ever reports a click, so the test calls the listener field
		// directly.
		ssc.mInterstitialListener.onInterstitialClick();
		assertEquals(List.of("Interstitial AdClicked 1.0"), names());
	}

	@Test
	public void interstitialEmptyKeyFailsInitAndLoad()
	{
		ssc.ssc_interstitial_init("", "player1");
		ssc.ssc_interstitial_load();
		List<Map<String, Object>> maps = take();
		assertEquals(List.of("Interstitial InitFailed 1.0", "Interstitial LoadFailed 1.0"), names(maps));
		assertTrue(maps.get(0).containsKey("errorMessage") && maps.get(1).containsKey("errorMessage"));
	}

	@Test
	public void offerwallInitShowAndCredits()
	{
		assertEquals(1.0, ssc.ssc_offerwall_init("key", "player1"), 0);
		assertEquals(List.of("Offerwall InitSuccess 1.0"), names());
		assertEquals(1.0, ssc.ssc_offerwall_show("Store"), 0);
		List<Map<String, Object>> maps = take();
		assertEquals(List.of("Offerwall ShowSuccess 1.0", "Offerwall ReceiveCredit 1.0", "Offerwall AdClosed 1.0"), names(maps));
		// The total is checked only for its type, because it accumulates over every offerwall show
		// made before this one.
		assertEquals(10.0, maps.get(1).get("credits"));
		assertTrue(maps.get(1).get("totalCredits") instanceof Double);
		// The boolean flag false is stored as 0.0.
		assertEquals(0.0, maps.get(1).get("totalCreditsFlag"));
		assertTrue(ssc.mOfferwallListener.onOfferwallAdCredited(5, 120, true));
		Map<String, Object> credit = take().get(0);
		// A direct call with total 120 and flag true shows how the values are stored: 120 becomes
		// 120.0 and true becomes 1.0.
		assertEquals(120.0, credit.get("totalCredits"));
		assertEquals(1.0, credit.get("totalCreditsFlag"));
		ssc.mOfferwallListener.onGetOfferwallCreditsFail(new SupersonicError("no credits"));
		assertEquals(List.of("Offerwall FailGettingCredit 0.0"), names());
	}

	@Test
	public void offerwallEmptyKeyFailsInitAndShowWithoutErrorMessage()
	{
		ssc.ssc_offerwall_init("", "player1");
		ssc.ssc_offerwall_show("Store");
		List<Map<String, Object>> maps = take();
		assertEquals(List.of("Offerwall InitFailed 0.0", "Offerwall ShowFailed 0.0"), names(maps));
		// Offerwall failure events carry no errorMessage key, whereas the rewarded video and
		// interstitial failures above do.
		assertFalse(maps.get(0).containsKey("errorMessage") || maps.get(1).containsKey("errorMessage"));
	}

	@Test
	public void everyCallBeforeInitIsRefused()
	{
		// This instance has had no ssc_init. Each of the nine calls must return 0.0, raise no
		// event and log one warning under tag "yoyo", so the test expects nine warnings.
		ClassSSC fresh = new ClassSSC();
		// Clearing the log drops setUp's entries, so only warnings from these nine calls are
		// counted.
		ShadowLog.clear();
		double[] results = {fresh.ssc_video_init("key", "p"), fresh.ssc_video_available(), fresh.ssc_video_show("p"),
				fresh.ssc_interstitial_init("key", "p"), fresh.ssc_interstitial_load(), fresh.ssc_interstitial_available(),
				fresh.ssc_interstitial_show("p"), fresh.ssc_offerwall_init("key", "p"), fresh.ssc_offerwall_show("p")};
		for (double result : results) assertEquals(0.0, result, 0);
		assertTrue(take().isEmpty());
		assertEquals(9, ShadowLog.getLogsForTag("yoyo").stream().filter(item -> item.type == Log.WARN).count());
	}

	@Test
	public void validateAndListenerIdAreLogged()
	{
		assertEquals(1.0, ssc.ssc_validate(), 0);
		// This message comes from IntegrationHelper's success branch, so it proves that a running
		// RunnerActivity was passed.
		assertTrue(logged("Integration verified for " + RunnerActivity.class.getName()));
		assertEquals(1.0, ssc.ssc_video_listener_id(), 0);
		// The expected message embeds the listener's toString, so it depends on the same object
		// being both logged and stored in the field.
		assertTrue(logged("SSC --- ssc_video_listener_id: " + ssc.mRewardedVideoListener));
		assertTrue(take().isEmpty());
	}
}
