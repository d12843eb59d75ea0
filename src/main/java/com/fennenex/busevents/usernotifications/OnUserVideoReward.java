/*
 * Immutable value carrying a video reward's extra coin count and security token; the MetricData
 * argument is accepted but not kept.
 */
package com.fennenex.busevents.usernotifications;

import com.fennenex.data.MetricData;

public class OnUserVideoReward
{
	private final int extraCoins;
	private final String securityToken;

	public OnUserVideoReward(int extraCoins, String securityToken, MetricData metricData)
	{
		this.extraCoins = extraCoins;
		this.securityToken = securityToken;
	}

	public int getExtraCoins()
	{
		return extraCoins;
	}
	public String getSecurityToken()
	{
		return securityToken;
	}
}
