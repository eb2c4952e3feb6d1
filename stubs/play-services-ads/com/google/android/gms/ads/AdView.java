/*
 * Sustituto simple del banner de anuncios de Google (stand-in): el servicio de anuncios no se
 * reconstruye aquí. Es una vista vacía con los métodos que llama MainActivity.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
