/*
 * Shows the app's terms of use and privacy policy inside the shared disclaimer layout.
 * onCreateView inflates that layout, hides three header buttons on the host activity and sets its
 * title. It then feeds a long fixed Spanish HTML document to the layout's WebView. Unlike the
 * calculator disclaimers, it hides buttons with INVISIBLE rather than GONE and leaves btnGenerico
 * untouched, so the header keeps its spacing and that button keeps whatever visibility it already
 * had. The page is rebuilt from the literal each time the view is created.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

/**
 * All behaviour lives in onCreateView, which needs BaseFragment to have set mActivity before it
 * runs, since every header call goes through it.
 */
public class DisclaimerGeneral extends BaseFragment {
	
	private WebView web;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	
		// Passing false for attachToRoot returns the tree unattached. The fragment framework adds
		// it to container itself, and attaching it here as well would give the view two parents
		// and throw.
		View view = inflater.inflate(R.layout.disclaimer, container, false);
		
		// The font is read from the app's assets on every view creation; if that asset is missing,
		// createFromAsset throws and the screen fails to open.
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		// INVISIBLE keeps each button's layout space, so the header does not reflow. GONE, used by
		// the other disclaimer screens, would collapse that space.
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		// Title text, font and 20sp size are written onto the host's own TextView, so they stay in
		// effect on that view after this fragment leaves, until something sets them again.
		mActivity.txtTitulo.setText("Disclaimer");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

		// The WebView is looked up in this fragment's inflated view, not in the activity, so
		// R.id.Web must exist in R.layout.disclaimer or wv is null and the load below throws.
		WebView wv = (WebView) view.findViewById(R.id.Web);
		
		// A body fragment without an html root: the tipoletra class gives the table 14px
		// Helvetica, every paragraph is a justified row, and rows opening with strong act as
		// headings. It holds seventeen numbered terms of use, then a privacy policy of three
		// numbered points, the first with lettered sub-items a to c.
		String html = 	"<head><style type=text/css>" +
									".tipoletra {" +
									"font-family: helvetica;" +
									"font-size:14px;" +
									"}" +
							"</style></head>" +
						"<body> " +
						"<table width='100%' border='0' class=tipoletra> " +
							"<br> " +
							"<tr> " +
							"<td><strong>TERMINOS Y CONDICIONES DE USO<br> <br> </td> " +
							"</tr> " +
							"<tr> "+ 
							"<td align='justify'>1. Por favor, lea cuidadosamente los términos y condiciones; la instalación y posterior uso de esta "+
								"aplicación indican la conformidad con los mismos. No la instale si tiene alguna objeción a ellos.<br> <br> </td> "+ 
							"</tr> "+ 
							"<tr> "+
							"<td align='justify'>2. VetHelp AM (en adelante LA APLICACION) es una herramienta de consulta y cálculo biomédico exclusivamente destinada "+
								"para médicos veterinarios (médicos veterinarios zootecnistas u otra denominación que pueda tener en otros países la profesión "+
								"dedicada a mantener la salud de los animales) y ha sido desarrollada por Acme Medvet S.A. (en adelante AM) en el Perú. Contiene "+
								"información limitada sobre las principales drogas de uso veterinario y sus interacciones, variables fisiológicas y valores clínicos "+
								"para las principales especies animales (en conjunto y en adelante INFORMACION), calculadoras de conversión y cálculo de valores "+
								"biomédicos (en adelante CALCULOS) y contenidos sobre uso y recomendaciones de productos veterinarios de AM (en adelante CONTENIDOS)."+
								"<br> <br> </td> "+
							"</tr> "+
							"<tr> "+ 
							"<td align='justify'>3. Instalando LA APLICACION, Ud. reconoce tener al menos dieciocho (18) años de edad y que es un profesional de la salud animal.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>4. Aquí declaramos que tanto la INFORMACION, CALCULOS como los CONTENIDOS mostrados en LA APLICACION, son recomendados solo para uso animal. "+
							"El usuario se adhiere y acepta todas las condiciones aquí declaradas cuando instala LA APLICACION en su dispositivo móvil. "+
							"<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>5. Los CONTENIDOS mostrados en LA APLICACION, son sólo una referencia informativa por lo que no deben ser "+
							"considerados como recomendaciones de uso. La información para el uso de los mismos es proporcionada por AM junto con sus productos, por lo "+
							"que AM no asume ninguna responsabilidad respecto al uso ni a errores u omisiones en los contenidos aquí publicados. Sugerimos leer cuidadosamente "+
							"la etiqueta e inserto que acompañan al producto, siguiendo las direcciones allí indicadas siempre bajo la prescripción y/o supervisión de un médico "+
							"veterinario.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>6. Los CONTENIDOS de los medicamentos veterinarios mostrados en LA APLICACION son legales para uso animal en el Perú "+
							"y están registrados ante la Autoridad Nacional a través del organismo regulador SENASA. Es probable que muchos de ellos no estén "+
							"registrados en otros países. Los fármacos o alguna otra droga sin prescripción y/o supervisión médico veterinaria pueden ocasionar severos "+
							"daños a la salud animal o resultar en muerte.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>7. La INFORMACION de esta aplicación es solo a título informativo y constituye una referencia resumida que no contiene toda la información que algunas situaciones "+
							"pueden requerir. Por ello, de ninguna manera deben emplearse sin tener en consideración el examen clínico, anamnesis y otras herramientas "+
							"a la mano del profesional. Dicha INFORMACION es complementaria y sugerimos consultar la información proporcionada por el fabricante del "+
							"producto comercial y/o la monografía completa de la droga siempre que el caso lo amerite.  AM no asume ninguna responsabilidad respecto al uso "+
							"ni a errores u omisiones en la INFORMACION aquí publicada.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>8. La INFORMACION aquí presentada es resumida, genérica, global y  representa recomendaciones sobre las principales "+
							"drogas de uso veterinario recopiladas de diversas fuentes científicas así como de variables fisiológicas de diferentes especies que pueden "+
							"variar por múltiples factores (raza, edad, sexo, región geográfica, entre muchas otras). Es probable que muchos de los principios "+
							"activos no estén permitidos, tengan restricciones en su uso o simplemente no se encuentren disponibles en muchos países. El "+
							"profesional debe entender esta situación y utilizar las drogas de acuerdo a la legislación de su país. Recordar además que el uso "+
							"de algunas drogas sin prescripción y/o supervisión médico veterinaria puede ocasionar severos daños a la salud animal o resultar en muerte."+
							"<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>9. No recomendamos el uso de ningún producto veterinario para uso humano. El uso de alguno de los productos "+
							"mencionados en LA APLICACION puede representar una violación a las leyes en algunos países. El uso de esteroides o alguna otra droga "+
							"sin prescripción y supervisión médica puede ocasionar severos daños a la salud o resultar en muerte.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>10. Los CALCULOS representan una ayuda práctica solo para fines didácticos, como ayuda y para uso a criterio del "+
							"profesional. La medicina veterinaria no es una ciencia exacta por lo que siempre -de ser el caso- debería monitorearse la respuesta del "+
							"paciente. <br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>11. Los CALCULOS, no consideran muchas variables que en determinados casos el profesional debería considerar y "+
							"evaluar. En muchos casos los CALCULOS representan recomendaciones teóricas- clínicas y de ninguna manera representan información absoluta. "+
							"El profesional debería evaluarlas y decidir las acciones a tomar bajo su propia responsabilidad.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>12. El uso de los CALCULOS queda a completo criterio del profesional por lo que AM no puede asumir  ninguna  situación "+
							"derivada por el uso de esta calculadora. AM no asume ninguna responsabilidad respecto al uso de CALCULOS obtenidos, ni a "+
							"errores u omisiones en los CALCULOS aquí ofrecidos.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>13. Aceptando estos términos, se libera a los desarrolladores de LA APLICACION, a los distribuidores, "+
								"proveedores, y/o vendedores de los productos aquí mencionados de toda responsabilidad relacionada al uso de la INFORMACION, "+
								"CALCULOS y CONTENIDOS de LA APLICACIÓN.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>14. LA APLICACION se ofrece para su uso bajo la completa responsabilidad del profesional usuario y este "+
								"se compromete a no involucrar en alguna acción legal ni a los desarrolladores de la aplicación, a los distribuidores, "+
								"proveedores, y/o vendedores de los productos aquí mencionados, que pueda ser ocasionada por el uso de la misma."+
								"<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>15. AM se reserva el derecho de iniciar cualquier acción legal contra el usuario "+
								"si éste actuase de mala fe, en desacuerdo con los términos aquí mencionados o a la regulación nacional "+
								"vigente. De darse el caso de alguna acción de este tipo, se acepta  la legislación peruana y como territorio "+
								"el Perú.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>16. La disponibilidad de los productos de AM varía según el país y está sujeta a cambios "+
								"sin previo aviso. Las imágenes mostradas en LA APLICACION son sólo referenciales y pueden diferir del producto real."+
								"<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>17. Estos términos y condiciones podrán se revisados y cambiados en cualquier momento. De darse el caso, "+
								"Ud. recibirá una comunicación con la finalidad de que los vuelva a aceptar; contra esa aceptación "+
								"podrá continuar utilizando la aplicación."+
								"<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td><strong>POLITICA DE PRIVACIDAD<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>1. Los datos personales facilitados a AM en el momento de registro de un nuevo usuario o por "+
								"cualquier otra razón, son almacenados en nuestra base de datos con los siguientes fines: <br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>a. Envío de información técnica y comercial.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>b. Realización de cualquier otro servicio solicitado por el cliente.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>c. Gestiones directas con el usuario; encaminadas a mejorar nuestro servicio.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>2. AM garantiza que los datos facilitados por los clientes podrán ser compartidos con su (s) "+
								"distribuidor(es) correspondiente(s) a la región del usuario y que nunca serán compartidos con terceras personas "+
								"adicionales o empresas ajenas. Los datos facilitados serán recogidos en el servidor de AM y su transmisión se "+
								"realizará garantizando la confidencialidad de los mismos.<br> <br> </td> "+
							"</tr> "+
							"<tr> "+
							"<td align='justify'>3. Los usuarios de LA APLICACION podrán en todo momento acceder, rectificar y cancelar los "+
								"datos incluidos en el formulario de registro (\"Mi cuenta\").<br> <br> </td> "+
							"</tr> "+
						"</table> "+
						"</body>";
		
		// Passing the markup as a string avoids the percent-encoding that loadData would need for
		// '%' and the many accented characters; UTF-8 names their charset.
		wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
	
		// Returning the inflated root lets the framework attach it; the WebView keeps showing the
		// loaded page without further calls from this class.
		return view;
	}
}
