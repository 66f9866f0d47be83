// Stand-in for the game engine runner's main activity: it only makes itself the current activity.
package com.ObdeVik.PixelCarRacermod;

import android.app.Activity;
import android.os.Bundle;

public class RunnerActivity extends Activity
{
	public static RunnerActivity CurrentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CurrentActivity = this;
	}
}
