/*
 * Sustituto simple de la petición de anuncios de Google (stand-in): el servicio de anuncios no se
 * reconstruye aquí.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
