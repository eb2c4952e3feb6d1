/*
 * Robolectric tests for MainActivity and the full-screen screen it opens. They cover the startup
 * state, turning text into a page of rune images per line, switching language, clearing, the
 * drawer, the keyboard flag, and saving or sharing the page as an image. Each test starts from a
 * freshly built activity; the selected language is static, so it is reset before every build. The
 * helpers type text and trigger a translation, read back the last HTML loaded into the WebView,
 * build the expected HTML, and list saved image files.
 */
package com.obvirex.desarrollo.traductorelficomedianoenano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.obvirex.desarrollo.traductorelficomedianoenano.constantes.Constantes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Compared with assertEquals, so it must match the activity's empty page character for
	 * character, including the empty img src.
	 */
	private static final String PAGINA_EN_BLANCO = "<html><head><title>Example</title></head><body><center><img src='' ></center></body></html>";

	private ActivityController<MainActivity> controlador;
	private MainActivity actividad;
	private EditText texto;

	@Before
	public void arrancar() {
		// The static value would otherwise carry over between tests in the same JVM, and the
		// startup test expects "elfico" chosen afresh.
		MainActivity.idiomaSeleccionado = null;
		// setup() runs create, start and resume, so the activity has already loaded its first page
		// before any test runs.
		controlador = Robolectric.buildActivity(MainActivity.class).setup();
		actividad = controlador.get();
		texto = actividad.findViewById(R.id.etTextoATraducir);
	}

	private void traducir(String frase) {
		texto.setText(frase);
		// Null stands in for the clicked View, which this handler receives as an onClick method.
		actividad.procesoEfectuarTraduccion(null);
	}

	private String pagina() {
		ShadowWebView web = shadowOf((WebView) actividad.findViewById(R.id.wbTextoTraducido));
		// Depends on loadDataWithBaseURL having been called at least once; startup does this, so
		// the result here is never null.
		return web.getLastLoadDataWithBaseURL().data;
	}

	/**
	 * For example, paginaCon("a", "b") gives a body of "<br><img src='a' ><br><img src='b' ><br>".
	 * With no addresses the body is just "<br>".
	 */
	private static String paginaCon(String... direcciones) {
		String html = "<html><head><title>Example</title></head><body><br>";
		for (String direccion : direcciones) {
			html += "<img src='" + direccion + "' ><br>";
		}
		return html + "</body></html>";
	}

	private File[] imagenesGuardadas() {
		File carpeta = new File(actividad.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "RunasTranslator");
		// Matches names like RTR-12345.jpeg or RTR-123456.jpeg but not RTR-1234.jpeg.
		File[] imagenes = carpeta.listFiles((dir, nombre) -> nombre.matches("RTR-\\d{5,6}\\.jpeg"));
		// listFiles returns null when the folder is missing or is a plain file, as in the storage
		// test, so callers get an empty array instead.
		return imagenes == null ? new File[0] : imagenes;
	}

	@Test
	public void arrancaConLosTresIdiomasYPaginaEnBlanco() {
		Spinner idiomas = actividad.findViewById(R.id.spinnerIdiomas);
		assertEquals(3, idiomas.getCount());
		assertEquals("Élfico", idiomas.getItemAtPosition(0));
		assertEquals("Mediano", idiomas.getItemAtPosition(1));
		assertEquals("Enano", idiomas.getItemAtPosition(2));
		assertEquals("elfico", MainActivity.idiomaSeleccionado);
		assertEquals("", texto.getText().toString());
		assertEquals(PAGINA_EN_BLANCO, pagina());
		//La publicidad se pausa, se reanuda y se destruye con la actividad
		controlador.pause().resume().stop().destroy();
	}

	@Test
	public void sinConexionElDialogoObligaACerrar() {
		ConnectivityManager conectividad = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection before the activity is
		// built.
		shadowOf(conectividad).setActiveNetworkInfo(null);
		MainActivity sinRed = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		assertEquals(sinRed.getString(R.string.necesidadInternet), shadowOf(dialogo).getMessage().toString());
		assertFalse(shadowOf(dialogo).isCancelable());
		assertFalse(sinRed.isFinishing());
		dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click handler's effects are posted to the main looper, so it must be drained before
		// finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sinRed.isFinishing());
	}

	@Test
	public void traduceUnaImagenPorLineaYOcultaElTeclado() {
		InputMethodManager teclado = (InputMethodManager) actividad.getSystemService(Context.INPUT_METHOD_SERVICE);
		teclado.showSoftInput(texto, 0);
		traducir("hola\nmundo");
		// One image per line: the first URL ends in "+" and the last does not.
		assertEquals(paginaCon(Constantes.webElfico + "hola+", Constantes.webElfico + "mundo"), pagina());
		assertFalse(shadowOf(teclado).isSoftInputVisible());
		//Sin texto la página no cambia
		traducir("");
		assertEquals(paginaCon(Constantes.webElfico + "hola+", Constantes.webElfico + "mundo"), pagina());
	}

	@Test
	public void elTextoPasaALaURLSinTildesNiComillasYConSuLargo() {
		String entrada = "Ñandú \"sí\"\tÁ'";
		String salida = actividad.generarTextoAConcatenarAURL(entrada);
		// Traced per character: accents are dropped (Ñ→N, ú→u), the space and the tab become "+",
		// and both kinds of quote become a space.
		assertEquals("Nandu+ si +A ", salida);
		// Each input character yields exactly one output character, so the length is preserved.
		assertEquals(entrada.length(), salida.length());
	}

	@Test
	public void elSelectorCambiaElIdiomaYTraduceDeNuevo() {
		Spinner idiomas = actividad.findViewById(R.id.spinnerIdiomas);
		texto.setText("runa");
		idiomas.setSelection(1);
		// The selection listener is delivered through the main looper, so it must be idled before
		// the language and page are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("mediano", MainActivity.idiomaSeleccionado);
		assertEquals(paginaCon(Constantes.webMediano + "runa"), pagina());
		idiomas.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("enano", MainActivity.idiomaSeleccionado);
		assertEquals(paginaCon(Constantes.webEnano + "runa"), pagina());
	}

	@Test
	public void limpiarVaciaElTextoYLaPagina() {
		traducir("runa");
		actividad.limpiarTexto(null);
		assertEquals("", texto.getText().toString());
		assertEquals(PAGINA_EN_BLANCO, pagina());
	}

	@Test
	public void pantallaCompletaMuestraLaMismaPaginaConZoom() {
		traducir("runa");
		actividad.mostrarPantallaCompleta(null);
		// Removes the recorded intent, so later calls in the same test see only newer starts.
		Intent siguiente = shadowOf(actividad).getNextStartedActivity();
		assertEquals(PantallaCompleta.class.getName(), siguiente.getComponent().getClassName());
		// Built with that intent so the full-screen activity reads the page it was given.
		PantallaCompleta completa = Robolectric.buildActivity(PantallaCompleta.class, siguiente).setup().get();
		WebView web = completa.findViewById(R.id.wbTextoTraducidoPantallaCompleta);
		assertEquals(pagina(), shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(web.getSettings().getBuiltInZoomControls());
		//Los menús de opciones de ambas pantallas están vacíos
		Menu menu = new RoboMenu(actividad);
		assertTrue(actividad.onCreateOptionsMenu(menu));
		assertTrue(completa.onCreateOptionsMenu(menu));
		assertEquals(0, menu.size());
	}

	@Test
	public void elMenuLateralSeAbreYSeCierra() {
		DrawerLayout menu = actividad.findViewById(R.id.drawerLayout);
		actividad.mostrarMenuLateral(null);
		asentar(menu);
		assertTrue(menu.isDrawerOpen(actividad.findViewById(R.id.menuLateral)));
		actividad.descartarPreferenciasDeUsuario(null);
		asentar(menu);
		assertFalse(menu.isDrawerOpen(actividad.findViewById(R.id.menuLateral)));
	}

	//El menú lateral se anima: avanzar el reloj hasta que termine
	private static void asentar(DrawerLayout menu) {
		// Three one-second steps, each followed by computeScroll, push the drawer's animation past
		// its end; the final idle runs any pending callbacks.
		for (int i = 0; i < 3; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			menu.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pulsarElTextoMarcaElTecladoVisible() {
		assertFalse(actividad.esTecladoVisible());
		// The flag is set by the text field's click listener, not by the input method itself.
		texto.performClick();
		assertTrue(actividad.esTecladoVisible());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void guardarEscribeLaPaginaConElIconoDebajo() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		traducir("hola\nmundo");
		Bitmap pagina = actividad.convertirResultadoTraduccionABitmap();
		Bitmap icono = actividad.obtenerImagenPubliApp();
		actividad.guardarResultado(null);
		File[] imagenes = imagenesGuardadas();
		assertEquals(1, imagenes.length);
		Bitmap guardada = BitmapFactory.decodeFile(imagenes[0].getPath());
		// For example, a 480×120 page with a 96×96 icon gives a 480×216 image.
		assertEquals(Math.max(pagina.getWidth(), icono.getWidth()), guardada.getWidth());
		assertEquals(pagina.getHeight() + icono.getHeight(), guardada.getHeight());
		//El icono queda centrado debajo de la página, sobre fondo blanco
		int filaIcono = pagina.getHeight() + icono.getHeight() / 2;
		assertNotEquals(Color.WHITE, guardada.getPixel(guardada.getWidth() / 2, filaIcono));
		assertEquals(Color.WHITE, guardada.getPixel(1, filaIcono));
		assertEquals(actividad.getString(R.string.imagenGuardada), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sinAlmacenamientoAvisaYNoGuardaNiComparte() throws Exception {
		// A removed storage state makes saving fail before any file is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		traducir("runa");
		actividad.compartir(null);
		assertTrue(ShadowToast.showedToast(actividad.getString(R.string.imposibleGuardarImagen)));
		assertFalse(ShadowToast.showedToast(actividad.getString(R.string.imagenGuardada)));
		assertEquals(0, imagenesGuardadas().length);
		assertNull(shadowOf(actividad).getNextStartedActivity());
		//Si el fichero no se puede abrir, también avisa y no comparte
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowToast.reset();
		File carpeta = new File(actividad.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "RunasTranslator");
		// A plain file at the folder's path means nothing can be written inside it, even though
		// storage reports as mounted.
		assertTrue(carpeta.createNewFile());
		actividad.compartir(null);
		assertTrue(ShadowToast.showedToast(actividad.getString(R.string.imposibleGuardarImagen)));
		assertNull(shadowOf(actividad).getNextStartedActivity());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void compartirAbreUnSelectorConLaImagenGuardada() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		traducir("runa");
		actividad.compartir(null);
		Intent selector = shadowOf(actividad).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// The chooser wraps the real send intent in its EXTRA_INTENT extra.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, envio.getAction());
		assertEquals("image/jpeg", envio.getType());
		ArrayList<Uri> adjuntos = envio.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(1, adjuntos.size());
		// Canonical paths are compared so that differences in how the URI path is written do not
		// matter.
		assertEquals(imagenesGuardadas()[0].getCanonicalFile(), new File(adjuntos.get(0).getPath()).getCanonicalFile());
		//Si el siguiente guardado falla, no se comparte la imagen anterior
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		actividad.compartir(null);
		// A failed save must not re-share the image written by the previous call.
		assertNull(shadowOf(actividad).getNextStartedActivity());
	}
}
