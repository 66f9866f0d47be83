// Stand-in for the ad mediation SDK's placement, written from ClassSSC's calls.
package com.supersonic.mediationsdk.model;

public class Placement
{
	private final String placementName;
	private final String rewardName;
	private final int rewardAmount;

	public Placement(String placementName, String rewardName, int rewardAmount)
	{
		this.placementName = placementName;
		this.rewardName = rewardName;
		this.rewardAmount = rewardAmount;
	}
	public String getRewardName() { return rewardName; }
	public int getRewardAmount() { return rewardAmount; }

	@Override
	public String toString()
	{
		return "placement " + placementName + ": " + rewardAmount + " " + rewardName;
	}
}
