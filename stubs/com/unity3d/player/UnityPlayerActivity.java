// Stand-in for the Unity player's activity (the host program, not rebuilt): one plain full-screen
// view stands in for the game, so the plugins can lay their banners over it.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View game = new View(this);
		game.setBackgroundColor(Color.rgb(20, 40, 90));
		setContentView(game);
	}
}
