/*
 * Holds two DecimalValue operands, each set up with setCasasDecimais(9) at construction. Callers
 * fill them from text and then pass an operator character to compute, which hands the arithmetic
 * to the left operand's applyOperation.
 */
package serpro.ppgd.irpf.gui.util.calc;

import serpro.ppgd.irpf.DecimalValue;

public final class CalcEngine {
  private DecimalValue leftOperand = null;
  private DecimalValue rightOperand = null;

  public CalcEngine() {
    this.leftOperand = new DecimalValue();
    this.leftOperand.setCasasDecimais(9);

    this.rightOperand = new DecimalValue();
    this.rightOperand.setCasasDecimais(9);
  }

  public final void setLeftOperand(String value) {
    this.leftOperand.setConteudo(value);
  }

  public final void setRightOperand(String value) {
    this.rightOperand.setConteudo(value);
  }

  public final void clearLeftOperand() {
    this.leftOperand.clear();
  }

  /**
   * The result is whatever applyOperation returns for this operator and the current right operand.
   */
  public final DecimalValue compute(char operator) {
    DecimalValue leftOpAux = this.leftOperand;
    return leftOpAux.applyOperation(operator, this.rightOperand);
  }

}
