// Stand-in for the ad mediation SDK's error, written from ClassSSC's calls: it carries a message.
package com.supersonic.mediationsdk.logger;

public class SupersonicError
{
	private final String errorMessage;

	public SupersonicError(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}
	public String getErrorMessage() { return errorMessage; }
}
