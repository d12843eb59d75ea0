/*
 * Places from which a reward video can be requested; capping lists name them.
 */
package com.fennenex.ads.model;

public enum VideoLocation
{
	FREE_COINS,
	FREE_COINS_HOME_BUTTON
}
