/*
 * Holds one news item in six public string fields. NoticiaAdapter reads noticia_titulo and
 * noticia_resumen directly, and getters exist only for titulo, contenido and imagen. The no-arg
 * constructor leaves every field null, and the other fills the fields in declaration order.
 */
package com.renrirex.modulomasagrovet.bean;

/**
 * A news item; Gson target of NoticiasWs, field names are its JSON keys.
 */
public class NoticiaBean {
	public String noticia_id;
	public String noticia_est_mod;
	public String noticia_titulo;
	public String noticia_resumen;
	public String noticia_contenido;
	public String noticia_imagen;

	public NoticiaBean() {
	}

	public NoticiaBean(String noticia_id, String noticia_est_mod, String noticia_titulo,
			String noticia_resumen, String noticia_contenido, String noticia_imagen) {
		this.noticia_id = noticia_id;
		this.noticia_est_mod = noticia_est_mod;
		this.noticia_titulo = noticia_titulo;
		this.noticia_resumen = noticia_resumen;
		this.noticia_contenido = noticia_contenido;
		this.noticia_imagen = noticia_imagen;
	}

	public String getNoticia_titulo() {
		return noticia_titulo;
	}

	public String getNoticia_contenido() {
		return noticia_contenido;
	}

	public String getNoticia_imagen() {
		return noticia_imagen;
	}
}
