/*
 * Runs a calculator screen. onCreateView inflates the layout, hides the host activity's header
 * buttons, titles the header and sends every key to onClick. onClick maps each button id to a
 * token. Digits and the point build the number in the display. Any other token first passes the
 * typed number to CalculatorBrain as its operand, then asks it to perform the token and shows the
 * formatted result. The typing flag is shared by both branches: it decides whether a digit appends
 * or starts a new number, and whether an operator must push the display value first.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.CalculatorBrain;

import android.icu.text.DecimalFormat;

/**
 * The fragment is its own click listener, so all keys go through onClick.
 */
public class CalcuMatematica extends BaseFragment implements View.OnClickListener {
	
    /**
     * Tested with String.contains, so any one-character token from this set counts as number
     * input. Multi-character tokens such as "MC" or "+/-" never match.
     */
    private static final String DIGITS = "0123456789.";

    private EditText mCalculatorDisplay;
    /**
     * True after the first digit or point of a number. It is set false again once an operator has
     * consumed that number.
     */
    private Boolean userIsInTheMiddleOfTypingANumber = false;
    private CalculatorBrain mCalculatorBrain;
    /**
     * Formats every result from CalculatorBrain before it is shown.
     */
    DecimalFormat df = new DecimalFormat("@#########");
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	View root = inflater.inflate(R.layout.calcu_matematica, container, false);
    	// The typeface is applied only to the header title.
    	Typeface tf =  Typeface.createFromAsset(getActivity().getAssets(),"HelveticaLTStd-BoldCond_0.otf");
    	
    	// Changes the host activity's shared header, so this screen hides its side buttons.
    	mActivity.rightButtom.setVisibility(View.INVISIBLE);
    	mActivity.rightButtom2.setVisibility(View.INVISIBLE);
    	mActivity.leftButtom.setVisibility(View.INVISIBLE);
    	mActivity.txtTitulo.setText("Matem\u00e1tica");
    	mActivity.txtTitulo.setTypeface(tf);
    	mActivity.txtTitulo.setTextSize(20);
    	
        mCalculatorBrain = new CalculatorBrain();
        mCalculatorDisplay = (EditText) root.findViewById(R.id.txtResultado);
        
        df.setMinimumFractionDigits(0);
        df.setMinimumIntegerDigits(1);
        df.setMaximumIntegerDigits(9);
        
        // Every key in the layout needs this registration, or its clicks never reach onClick.
        root.findViewById(R.id.btn0).setOnClickListener(this);
        root.findViewById(R.id.btn1).setOnClickListener(this);
        root.findViewById(R.id.btn2).setOnClickListener(this);
        root.findViewById(R.id.btn3).setOnClickListener(this);
        root.findViewById(R.id.btn4).setOnClickListener(this);
        root.findViewById(R.id.btn5).setOnClickListener(this);
        root.findViewById(R.id.btn6).setOnClickListener(this);
        root.findViewById(R.id.btn7).setOnClickListener(this);
        root.findViewById(R.id.btn8).setOnClickListener(this);
        root.findViewById(R.id.btn9).setOnClickListener(this);
        
        root.findViewById(R.id.btnDecimal).setOnClickListener(this);
        root.findViewById(R.id.btnIgual).setOnClickListener(this);
        root.findViewById(R.id.btnSumar).setOnClickListener(this);
        root.findViewById(R.id.btnRestar).setOnClickListener(this);
        root.findViewById(R.id.btnMultiplicar).setOnClickListener(this);
        root.findViewById(R.id.btnDividir).setOnClickListener(this);
        
        root.findViewById(R.id.btnPorcentaje).setOnClickListener(this);
        root.findViewById(R.id.btnRaiz).setOnClickListener(this);
        root.findViewById(R.id.btnSigno).setOnClickListener(this);
        root.findViewById(R.id.btnC).setOnClickListener(this);
        root.findViewById(R.id.btnMC).setOnClickListener(this);
        root.findViewById(R.id.btnMmas).setOnClickListener(this);
        root.findViewById(R.id.btnMmenos).setOnClickListener(this);
        root.findViewById(R.id.btnMR).setOnClickListener(this);
    	
    	
    	return root;
    }
    

    @Override
    public void onClick(View v) {
        String buttonPressed = "";

        // A view id not listed here leaves buttonPressed empty. "".contains gives true, so it
        // falls into the digit branch.
        switch (v.getId()) { 
            case R.id.btn0: buttonPressed = "0"; break;
            case R.id.btn1: buttonPressed = "1"; break;
            case R.id.btn2: buttonPressed = "2"; break;
            case R.id.btn3: buttonPressed = "3"; break;
            case R.id.btn4: buttonPressed = "4"; break;
            case R.id.btn5: buttonPressed = "5"; break;
            case R.id.btn6: buttonPressed = "6"; break;
            case R.id.btn7: buttonPressed = "7"; break;
            case R.id.btn8: buttonPressed = "8"; break;
            case R.id.btn9: buttonPressed = "9"; break;
            
            case R.id.btnDecimal: buttonPressed = "."; break;
            
            case R.id.btnMC: buttonPressed = "MC"; break;
            case R.id.btnMmas: buttonPressed = "M+"; break;
            case R.id.btnMmenos: buttonPressed = "M-"; break;
            case R.id.btnMR: buttonPressed = "MR"; break;

            case R.id.btnSumar: buttonPressed = "+"; break;
            case R.id.btnRestar: buttonPressed = "-"; break;
            case R.id.btnMultiplicar: buttonPressed = "*"; break; 
            case R.id.btnDividir: buttonPressed = "/"; break;
            
            case R.id.btnIgual: buttonPressed = "="; break;
            
            case R.id.btnC: buttonPressed = "C"; break;
            case R.id.btnSigno: buttonPressed = "+/-"; break;
            case R.id.btnRaiz: buttonPressed = "raiz"; break;
            case R.id.btnPorcentaje: buttonPressed = "%"; break;
        }

        if (DIGITS.contains(buttonPressed)) {
            if (userIsInTheMiddleOfTypingANumber) {
                // A second point in the same number is ignored, which keeps the text parseable by
                // Double.parseDouble.
                if (buttonPressed.equals(".") && mCalculatorDisplay.getText().toString().contains(".")) {
                    //no hace nada
                } else {
                    mCalculatorDisplay.append(buttonPressed);
                }
            } else {
                // Starting a number with "." shows "0." rather than a bare point.
                if (buttonPressed.equals(".")) { //caso especial si se presiona solo "." solas
                    mCalculatorDisplay.setText("0" + buttonPressed);
                } else {
                    mCalculatorDisplay.setText(buttonPressed);
                }
                userIsInTheMiddleOfTypingANumber = true;
            }
        } else { // cuando es un operador

            // The display is parsed only while a number is being typed. Two operators in a row
            // pass no new operand and reuse the brain's state.
            if (userIsInTheMiddleOfTypingANumber) {
                mCalculatorBrain.setOperand(Double.parseDouble(mCalculatorDisplay.getText().toString()));
                userIsInTheMiddleOfTypingANumber = false;
            }

            mCalculatorBrain.performOperation(buttonPressed);           
            // When the formatted result equals the string "0,0", the display shows plain "0".
            if("0,0".equals(df.format(mCalculatorBrain.getResult()))){
            	mCalculatorDisplay.setText("0");
            }else{
            	// Commas from the formatter are turned into points, so typed digits can be
            	// appended to the shown text and still parse as a double.
            	mCalculatorDisplay.setText(df.format(mCalculatorBrain.getResult()).replace(",", "."));
            }
            
        }
    }

}
