/*
 * Holds three base addresses of a rune-image web service; each ends with an empty text parameter,
 * so callers append the text to render.
 */
package com.obvirex.desarrollo.traductorelficomedianoenano.constantes;

public class Constantes {

    /**
     * The three differ only in font index, and this one also uses a larger font size.
     */
    public static final String webElfico = "http://derhobbit-film.de/rune/runes.php?fsize=46&write=000000&back=ffffff&font=2&text=";
    public static final String webMediano = "http://derhobbit-film.de/rune/runes.php?fsize=36&write=000000&back=ffffff&font=0&text=";
    public static final String webEnano = "http://derhobbit-film.de/rune/runes.php?fsize=36&write=000000&back=ffffff&font=1&text=";

}
