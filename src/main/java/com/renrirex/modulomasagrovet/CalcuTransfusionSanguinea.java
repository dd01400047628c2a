/*
 * Blood-transfusion calculator screen for two species groups (equine, or canine and feline), with
 * the weight entered in kilograms or pounds. Species and unit buttons set two selector fields. The
 * activity's shared generic button triggers onClick, which checks the inputs, builds a results
 * dialog, runs validaCampos and then realizarCalculo, and fills the dialog labels. validaCampos
 * parses the five fields into the double fields, realizarCalculo turns those into formatted
 * strings, and onClick reads the strings, so these steps must run in that order. Equine results
 * are shown in litres and canine/feline results in millilitres.
 */
package com.renrirex.modulomasagrovet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.text.DecimalFormat;

public class CalcuTransfusionSanguinea extends BaseFragment implements View.OnClickListener {
	
	private Button btnEquinos, btnCaninosFelinos, btnKilogramos, btnLibras, btnAdmiracion, btnCerrarDialogo;
	
	/**
	 * Species selector: 0 for equine, 1 for canine/feline. The unit selector eleccion2 is 0 for
	 * kilograms and 1 for pounds. Both start at 0.
	 */
	int eleccion = 0, eleccion2 = 0; 
	/**
	 * Parsed inputs written by validaCampos and read by realizarCalculo; peso stays in the entered
	 * unit, while pesoEnKg holds kilograms in both unit branches.
	 */
	double pesoEnKg = 0, peso = 0, perdida = 0, donante = 0, actual = 0, deseado = 0;
	/**
	 * Results written by realizarCalculo as two-decimal strings with a dot separator and read by
	 * onClick to fill the dialog; cMinima2, cDeseada2, v6 and v7 are only computed for
	 * canine/feline.
	 */
	String sPerdida = "0", cMinima = "0", cMinima2 = "0", cDeseada = "0", cDeseada2 = "0", v1 = "0", v2 = "0", v3 = "0"; 
	String v4 = "0", v5 = "0", v6 = "0", v7 = "0";
	
	private TextView lblPesoAnimal, lblPerdida, lblDonante, lblActual, lblDeseado;
	private EditText txtPesoAnimal, txtPerdida, txtDonante, txtActual, txtDeseado;
	private LinearLayout linearSubtitulo1, linearSubtitulo2, linearF5, linearF6, linearF7;
	private TextView lblResultado1, lblResultado2, lblResultado3, lblResultado4, lblResultado5, lblResultado6, lblDescripcionFinal;
	/**
	 * The pattern gives exactly two decimals with no grouping; the separator follows the default
	 * locale, which is why every format call swaps commas for dots before the strings are parsed
	 * back or shown.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	private Dialog dialogResultado;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.calcu_transfusion_sanguinea, container, false);
		
		// Hides the activity's side buttons and shows the shared generic button, which is turned
		// into this screen's calculate button below.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		
		mActivity.txtTitulo.setText("Transfusión sanguínea");
		
		btnEquinos = (Button) view.findViewById(R.id.btnEquinos);
		btnCaninosFelinos = (Button) view.findViewById(R.id.btnCaninosFelinos);
		btnKilogramos = (Button) view.findViewById(R.id.btnKilogramos);
		btnLibras = (Button) view.findViewById(R.id.btnLibras);
		btnAdmiracion = (Button) view.findViewById(R.id.btnAdmiracion);
		
		lblPesoAnimal = (TextView) view.findViewById(R.id.lblPesoAnimal);
		lblPerdida = (TextView) view.findViewById(R.id.lblPerdida);
		lblDonante = (TextView) view.findViewById(R.id.lblDonante);
		lblActual = (TextView) view.findViewById(R.id.lblActual);
		lblDeseado = (TextView) view.findViewById(R.id.lblDeseado);
		
		txtPesoAnimal = (EditText) view.findViewById(R.id.txtPesoAnimal);
		txtPerdida = (EditText) view.findViewById(R.id.txtPerdida);
		txtDonante = (EditText) view.findViewById(R.id.txtDonante);
		txtActual = (EditText) view.findViewById(R.id.txtActual);
		txtDeseado = (EditText) view.findViewById(R.id.txtDeseado);
		
		// Condensed font for the input labels, loaded from the app assets each time the view is
		// created.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf"); 
		
		lblPesoAnimal.setTypeface(font);
		lblPerdida.setTypeface(font);
		lblDonante.setTypeface(font);
		lblActual.setTypeface(font);
		lblDeseado.setTypeface(font);
		
		btnEquinos.setOnClickListener(this);
		btnCaninosFelinos.setOnClickListener(this);
		btnKilogramos.setOnClickListener(this);
		btnLibras.setOnClickListener(this);
		btnAdmiracion.setOnClickListener(this);
		
		
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
		// The generic button belongs to the activity, so its clicks arrive here under
		// R.id.btnGenerico alongside this layout's own buttons.
		mActivity.btnGenerico.setOnClickListener(this);
		
				
		return view;
	}
	
	@Override
    public void onClick(View v) {
                
        switch (v.getId())
        {
        
        	case R.id.btnAdmiracion:
        		
        		// Resets species and unit to equine and kilograms before opening the disclaimer
        		// screen.
        		eleccion = 0;
        		eleccion2 = 0;
        		mActivity.pushFragments("Principal", new DisclaimerTransfusionSanguinea(), true, true);
				
        		break;
        	
        	case R.id.btnEquinos:
        		
        		eleccion = 0;
        		// Only the selector value and the two buttons' over/out images change; the entered
        		// values stay, but the next calculation applies the new species limits.
        		btnEquinos.setBackgroundResource(R.drawable.equinos_over);
        		btnCaninosFelinos.setBackgroundResource(R.drawable.caninosyfelinos_out);
        		
        		break;
        		
        	case R.id.btnCaninosFelinos:
        		
        		eleccion = 1;
        		btnEquinos.setBackgroundResource(R.drawable.equinos_out);
        		btnCaninosFelinos.setBackgroundResource(R.drawable.caninosyfelinos_over);
        		
        		break;
        		
        	case R.id.btnKilogramos:
        		
        		// The unit choice only changes how validaCampos reads the weight; the other four
        		// fields are percentages and are unaffected.
        		eleccion2 = 0;
        		btnKilogramos.setBackgroundResource(R.drawable.tskg_over);
        		btnLibras.setBackgroundResource(R.drawable.tslibras_out);
        		
        		break;
        		
        	case R.id.btnLibras:
        		
        		eleccion2 = 1;
        		btnKilogramos.setBackgroundResource(R.drawable.tskg_out);
        		btnLibras.setBackgroundResource(R.drawable.tslibras_over);
        		
        		break;
        		
        	case R.id.btnGenerico:
        		
        		// Stays true unless the canine/feline-in-kilograms precheck below rejects the
        		// weight; every other species/unit combination leaves the range checks to
        		// validaCampos.
        		boolean pesoEnRango = true;
        		
        		if (eleccion == 1 && eleccion2 == 0) {
        			
        			try
        			{
        				// Unparseable text counts as out of range here, so non-numeric but
        				// non-empty text shows the generic limit message rather than the
        				// blank-field one.
        				float pesoanimalito = Float.parseFloat(txtPesoAnimal.getText().toString());
        				if (pesoanimalito >= 1 && pesoanimalito <= 50)
        					pesoEnRango = true;
        				else
        					pesoEnRango = false;
        			}
        			catch(NumberFormatException nfe)
        			{
        			     pesoEnRango = false;
        			}
        		        			
        		
        		}
        			
        		
        		// Blank fields are tested before pesoEnRango is used, so an empty weight shows the
        		// blank-field message even though the precheck above also failed on it.
        		if(txtPesoAnimal.getText().length() != 0 && txtPerdida.getText().length() != 0 && 
        				txtDonante.getText().length() != 0 && txtActual.getText().length() != 0 && 
        				txtDeseado.getText().length() != 0) {
        			
        			if(pesoEnRango) {
        			
        				// validaCampos shows its own message on failure, so nothing else happens
        				// here when it returns false.
        				if(this.validaCampos()) {
        					
        					/*Dialog con resultados...*/
        					dialogResultado = new Dialog(this.getActivity());
        					// A fresh dialog is built for every calculation; it is not cancelable,
        					// so the back key does not close it and only the close button below
        					// dismisses it.
        					dialogResultado.requestWindowFeature(Window.FEATURE_NO_TITLE);
        					dialogResultado.setContentView(R.layout.dialog_resultados_transfusion_sanguinea);
        					dialogResultado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        					dialogResultado.setCancelable(false);
        					
        					// These rows must be looked up before realizarCalculo runs, because it
        					// calls ocultaFilas on them and they would still be null on the first
        					// calculation.
        					linearSubtitulo1 = (LinearLayout) dialogResultado.findViewById(R.id.layoutFila0);
        					linearSubtitulo2 = (LinearLayout) dialogResultado.findViewById(R.id.layoutFila4);
        					linearF5 = (LinearLayout) dialogResultado.findViewById(R.id.layoutFila5);
        					linearF6 = (LinearLayout) dialogResultado.findViewById(R.id.layoutFila6);
        					linearF7 = (LinearLayout) dialogResultado.findViewById(R.id.layoutFila7);
        					
        					// Both fonts are loaded from the assets again on every calculation.
        					final Typeface fontBold = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf"); 
        					final Typeface font = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        					
        					TextView tvResultado = (TextView) dialogResultado.findViewById(R.id.lblResultado);
        					TextView tvTitulo = (TextView) dialogResultado.findViewById(R.id.lblTitulo);
        					TextView tvDescripcion1 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion1);
        					TextView tvDescripcion2 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion2);
        					TextView tvDescripcion3 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion3);
        					TextView tvTitulo2 = (TextView) dialogResultado.findViewById(R.id.lblTitulo2);
        					TextView tvDescripcion4 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion4);
        					TextView tvDescripcion5 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion5);
        					TextView tvDescripcion6 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion6);
        					TextView tvDescripcionFinal = (TextView) dialogResultado.findViewById(R.id.lblDescripcionFinal);
        					
        					lblResultado1 = (TextView) dialogResultado.findViewById(R.id.lblResultado1);
        					lblResultado2 = (TextView) dialogResultado.findViewById(R.id.lblResultado2);
        					lblResultado3 = (TextView) dialogResultado.findViewById(R.id.lblResultado3);
        					lblResultado4 = (TextView) dialogResultado.findViewById(R.id.lblResultado4);
        					lblResultado5 = (TextView) dialogResultado.findViewById(R.id.lblResultado5);
        					lblResultado6 = (TextView) dialogResultado.findViewById(R.id.lblResultado6);
        					lblDescripcionFinal = (TextView) dialogResultado.findViewById(R.id.lblDescripcionFinal);
        					
        					btnCerrarDialogo = (Button) dialogResultado.findViewById(R.id.btnCerrarDialog);
        					
        					btnCerrarDialogo.setOnClickListener(new View.OnClickListener() {
        						@Override
        						public void onClick(View v) {
        							dialogResultado.dismiss();
        						
        						}
        					});
        					
        					tvResultado.setTypeface(fontBold);
        					tvTitulo.setTypeface(fontBold);
        					tvDescripcion1.setTypeface(font);
        					tvDescripcion2.setTypeface(font);
        					tvDescripcion3.setTypeface(font);
        					tvTitulo2.setTypeface(fontBold);
        					tvDescripcion4.setTypeface(font);
        					tvDescripcion5.setTypeface(font);
        					tvDescripcion6.setTypeface(font);
        					tvDescripcionFinal.setTypeface(font);
        					
        					// Fills the result strings and toggles the rows; the labels below read
        					// those strings, so this call must come before them.
        					this.realizarCalculo();
        					
        					// Equine: litres, three result rows, and a rate text built from v1 to
        					// v5.
        					if(eleccion == 0) {
        						
        					lblResultado1.setText(sPerdida + " L");
        					lblResultado2.setText(cMinima + " L");
        					lblResultado3.setText(cDeseada + " L");
        					lblDescripcionFinal.setText("Urgencias: Administrar hasta " + v1 + " L/h. Si puede esperar, administrar " + 
        							v2 + " - " + v3 + " L/h. \nMonitorear. Luego de 30 minutos incrementar gradualmente a " + v4 + 
        							" - " + v5 + " L/h.");
        					
        					lblResultado1.setTypeface(font);
        					lblResultado2.setTypeface(font);
        					lblResultado3.setTypeface(font);
        					lblDescripcionFinal.setTypeface(font);
        					
        					} else {
        						
        					// Canine/feline: millilitres; lblResultado4 repeats sPerdida, while
        					// lblResultado5 and lblResultado6 show the halved values cMinima2 and
        					// cDeseada2.
        					lblResultado1.setText(sPerdida + " mL");
        					lblResultado2.setText(cMinima + " mL");
        					lblResultado3.setText(cDeseada + " mL");
        					lblResultado4.setText(sPerdida + " mL");
        					lblResultado5.setText(cMinima2 + " mL");
        					lblResultado6.setText(cDeseada2 + " mL");
        					lblDescripcionFinal.setText("Urgencias: Administrar hasta " + v1 + " mL/h. Si puede esperar, administrar " + 
        							v2 + " - " + v3 + " mL/h. Monitorear. Luego de 30 minutos incrementar gradualmente a " + v4 + 
        							" - " + v5 + " mL/h. Mantener " + v6 + " - " + v7 + " mL/h en animales con riesgo de sobrecarga (p.e. cardíopatas). Ser más conservador en general en felinos. Culmina en no más de 4 h.");
        					
        					lblResultado1.setTypeface(font);
        					lblResultado2.setTypeface(font);
        					lblResultado3.setTypeface(font);
        					lblResultado4.setTypeface(font);
        					lblResultado5.setTypeface(font);
        					lblResultado6.setTypeface(font);
        					lblDescripcionFinal.setTypeface(font);
        					
        					}
        					dialogResultado.show();
 
        				}
        			} else {
        			
        				// Reached only from the canine/feline kilogram precheck, since pesoEnRango
        				// is set to false in no other case.
        				this.muestraMensaje("Error", "No esta dentro de los límites establecidos.");
        				
        			}
        		} else {
        			
        			this.muestraMensaje("Error", "No debe dejar campos en blanco");
        			
        		}
        		
        		break;
        }
	}
	
	/**
	 * Parses all five fields and checks them against the limits for the chosen species and unit.
	 * Every failure shows its own message and returns false, so callers show nothing further. Text
	 * that isn't a number gets the blank-field message.
	 */
	public Boolean validaCampos() {
		
		Boolean valido = true;
		
		// Empty fields are checked again here, so a direct call that skips onClick's check still
		// reports blanks.
		if(txtPesoAnimal.getText().length() != 0 && txtPerdida.getText().length() != 0 && 
				txtDonante.getText().length() != 0 && txtActual.getText().length() != 0 && 
				txtDeseado.getText().length() != 0) {
			
			try {
				// Pounds are converted at 0.45359 kg/lb, so 220 lb gives 99.79 kg; the range
				// checks below still test peso in the entered unit.
				if(eleccion2 == 1) {
				    
					peso = Double.parseDouble(txtPesoAnimal.getText().toString());
					pesoEnKg = peso * 0.45359;
				
				} else {
				
					peso = Double.parseDouble(txtPesoAnimal.getText().toString());
					pesoEnKg = peso;
			
				}
			
			
				// If any of these parses fails, the method returns before any range check, but
				// fields parsed before the failing one keep their new values.
				perdida = Double.parseDouble(txtPerdida.getText().toString());
				donante = Double.parseDouble(txtDonante.getText().toString());
				actual = Double.parseDouble(txtActual.getText().toString());
				deseado = Double.parseDouble(txtDeseado.getText().toString());
			} catch (NumberFormatException e) {
				
				this.muestraMensaje("Error", "No debe dejar campos en blanco");
				return(false);
			}
			
			// Checks run in a fixed order (weight, perdida, donante, actual not above perdida,
			// deseado), and only the first failure's message is shown.
			if(eleccion == 0) {
				
				if(eleccion2 == 0) {
					
					// Equine kilogram limits: 50 to 850 kg, with the hematocrit values from 30 to
					// 50 inclusive.
					if(peso >= 50 && peso <= 850) {
						
						if(perdida >= 30 && perdida <= 50) {
							
							if(donante >= 30 && donante <= 50) {
								
								// actual may equal perdida, which later yields a volume of zero.
								if(actual <= perdida) {
									
									if(deseado >= 30 && deseado <= 50) {
										
										valido = true;
										
									} else {
										
										this.muestraMensaje("Límite", "Límite de hematocritos es entre 30% y 50%");
										return(false);
										
									}
									
								} else {
									
									this.muestraMensaje("Límite", "Hematocrito actual no puede ser mayor al de antes de la perdida");
									return(false);
									
									
								}
								
								
								
							} else {
								
								this.muestraMensaje("Límite", "Límite de hematocritos es entre 30% y 50%");
								return(false);
								
							}
							
							
						} else {
							
							this.muestraMensaje("Límite", "Límite de hematocritos es entre 30% y 50%");
							return(false);
							
						}
						
					} else {
						
						this.muestraMensaje("Peso", "Límite de peso es entre 50 kg y 850 kg");
						return(false);
					}
					
				} else if(eleccion2 == 1) {
					
					// The pound limits of 110 to 1875 lb come to about 49.9 to 850.5 kg after
					// conversion.
					if(peso >= 110 && peso <= 1875) {
						
						if(perdida >= 30 && perdida <= 50) {
							
							if(donante >= 30 && donante <= 50) {
								
								if(actual <= perdida) {
									
									if(deseado >= 30 && deseado <= 50) {
										
										valido = true;
										
									} else {
										
										this.muestraMensaje("Límite", "Límite de hematocritos es entre 30% y 50%");
										return(false);
										
									}
									
									
								} else {
									
									this.muestraMensaje("Límite", "Hematocrito actual no puede ser mayor al de antes de la perdida");
									return(false);
									
								}
								
								
							} else {
								
								this.muestraMensaje("Límite", "Límite de hematocritos es entre 30% y 50%");
								
								return(false);
								
							}
							
							
						} else {
							
							this.muestraMensaje("Límite", "Límite de hematocritos es entre 30% y 50%");
							return(false);
							
						}
						
						
					} else {
						
						this.muestraMensaje("Peso", "Límite de peso es entre 110 lb y 1875 lb");
						return(false);
						
					}
				}
				
			} else if (eleccion == 1) {
				
				if(eleccion2 == 0) {
					
					// Canine/feline kilogram limits: 1 to 50 kg, with hematocrit values from 37 to
					// 57; onClick's precheck covers the same weight range with a generic message.
					if(peso >= 1 && peso <= 50) {
						
						if(perdida >= 37 && perdida <= 57) {
							
							if(donante >= 37 && donante <= 57) {
								
								if(actual <= perdida) {
									
									if(deseado >= 37 && deseado <= 57) {
										
										valido = true;
										
									} else {
										
										this.muestraMensaje("Límite", "Límite de hematocritos es entre 37% y 57%");
										return(false);
										
									}
									
									
								} else {
									
									this.muestraMensaje("Límite", "Hematocrito actual no puede ser mayor al de antes de la perdida");
									return(false);
									
								}
								
								
							} else {
								
								this.muestraMensaje("Límite", "Límite de hematocritos es entre 37% y 57%");
								
								return(false);
								
							}
							
							
						} else {
							
							this.muestraMensaje("Límite", "Límite de hematocritos es entre 37% y 57%");
							return(false);
							
						}
						
						
					} else {
						
						this.muestraMensaje("Peso", "Límite de peso es entre 1 kg y 50 kg");
						return(false);
						
					}
					
					
				} else if (eleccion2 == 1) {
					
					// The pound limits of 2 to 110 lb come to roughly 0.9 to 49.9 kg.
					if(peso >= 2 && peso <= 110) {
						
						if(perdida >= 37 && perdida <= 57) {
							
							if(donante >= 37 && donante <= 57) {
								
								if(actual <= perdida) {
									
									if(deseado >= 37 && deseado <= 57) {
										
										valido = true;
										
									} else {
										
										this.muestraMensaje("Límite", "Límite de hematocritos es entre 37% y 57%");
										return(false);
										
									}
									
									
								} else {
									
									this.muestraMensaje("Límite", "Hematocrito actual no puede ser mayor al de antes de la perdida");
									return(false);
									
								}
								
								
							} else {
								
								this.muestraMensaje("Límite", "Límite de hematocritos es entre 37% y 57%");
								
								return(false);
								
							}
							
							
						} else {
							
							this.muestraMensaje("Límite", "Límite de hematocritos es entre 37% y 57%");
							return(false);
							
						}
						
						
					} else {
						
						this.muestraMensaje("Peso", "Límite de peso es entre 2 lb y 110 lb");
						return(false);
						
					}
					
					
				}
				
				
			}
						
			
		} else {
			
			this.muestraMensaje("Error", "No debe dejar campos en blanco");
			return(false);
		}
		
		// Reaching this point means every check for the chosen species and unit passed.
		return valido;
	}
	
	
	/**
	 * Derives every displayed figure from the fields set by validaCampos. Rates scale linearly
	 * with pesoEnKg: equine in L/h, dividing by 62.35, 1000, 200, 100 and 50; canine/feline in
	 * mL/h, multiplying by 20, 2, 3, 5 and 10. For example, 400 kg equine gives 6.42, 0.40 - 2.00
	 * and 4.00 - 8.00.
	 */
	public void realizarCalculo() {
		
		double resultado;
		
		if(eleccion == 0) {
			
			v1 = df.format(pesoEnKg / 62.35).replace(",", ".");
			v2 = df.format(pesoEnKg / 1000).replace(",", ".");
			v3 = df.format(pesoEnKg / 200).replace(",", ".");
			v4 = df.format(pesoEnKg / 100).replace(",", ".");
			v5 = df.format(pesoEnKg / 50).replace(",", ".");
			
			// Equine hides both subtitle rows and rows 5 to 7; canine/feline shows all five.
			this.ocultaFilas(true, true, true, true, true);
			
		} else if (eleccion == 1) {
			
			v1 = df.format(pesoEnKg * 20).replace(",", ".");
			v2 = df.format(pesoEnKg * 2).replace(",", ".");
			v3 = df.format(pesoEnKg * 3).replace(",", ".");
			v4 = df.format(pesoEnKg * 5).replace(",", ".");
			v5 = df.format(pesoEnKg * 10).replace(",", ".");
			v6 = df.format(pesoEnKg * 2).replace(",", ".");
			v7 = df.format(pesoEnKg * 3).replace(",", ".");
			
			this.ocultaFilas(false, false, false, false, false);
			
		}
		
		if(eleccion == 0) {
			
			// Volume lost is the fractional hematocrit drop times 0.08 of the body weight: 400 kg
			// with perdida 40 and actual 30 gives 0.25 × 0.08 × 400 = 8.00 L. After validation,
			// perdida is at least 30, so the division never hits zero.
			resultado = ((perdida-actual)/perdida) * 0.08 * pesoEnKg;
			sPerdida = df.format(resultado).replace(",", ".");
			
		} else {
			
			// Same formula times 1000 for millilitres: 20 kg with perdida 40 and actual 30 gives
			// 400.00 mL.
			resultado = ((perdida-actual)/perdida) * 0.08 * pesoEnKg * 1000;
			sPerdida = df.format(resultado).replace(",", ".");
			
		}
		
		
		if(eleccion == 0) {
			
			// The minimum volume is 35% of the already rounded sPerdida string, so it inherits
			// that rounding; 8.00 gives 2.80.
			resultado = Double.parseDouble(sPerdida) * 0.35;
			cMinima = df.format(resultado).replace(",", ".");
			
		} else {
			
			resultado = (Double.parseDouble(sPerdida)) * 0.35;
			cMinima = df.format(resultado).replace(",", ".");
			// Halved from the rounded cMinima string, so 140.00 gives 70.00.
			cMinima2 = df.format(Double.parseDouble(cMinima)/2).replace(",", ".");
			
		}
		
		
		if(eleccion == 0) {
			
			// Scales sPerdida by perdida/donante, then divides by 1 minus the fraction by which
			// deseado exceeds perdida. With validated inputs that difference stays within ±0.2, so
			// the divisor lies between 0.8 and 1.2. With 8.00 L, perdida and donante both 40 and
			// deseado 40, the result is 8.00.
			resultado = Double.parseDouble(sPerdida) * perdida / donante / (1 - ((deseado/100)-(perdida/100)));
			cDeseada = df.format(resultado).replace(",", ".");
			
		} else {
			
			resultado = Double.parseDouble(sPerdida) * perdida / donante / (1 - ((deseado/100)-(perdida/100)));
			cDeseada = df.format(resultado).replace(",", ".");
			// For 400.00 mL with perdida and donante both 40 and deseado 50, this gives 400 / 0.9
			// = 444.44, and half of that is 222.22.
			cDeseada2 = df.format(Double.parseDouble(cDeseada)/2).replace(",", ".");
			
		}
				
	}
	
	/**
	 * Shows a one-button alert titled titulo; Aceptar only dismisses it, and every caller returns
	 * right after calling, so no code waits on the user's answer.
	 */
	public void muestraMensaje(String titulo, String mensaje) {
		
		AlertDialog.Builder builderMensaje1 = new AlertDialog.Builder(getActivity());
		
		builderMensaje1.setTitle(titulo);
		builderMensaje1.setMessage(mensaje);
    	builderMensaje1.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int id) {
			dialog.dismiss();
    			}
    	});
    			
    	builderMensaje1.create(); 
    	builderMensaje1.show();
		
	}
	
	
	/**
	 * Each true argument hides its row with GONE, which frees its layout space, and each false
	 * argument shows it; the row fields must already hold the dialog's views.
	 */
	public void ocultaFilas(Boolean subtitulo1, Boolean subtitulo2, Boolean f5, Boolean f6, Boolean f7) {
		
		if(subtitulo1) {		
			
			linearSubtitulo1.setVisibility(View.GONE);
			
		} else {
			
			linearSubtitulo1.setVisibility(View.VISIBLE);
			
		}
		
		if(subtitulo2) {		
			
			linearSubtitulo2.setVisibility(View.GONE);
			
		} else {
			
			linearSubtitulo2.setVisibility(View.VISIBLE);
			
		}
		
		if(f5) {		
			
			linearF5.setVisibility(View.GONE);
			
		} else {
			
			linearF5.setVisibility(View.VISIBLE);
			
		}
		
		if(f6) {		
			
			linearF6.setVisibility(View.GONE);
			
		} else {
			
			linearF6.setVisibility(View.VISIBLE);
			
		}
		
		if(f7) {		
			
			linearF7.setVisibility(View.GONE);
			
		} else {
			
			linearF7.setVisibility(View.VISIBLE);
			
		}
		
	}
		

}
