// Stand-in for the ad mediation SDK's integration check: it only checks and logs the activity it is given.
package com.supersonic.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper
{
	public static void validateIntegration(Activity activity)
	{
		if (activity == null || activity.isFinishing())
			Log.e("IntegrationHelper", "Integration NOT verified: no running activity");
		else
			Log.i("IntegrationHelper", "Integration verified for " + activity.getClass().getName());
	}
}
