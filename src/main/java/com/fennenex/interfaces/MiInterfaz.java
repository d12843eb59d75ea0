/*
 * Gives helpers a screen's Window; MainActivity meets it through Activity.getWindow.
 */
package com.fennenex.interfaces;

import android.view.Window;

public interface MiInterfaz
{
	Window getWindow();
}
