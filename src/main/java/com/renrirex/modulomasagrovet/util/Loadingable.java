/*
 * Two-step work for LoadViewTask: a background step, then a UI-thread step.
 */
package com.renrirex.modulomasagrovet.util;

public interface Loadingable
{
    public void TareaEnSegundoPlano();
    public void TareaPostSegundoPlano();
}
