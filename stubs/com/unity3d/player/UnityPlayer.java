// Stand-in for the Unity player (the host program, not rebuilt): a message sent to the game is
// written as one log line, tag "Unity", e.g. "AndroidPlugin.PurchasFailed()".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
