// Stand-in for the ad mediation SDK's factory: one Supersonic stand-in for the whole process.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory
{
	private static final Supersonic instance = new Supersonic();

	public static Supersonic getInstance() { return instance; }
}
