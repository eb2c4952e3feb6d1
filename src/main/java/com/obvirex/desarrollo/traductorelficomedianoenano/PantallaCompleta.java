/*
 * Shows the HTML page passed in the "webHtml" intent extra, which MainActivity fills with the rune
 * images of the current translation, in a full-screen WebView with zoom controls.
 */
package com.obvirex.desarrollo.traductorelficomedianoenano;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

public class PantallaCompleta extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title must be removed before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pantalla_completa);
		//Obtener el código html del intent
		String webHtml = getIntent().getStringExtra("webHtml"); 
		//Cargar el HTML en el 'WebView'
		WebView wbTraduccion = (WebView) findViewById(R.id.wbTextoTraducidoPantallaCompleta);
		wbTraduccion.loadDataWithBaseURL("", webHtml,
				"text/html", "UTF-8", "");
        //Activar los controles de zoom
        wbTraduccion.getSettings().setBuiltInZoomControls(true);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Nothing is inflated, so the options menu stays empty.
		return true;
	}

}
