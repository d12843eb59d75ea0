/*
 * Shows a title and message in an alert whose single OK button only closes it. The alert is built
 * on the context of the window supplied through the given interface.
 */
package com.fennenex.error.errortype;

import android.app.AlertDialog;

import com.fennenex.interfaces.MiInterfaz;

public class ErrorOkWithMessage
{
	private final MiInterfaz miInterfaz;

	public ErrorOkWithMessage(MiInterfaz miInterfaz)
	{
		this.miInterfaz = miInterfaz;
	}

	public void process(String title, String message)
	{
		new AlertDialog.Builder(miInterfaz.getWindow().getContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
