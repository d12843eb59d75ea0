/*
 * Gson model for the home free-coins button: whether it is on, and whether it offers videos, the
 * offer wall or nothing.
 */
package com.fennenex.ads.model.network;

public class DesktopFreeCoinsButton
{
	public enum Type
	{
		VIDEOS, TAPJOY, NONE
	}

	private boolean enabled;
	private Type type;

	public boolean isEnabled()
	{
		return enabled;
	}
	public Type getType()
	{
		return type;
	}
}
