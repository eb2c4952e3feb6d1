package com.obvirex.desarrollo.traductorelficomedianoenano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obvirex.desarrollo.traductorelficomedianoenano.constantes.Constantes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * Clase principal que se inicia al abrir la aplicación, te pide una frase con las runas de alguna de las razas y te la traduce
 * Permite compartir la imagen en un fichero por diferentes usuarios
 * 
 */

@SuppressLint("NewApi")
public class MainActivity extends Activity {


	/**
	 * This is the application context, set in onCreate. It is used for the full-screen intent,
	 * hiding the keyboard and the storage directory.
	 */
	public static Context context;
	private String urlFicheroAlmacenado;
	private boolean tecladoVisible = false;//Teclado oculto por default
	/**
	 * This stays empty until the first translation, so the full-screen view opens a blank page
	 * before then.
	 */
	private String webHtml = "";//código html a mostrar en el webview
	//Menu Lateral-----------------------------------------------------------
	private Spinner spinerIdiomas;//Selector de idiomas
	private DrawerLayout mDrawer;//Menú lateral para visualizar, cambiar y guardar el idioma seleccionado
	private LinearLayout mDrawerOptions;
	//Idioma seleccionado en el spinner
	public static String idiomaSeleccionado;
	private AdView mAdView;//Llamada a google adsense
	
	private ProgressDialog pDialog;//Diálogo de carga

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// requestWindowFeature must run before setContentView, or Android throws when the title
		// bar is removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//Obtener el contexto general
		context = getApplicationContext();
		//Obtener el menú lateral y su panel
		mDrawer = (DrawerLayout) findViewById(R.id.drawerLayout);
		mDrawerOptions = (LinearLayout) findViewById(R.id.menuLateral);
		//Añadir items al spiner
		anadirItemsASpinnerIdiomas();
		//Comprobar si existe conexión
		if (!isOnline()) {
			// The dialog cannot be cancelled, so the only way out is the button, which finishes
			// the activity. show() does not block, so the rest of onCreate still runs.
			AlertDialog.Builder dialogoSinConexion = new AlertDialog.Builder(this);
			dialogoSinConexion.setMessage(R.string.necesidadInternet);
			dialogoSinConexion.setCancelable(false);

			dialogoSinConexion.setNegativeButton(R.string.aceptar,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogo, int id) {
					//Diálogo Aceptar -> La App se cierra
					dialogo.dismiss();//Quitar el diálogo
					finish();//Cerrar la actividad
				}
			});
			dialogoSinConexion.show();
		}
		//Ver que item del spinner se ha seleccionado
		spinerIdiomas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			//Si se selecciona
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				//(Orden elfico-mediano-enano) si se selecciona el primer item
				if (position == 0) {
					//--> guardar el idioma elfico
					idiomaSeleccionado = "elfico";
					//Efectuar la traducción
					procesoEfectuarTraduccion();
				} else if (position == 1) {//si se selecciona el segundo
					idiomaSeleccionado = "mediano";
					//Efectuar la traducción
					procesoEfectuarTraduccion();
				} else { //si se selecciona el tercero
					idiomaSeleccionado = "enano";
					//Efectuar la traducción
					procesoEfectuarTraduccion();
				}

			}

			//No hay nada seleccionado
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		
		limpiarTexto();//Limpiar el 'EditText' y el 'WebView'
		//Pintar la publicidad de google Adsense
		pintarPubli();

	}
	
	/*
	 * Éste método se activa al girar el dispositivo
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);//Lanzar el menú de la barra de acción 'Action Bar'
		return true;
	}

	/*
	 * Al pausar, pausar también la visualización de la publicidad
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// mAdView is null until pintarPubli runs, hence the check in each lifecycle method.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/*
	 * Al reanudar, reanudar también la visualización de la publicidad
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/*
	 * Al destruir la aplicación, borrar también la visualización de la publicidad
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/*
	 * Pintar la publicidad de google Adsense
	 */
	public void pintarPubli() {
			// This runs from onCreate and from every translation, and each call sends a new ad
			// request.
			mAdView =(AdView) findViewById(R.id.adView);
			//Generar el pedido a google adsense
			AdRequest adRequest = new AdRequest.Builder().build();
			//mostrar la publicidad
			mAdView.loadAd(adRequest);
		
	}

	/*
	 * Añadir items al spiner del menú lateral para elegir el idioma a traducir
	 */
	public void anadirItemsASpinnerIdiomas() {

		// spinerIdiomas is assigned here, so this method must run before onCreate attaches the
		// selection listener.
		spinerIdiomas = (Spinner) findViewById(R.id.spinnerIdiomas);
		// Spinner Drop down elements
		List<String> list = new ArrayList<String>();
		//Obtener las strings
		list.add(getApplicationContext().getString( R.string.elfico));
		list.add(getApplicationContext().getString(R.string.mediano));
		list.add(getApplicationContext().getString(R.string.enano));
		//Generar el adaptador
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		// Layout del adaptador
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Poner el adaptador al spinner
		spinerIdiomas.setAdapter(dataAdapter);

	}

	/*
	 * Mostrar al guardar un funete toast con el mensaje -> El idioma se guardó correctamente
	 */
	public void mostrarToastPreferenciasGuardadas() {
		Toast.makeText(getApplicationContext(), R.string.guardado, Toast.LENGTH_SHORT).show();

	}

	/*
	 * Método para los items seleccionados en los selects del menú lateral del botón cancelar(no tiene funcionalidad)
	 */
	public void descartarPreferenciasDeUsuario(View view) {
		mDrawer.closeDrawers();

	}

	/*
	 * Método para limpiar la cuadro de texto de entrada y la imagen en blanco
	 */
	public void limpiarTexto(View view) {
		//Obtener el 'EditText' 
		final EditText textoIdiomaAAtraducir = (EditText)findViewById(R.id.etTextoATraducir);
		//Fijar la gravedad al centro vertical
		textoIdiomaAAtraducir.setGravity(Gravity.CENTER_VERTICAL);
		//Fijar la gravedad a la izquierda
		textoIdiomaAAtraducir.setGravity(Gravity.LEFT);
		//Limpiar el 'EditText'
		textoIdiomaAAtraducir.setText("");
		//Obtener el contenedor 'WebView'
		WebView wbTraduccion = (WebView) findViewById(R.id.wbTextoTraducido);
		//Código html con imagen en blanco
		String paginaHTMLEnBlanco = "<html><head><title>Example</title></head><body><center><img src='' ></center></body></html>";
		//Fijar ese código html en el 'WebView'
		wbTraduccion.loadDataWithBaseURL("", paginaHTMLEnBlanco, "text/html", "UTF-8", "");
	}
	public void limpiarTexto() {
		//Obtener el 'EditText' 
		final EditText textoIdiomaAAtraducir = (EditText)findViewById(R.id.etTextoATraducir);
		//Limpiar el 'EditText'
		textoIdiomaAAtraducir.setText("");
		//Fijar la gravedad al centro vertical
		textoIdiomaAAtraducir.setGravity(Gravity.CENTER_VERTICAL);
		//Fijar la gravedad a la izquierda
		textoIdiomaAAtraducir.setGravity(Gravity.LEFT);
		//Obtener el contenedor 'WebView'
		WebView wbTraduccion = (WebView) findViewById(R.id.wbTextoTraducido);
		//Código html con imagen en blanco
		String paginaHTMLEnBlanco = "<html><head><title>Example</title></head><body><center><img src='' ></center></body></html>";
		//Fijar ese código html en el 'WebView'
		wbTraduccion.loadDataWithBaseURL("", paginaHTMLEnBlanco, "text/html", "UTF-8", "");
	}

	/*
	 * Método para mostrar la imagen en pantalla completa
	 */
	public void mostrarPantallaCompleta(View view) {
		Intent i = new Intent(context, PantallaCompleta.class);
		i.putExtra("webHtml", webHtml);//Código html de visualizar la imagen
		startActivity(i);

	}
	/*
	 * Métodos para mostrar y ocultar el menú lateral
	 */
	public void mostrarMenuLateral(View view) {
		mDrawer.openDrawer(mDrawerOptions);
	}
	/*
	 * Método para poder saber fácilmente si el teclado está escondido o visible
	 */
	public boolean esTecladoVisible() {
		// The flag only reflects the fijarEstado* calls. It does not track the real keyboard
		// state.
		return tecladoVisible;
	}
	/*
	 * Métodos para fijar el teclado
	 */
	public void fijarEstadoVisibleTeclado() {
		tecladoVisible = true;		
	}
	public void fijarEstadoVisibleTeclado(View view) {
		tecladoVisible = true;		
	}
	public void fijarEstadoInvisibleTeclado() {
		tecladoVisible = false;	
	}
	
	/*
	 * Método para ocultar el teclado
	 */
	public static void ocultarTeclado(Context mContext, EditText editText) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/*
	 * Método para pasar un input a un string apropiado para la url generadora de texto a runas
	 */
	public String generarTextoAConcatenarAURL(String texto) {
		String textoSalida = texto;
		// Every replacement swaps one character for exactly one character, so s keeps the length
		// of the EditText text. generarURLsATraducir cuts s with line offsets taken from the
		// EditText layout, so a replacement that changes length would shift every later line.
		textoSalida = textoSalida.replace(" ", "+");//Reemplazar los espacios en blanco ' ' por '+'
		textoSalida = textoSalida.replace("\n", "+");//Reemplazar los saltos de línea '\n' por '+'
		textoSalida = textoSalida.replace("	", "+");//Reemplazar las tabulaciones '	' por '+'
		textoSalida = textoSalida.replace("á", "a");//Reemplazar las letras acentuadas por no acentuadas
		textoSalida = textoSalida.replace("é", "e");
		textoSalida = textoSalida.replace("í", "i");
		textoSalida = textoSalida.replace("ó", "o");
		textoSalida = textoSalida.replace("ú", "u");
		textoSalida = textoSalida.replace("Á", "A");
		textoSalida = textoSalida.replace("É", "E");
		textoSalida = textoSalida.replace("Í", "I");
		textoSalida = textoSalida.replace("Ó", "O");
		textoSalida = textoSalida.replace("Ú", "U");
		textoSalida = textoSalida.replace("ñ", "n");//Reemplazar las letras 'ñ' por 'n'
		textoSalida = textoSalida.replace("Ñ", "N");
		// Quotes become spaces so that a URL placed inside src='...' in
		// generarCodigoHtmlParaWebView cannot close the attribute early.
		textoSalida = textoSalida.replace("\"", " ");//Reemplazar los caracteres " por ' vacio'
		textoSalida = textoSalida.replace("'", " ");
		return textoSalida;		

	}

	/*
	 * Método para generar la/s URL/s a Traducir tras acceder a la api
	 */
	public ArrayList<String> generarURLsATraducir(String texto) {
		EditText textoIdiomaAAtraducir = (EditText) findViewById(R.id.etTextoATraducir);
		//el texto que entra por parámetro para generar el HTML
		String s = generarTextoAConcatenarAURL(texto);
		ArrayList<String> lineasATraducir = new ArrayList<String>();
		
		String url;
		//Una URL por cada línea del 'EditText'
		for (int i = 0; i <textoIdiomaAAtraducir.getLineCount(); i++) {
			//Obtener el inicio de la línea
			int inicioLinea = textoIdiomaAAtraducir.getLayout().getLineStart(i);
			//Obtener el final de la línea
			int finLinea = textoIdiomaAAtraducir.getLayout().getLineEnd(i);
			//Codificar la línea para la URL; los '+' ya son espacios
			String linea = Uri.encode(s.substring(inicioLinea, finLinea), "+");
			//Llamada a la URL correspondiente a seleccionar la fuente
			//Elfico
			if (idiomaSeleccionado.equals("elfico")) {
				// The branches follow the spinner order elfico, mediano, enano. Any value other
				// than the first two falls through to the enano font.
				url = Constantes.webElfico + linea;
				//Mediano
			} else if (idiomaSeleccionado.equals("mediano")) {
				url = Constantes.webMediano + linea;
				//Enano
			} else {
				url = Constantes.webEnano + linea;
			}
			lineasATraducir.add(url);
		}
		return lineasATraducir;	
	}
	

	/*
	 * Método para generar el código HTML para la 'WebView' a partir de la/s URL/s a Traducir
	 * @param direccionesWeb direcciones web de las imágenes
	 */
	public String generarCodigoHtmlParaWebView (ArrayList<String> direccionesWeb) {
		// An empty list still yields a valid page with only a line break.
		String paginaHTML =  "<html><head><title>Example</title></head><body><br>";	
		

		for (int i = 0; i < direccionesWeb.size(); i++) {
			//Una imagen por cada dirección web
			paginaHTML = paginaHTML + "<img src='"+direccionesWeb.get(i)+"' ><br>";
		}
		//Cerrar el código html
		paginaHTML = paginaHTML + "</body></html>";
		return paginaHTML;
	}

	/*
	 * Mètodo que devuelve cierto si se tiene conexión a internet y false si no es así
	 */
	public boolean isOnline() {
		// Any exception, such as a missing network-state permission, is reported as offline.
		try {
			//Obtener en conectividad manager el servicio de conectividad
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active.
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			//Comprobar si está conectado
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}


		/*
		 * Método para crear el diálogo de carga
		 */
		public void iniciarDialogoCargando() {
			// This only builds the dialog. It is not shown here.
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
		}
	
		/*
		 * Método para efectuar la traducción
		 */
		public void procesoEfectuarTraduccion(View view) {
			//Pintar la publicidad de google Adsense
			pintarPubli();
			//Obtener el 'WebView'
			WebView wbTraduccion = (WebView) findViewById(R.id.wbTextoTraducido);
			//Obtener el 'EditText'
			final EditText textoIdiomaAAtraducir = (EditText) findViewById(R.id.etTextoATraducir);
			//Si hay texto que traducir
			if (textoIdiomaAAtraducir.getText().toString() != null
					&& !textoIdiomaAAtraducir.getText().toString().equals("")) {
				//Genenerar en una lista las URL a traducir 
				ArrayList<String> urls = generarURLsATraducir(textoIdiomaAAtraducir.getText().toString());
				//Generar el código HTML para el 'WebView'
				webHtml = generarCodigoHtmlParaWebView(urls);
				//Establecer el 'WebView' con el nuevo código HTML generado antes
				wbTraduccion.loadDataWithBaseURL("", webHtml, "text/html",
						"UTF-8", "");
	
				//Ocultar el teclado
				ocultarTeclado(MainActivity.context, textoIdiomaAAtraducir);
			}
		}
		//Metodo igual pero sin view
		public void procesoEfectuarTraduccion() {
			//Pintar la publicidad de google Adsense
			pintarPubli();
			//Obtener el 'WebView'
			WebView wbTraduccion = (WebView) findViewById(R.id.wbTextoTraducido);
			//Obtener el 'EditText'
			final EditText textoIdiomaAAtraducir = (EditText) findViewById(R.id.etTextoATraducir);
			//Si hay texto que traducir
			if (textoIdiomaAAtraducir.getText().toString() != null
					&& !textoIdiomaAAtraducir.getText().toString().equals("")) {
				//Genenerar en una lista las URL a traducir 
				ArrayList<String> urls = generarURLsATraducir(textoIdiomaAAtraducir.getText().toString());
				//Generar el código HTML para el 'WebView'
				webHtml = generarCodigoHtmlParaWebView(urls);
				//Establecer el 'WebView' con el nuevo código HTML generado antes
				wbTraduccion.loadDataWithBaseURL("", webHtml, "text/html","UTF-8", "");
	
				//Ocultar el teclado
				ocultarTeclado(MainActivity.context, textoIdiomaAAtraducir);
			}
		}
	
		/*
		 * Método para guardar lo que se muestra en el 'WebView' tras la traducción a 'Bitmap'
		 */
		public Bitmap convertirResultadoTraduccionABitmap() {
			WebView wbTraduccion = (WebView) findViewById(R.id.wbTextoTraducido);
			// The bitmap takes the full size of the page content, not the visible area.
			// createBitmap throws if the captured width or height is zero.
			PictureDrawable pd = new PictureDrawable(wbTraduccion.capturePicture());
			Bitmap bitmap = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawPicture(pd.getPicture());
			return bitmap;
		}
		
		/*
		 * Método para obtener la imagen de la app del recurso de la app
		 */
		public Bitmap obtenerImagenPubliApp () {	
			return BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
			
		}
		
		/*
		 * Método para fusionar dos imagenes 
		 */
			private Bitmap fusionarImagenes(Bitmap bmp1, Bitmap bmp2) {
			    // Example: 400x120 on top of a 96x96 icon gives 400x216, with the icon drawn at x
			    // = 200 - 48 = 152, y = 120.
			    Bitmap bmOverlay = null;
			    //Comprobar que ambas existan
			    if (bmp1 != null && bmp2 != null) {
			    	//Obtener el tamaño de la nueva imagen fusionada
			    	int width;
			    	//Si la 1º imagen es más grande que la 2º entonces el ancho de la fusionada es la del ancho de la 1º
			    	if (bmp1.getWidth() >= bmp2.getWidth()) {
			    		width = bmp1.getWidth();
			    	} else {
			    		//De lo contrario es del tamaño de la 2º
				    	width = bmp2.getWidth();
			    	}
			    	//El alto es del tamaño de ambas (una encima de la otra)
			    	int height = bmp1.getHeight() + bmp2.getHeight();
			    	//Crear una nueva imagen de tipo bitmap fusionando las anteriores
			        bmOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			        // The white fill gives the area not covered by the narrower image a defined
			        // color once saved as JPEG, which has no alpha.
			        Canvas canvas = new Canvas();
			        canvas.setBitmap(bmOverlay);
			        //Pintar el fondo de blanco
			        canvas.drawRGB(255, 255, 255);
			        //dibuja la 1º imagen
			        canvas.drawBitmap(bmp1, 0, 0, null);
			        //dibuja la 2º centrada debajo de la 1º
			        canvas.drawBitmap(bmp2, width/2-bmp2.getWidth()/2, bmp1.getHeight(), null);
			    } else { 
			    	// If either input is null, the first bitmap is returned unmerged, and it may
			    	// itself be null.
			    	bmOverlay = bmp1;
			    }
			    return bmOverlay;
			}
		
		/*
		 * Métodos para comprobar si el almacenamiento externo
		 * se puede escribir o leer
		 */
		private boolean esExternalStorageEscribible() {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				return true;
			}
			return false;
		}

		private boolean esExternalStorageLeible() {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)
					|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				return true;
			}
			return false;
		}

		/*
		 * Método para obtener el directorio de la imagen
		 */
		public File getDirectorioParaGuardarImagenPublicAlbumStorageDir(String albumName) {
			//Obtener el directorio de la imagen
			File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
			//Si no se ha podido crear el directorio
			if (!file.mkdirs()) {
				Log.e("Error", "Directory not created");
			}
			return file;
		}

		/*
		 * Método para guardar el resultado
		 */
		public void guardarImagen(Bitmap bmp) throws IOException {
			//Comprobar que se pueda usar el almacenamiento externo
			if (!esExternalStorageEscribible() || !esExternalStorageLeible()) {
				//MENSAJE TOAST
				mostrarToastImposibleGuardarImagen();
			} else {
				//Obtener el directorio donde se almacenará la imagen
				File folder = getDirectorioParaGuardarImagenPublicAlbumStorageDir("RunasTranslator");
				//números aleatorios
				Integer numeroAleatorio = new Random().nextInt(900000) + 99999;
				// nextInt(900000) + 99999 ranges from 99999 to 999998, so names have five or six
				// digits. Names are not checked against existing files.
				String aleatorioString = numeroAleatorio.toString();
				//nombre sea suficientemente único para que no se sobreescriba otra imagen ni se superpongan imagenes
				String url = folder.getAbsolutePath() + File.separator + "RTR-" + aleatorioString + ".jpeg";
				//Guardar la url en la variable
				urlFicheroAlmacenado = url;
				// Only FileNotFoundException is caught here. IOException from flush or close
				// propagates to guardarResultado.
				try {
					//Abrir un stream de fichero
					FileOutputStream out = new FileOutputStream(url);
					//escribir la imagen al fichero
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					//Vaciar el buffer
					out.flush();
					//Cerrar el stream
					out.close();
					//Avisar de que la imagen se ha guardado
					mostrarToastImagenGuardada();
				} catch (FileNotFoundException e) {
					System.out.println("Error saving image: " + e.getMessage());
					mostrarToastImposibleGuardarImagen();
				}
			}
		}
		
		/*
		 * Método para mostrar la notificación al guardar una imagen con éxito
		 */
		public void mostrarToastImagenGuardada() {
			Toast.makeText(getApplicationContext(), R.string.imagenGuardada, Toast.LENGTH_SHORT).show();

		}
		/*
		 * Método para mostrar la notificación al no guardar una imagen con éxito
		 */
		public void mostrarToastImposibleGuardarImagen() {
			Toast.makeText(getApplicationContext(), R.string.imposibleGuardarImagen, Toast.LENGTH_SHORT).show();

		}

		/*
		 * Método para guardar el resultado con el botón Guardar
		 */
		public void guardarResultado(View view) {
			try {
				//Obtener el foro a compartir, que es una imagen fusionada
				Bitmap resultado = fusionarImagenes(convertirResultadoTraduccionABitmap(), obtenerImagenPubliApp());
				//Guardar ésta imagen como in nuevo fichero
				guardarImagen(resultado);
			} catch (IOException e) {
				e.printStackTrace();
			} 

		}	
		
		/*
		 * Método para compartir la imagen guardada en el dispositivo
		 */
		public void compartir(View view) throws IOException {
			//Olvidar la imagen anterior: sólo se comparte la que guarde esta llamada
			urlFicheroAlmacenado = null;
			guardarResultado(view);
			if (urlFicheroAlmacenado == null || !new File(urlFicheroAlmacenado).exists()) {
				return;
			}
			ArrayList<Uri> imageUris = new ArrayList<Uri>();
			//Url de la imagen
			imageUris.add(Uri.parse("file:///"+ urlFicheroAlmacenado));
			Intent shareIntent = new Intent();
			//ACTION_SEND_MULTIPLE metodo intent para compartir varios archivos
			shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
			//Enviar los extras a traves del intent con las uris de las imagenes
			shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
			//Definir el tipo de los archivos como imagen jpeg
			shareIntent.setType("image/jpeg");
			// The chooser has an empty title.
			startActivity(Intent.createChooser(shareIntent, ""));
		}


}
