package com.renrirex.modulomasagrovet.util;

/**
 * The state behind CalcuMatematica's keys. Binary operators apply left to right with no
 * precedence; each result stays as the next operand. The memory keys act on the shown value.
 */
public class CalculatorBrain {
	private double operando = 0;
	private double operandoEnEspera = 0;
	private String operacionEnEspera = "";
	private double memoria = 0;
	/**
	 * True once an operand arrived after the last binary operator, so operators pressed in a row
	 * only replace the waiting one.
	 */
	private boolean operandoNuevo = false;

	public void setOperand(double operando) {
		this.operando = operando;
		operandoNuevo = true;
	}

	public double getResult() {
		return operando;
	}

	public void performOperation(String operacion) {
		switch (operacion) {
		case "MC": memoria = 0; break;
		case "M+": memoria += operando; break;
		case "M-": memoria -= operando; break;
		case "MR": setOperand(memoria); break;
		case "C":
			operando = 0;
			operandoEnEspera = 0;
			operacionEnEspera = "";
			operandoNuevo = false;
			break;
		case "+/-": setOperand(-operando); break;
		case "raiz": setOperand(Math.sqrt(operando)); break;
		case "%":
			setOperand(operacionEnEspera.isEmpty() ? operando / 100 : operandoEnEspera * operando / 100);
			break;
		case "=":
			operarEnEspera();
			operacionEnEspera = "";
			break;
		default:
			if (operandoNuevo) {
				operarEnEspera();
			}
			operacionEnEspera = operacion;
			operandoEnEspera = operando;
		}
	}

	private void operarEnEspera() {
		switch (operacionEnEspera) {
		case "+": operando = operandoEnEspera + operando; break;
		case "-": operando = operandoEnEspera - operando; break;
		case "*": operando = operandoEnEspera * operando; break;
		case "/": operando = operandoEnEspera / operando; break;
		}
		operandoNuevo = false;
	}
}
