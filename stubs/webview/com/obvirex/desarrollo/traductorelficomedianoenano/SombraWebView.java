/*
 * Sustituto (stand-in) del motor de dibujo del WebView del sistema, que es del dispositivo y que
 * Robolectric no tiene: una sombra de Robolectric cuyo capturePicture() devuelve una imagen en
 * blanco del tamaño de la página, con el ancho de la vista (o de su padre, pues Robolectric mide
 * el WebView a 0) y una fila por cada imagen de la última página cargada.
 */
package com.obvirex.desarrollo.traductorelficomedianoenano;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class SombraWebView extends ShadowWebView {

	//Alto en píxeles de cada fila de runas
	private static final int ALTO_FILA = 60;

	@RealObject
	private WebView vista;

	@Implementation
	protected Picture capturePicture() {
		int ancho = vista.getWidth();
		if (ancho == 0 && vista.getParent() instanceof View) {
			ancho = ((View) vista.getParent()).getWidth();
		}
		String html = getLastLoadDataWithBaseURL() == null ? "" : getLastLoadDataWithBaseURL().data;
		int filas = html.split("<img", -1).length - 1;
		Picture imagen = new Picture();
		Canvas lienzo = imagen.beginRecording(ancho, filas * ALTO_FILA);
		lienzo.drawColor(Color.WHITE);
		imagen.endRecording();
		return imagen;
	}
}
