/*
 * Builds the calculator keypad panel: twenty-four CalcButton keys and one JLabel laid out on a
 * six-column, five-row GridBagLayout. The constructor first creates every component, then
 * configures and adds each one in its own block with text, tooltip, colour, font and a fresh
 * GridBagConstraints that gives its cell. The panel keeps no calculation state. Callers wire up
 * behaviour by passing one ActionListener to addButtonListener, which attaches it to every key,
 * and change the display through the label returned by getDisplayLabel. Digits, comma, sign
 * change, CE and the memory keys share a dark blue foreground, while the operators, AC, = and the
 * transfer key use a lighter blue.
 */
package serpro.ppgd.irpf.gui.util.calc;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A plain JPanel subclass whose work is all done in the constructor; it adds no painting or event
 * handling of its own, so key presses reach outside code only through the listener given to
 * addButtonListener.
 */
public class TecladoForm extends JPanel {
  private static final long serialVersionUID = 1L;

  /**
   * Each key field is assigned exactly once, in the constructor, before any configuration block
   * runs, so none is null once construction finishes.
   */
  private CalcButton clearAllButton;
  private CalcButton clearEntryButton;
  private CalcButton commaButton;
  private CalcButton divideButton;
  private CalcButton eightButton;
  private CalcButton equalsButton;
  private CalcButton fiveButton;
  private CalcButton fourButton;
  private CalcButton multiplyButton;
  private CalcButton nineButton;
  private CalcButton oneButton;
  private CalcButton sevenButton;
  private CalcButton sixButton;
  private CalcButton threeButton;
  private CalcButton twoButton;
  private CalcButton zeroButton;
  /**
   * The only component that is not a CalcButton; it gets no listener and is handed out by
   * getDisplayLabel so a caller can change its text.
   */
  private JLabel displayLabel;
  private CalcButton clearMemoryButton;
  private CalcButton recallMemoryButton;
  private CalcButton addButton;
  private CalcButton signChangeButton;
  private CalcButton memoryAddButton;
  private CalcButton memorySubtractButton;
  private CalcButton subtractButton;
  private CalcButton transferButton;

  /**
   * Runs in three phases: create all twenty-five components, set the panel's own background, size
   * and layout, then configure and add each component in a separate brace-scoped block. Every cell
   * is given explicitly through gridx and gridy, so the order of the add calls does not decide
   * placement, and blocks can be reordered without moving keys.
   */
  public TecladoForm() {
    super();
    // All components are created up front so each later block can refer to any field; moving a
    // creation below the block that configures it would throw a NullPointerException there.
    this.sevenButton = new CalcButton();
    oneButton = new CalcButton();
    fourButton = new CalcButton();
    zeroButton = new CalcButton();
    transferButton = new CalcButton();
    twoButton = new CalcButton();
    eightButton = new CalcButton();
    fiveButton = new CalcButton();
    threeButton = new CalcButton();
    nineButton = new CalcButton();
    commaButton = new CalcButton();
    sixButton = new CalcButton();
    subtractButton = new CalcButton();
    divideButton = new CalcButton();
    addButton = new CalcButton();
    multiplyButton = new CalcButton();
    memorySubtractButton = new CalcButton();
    clearMemoryButton = new CalcButton();
    memoryAddButton = new CalcButton();
    recallMemoryButton = new CalcButton();
    signChangeButton = new CalcButton();
    clearAllButton = new CalcButton();
    equalsButton = new CalcButton();
    clearEntryButton = new CalcButton();
    displayLabel = new JLabel();
    // The light blue background shows through the insets around every key and forms the gaps of
    // the keypad; setBorder(null) leaves the panel itself without a border.
    setBackground(new Color(220, 236, 244));
    setBorder(null);
    // Minimum and preferred sizes are both 275 by 200. Split over six columns and five rows, that
    // averages about 45 by 40 pixels per cell, and each key loses 4 pixels per axis of that to its
    // insets.
    setMinimumSize(new java.awt.Dimension(275, 200));
    setPreferredSize(new java.awt.Dimension(275, 200));
    // Cell map used by the blocks below, columns 0 to 5. Row 0 has the label in column 2 and the
    // transfer key over columns 3 to 5. Row 1 is 7 8 9 / MC AC. Row 2 is 4 5 6 X MR CE. Row 3 is 1
    // 2 3 - M- +/-. Row 4 is 0 over columns 0 and 1, then comma, +, M+ and =. Columns 0 and 1 of
    // row 0 hold nothing.
    setLayout(new GridBagLayout());
    {
      // Digit keys share this pattern: dark blue text, the digit as both label and tooltip, and a
      // plain 18-point font (style 0). If the named font is not installed, AWT falls back to a
      // default face and the key still renders.
      sevenButton.setForeground(new Color(0, 74, 106));
      sevenButton.setText("7");
      sevenButton.setToolTipText("7");
      sevenButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      // A new constraints object per component keeps settings from leaking between keys;
      // GridBagLayout copies the constraints when the component is added, so later edits to this
      // object would not move the key.
      GridBagConstraints sevenButtonConstraints = new GridBagConstraints();
      sevenButtonConstraints.gridx = 0;
      sevenButtonConstraints.gridy = 1;
      // fill BOTH stretches each key over its whole cell, so single-cell keys in a row share a
      // height and single-cell keys in a column share a width.
      sevenButtonConstraints.fill = GridBagConstraints.BOTH;
      // ipadx and ipady of 1 enlarge the key's own size request slightly beyond what the button
      // reports, on top of the insets.
      sevenButtonConstraints.ipadx = 1;
      sevenButtonConstraints.ipady = 1;
      // Weights of 1.0 in both directions split any space beyond the preferred size across columns
      // and rows; with all weights at zero, GridBagLayout would leave that space as a margin
      // around a centred grid.
      sevenButtonConstraints.weightx = 1.0;
      sevenButtonConstraints.weighty = 1.0;
      // Insets of 2 on each side leave 4 pixels between neighbouring keys and 2 pixels at the
      // panel's edge.
      sevenButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(sevenButton, sevenButtonConstraints);
    }
    {
      oneButton.setForeground(new Color(0, 74, 106));
      oneButton.setText("1");
      oneButton.setToolTipText("1");
      oneButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints oneButtonConstraints = new GridBagConstraints();
      // Digits follow the usual keypad order, 7 8 9 on row 1 down to 1 2 3 on row 3, so 1 sits at
      // column 0, row 3.
      oneButtonConstraints.gridx = 0;
      oneButtonConstraints.gridy = 3;
      oneButtonConstraints.fill = GridBagConstraints.BOTH;
      oneButtonConstraints.ipadx = 1;
      oneButtonConstraints.ipady = 1;
      oneButtonConstraints.weightx = 1.0;
      oneButtonConstraints.weighty = 1.0;
      oneButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(oneButton, oneButtonConstraints);
    }
    {
      fourButton.setForeground(new Color(0, 74, 106));
      fourButton.setText("4");
      fourButton.setToolTipText("4");
      fourButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints fourButtonConstraints = new GridBagConstraints();
      fourButtonConstraints.gridx = 0;
      fourButtonConstraints.gridy = 2;
      fourButtonConstraints.fill = GridBagConstraints.BOTH;
      fourButtonConstraints.ipadx = 1;
      fourButtonConstraints.ipady = 1;
      fourButtonConstraints.weightx = 1.0;
      fourButtonConstraints.weighty = 1.0;
      fourButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(fourButton, fourButtonConstraints);
    }
    {
      zeroButton.setForeground(new Color(0, 74, 106));
      zeroButton.setText("0");
      zeroButton.setToolTipText("0");
      zeroButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints zeroButtonConstraints = new GridBagConstraints();
      zeroButtonConstraints.gridx = 0;
      zeroButtonConstraints.gridy = 4;
      // gridwidth 2 makes 0 span columns 0 and 1 of row 4, the only wide digit key. The comma
      // takes column 2 of that row, so a wider span would overlap it.
      zeroButtonConstraints.gridwidth = 2;
      zeroButtonConstraints.fill = GridBagConstraints.BOTH;
      zeroButtonConstraints.ipadx = 1;
      zeroButtonConstraints.ipady = 1;
      zeroButtonConstraints.weightx = 1.0;
      zeroButtonConstraints.weighty = 1.0;
      zeroButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(zeroButton, zeroButtonConstraints);
    }
    {
      // The transfer key uses the lighter operator colour, and unlike the digits its tooltip is a
      // full sentence rather than a repeat of its text.
      transferButton.setForeground(new Color(27, 140, 194));
      transferButton.setText("Transportar");
      transferButton.setToolTipText("Tranportar valor para um campo númerico do Demonstrativo");
      transferButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints transferButtonConstraints = new GridBagConstraints();
      transferButtonConstraints.gridx = 3;
      transferButtonConstraints.gridy = 0;
      // Starting at column 3 of row 0, a width of 3 covers columns 3 to 5, above the operator,
      // memory and clear columns.
      transferButtonConstraints.gridwidth = 3;
      transferButtonConstraints.fill = GridBagConstraints.BOTH;
      transferButtonConstraints.ipadx = 1;
      transferButtonConstraints.ipady = 1;
      transferButtonConstraints.weightx = 1.0;
      transferButtonConstraints.weighty = 1.0;
      transferButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(transferButton, transferButtonConstraints);
    }
    {
      // Column 1 holds 8, 5 and 2 from row 1 to row 3; below 2, row 4 holds the right half of the
      // wide 0 key.
      twoButton.setForeground(new Color(0, 74, 106));
      twoButton.setText("2");
      twoButton.setToolTipText("2");
      twoButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints twoButtonConstraints = new GridBagConstraints();
      twoButtonConstraints.gridx = 1;
      twoButtonConstraints.gridy = 3;
      twoButtonConstraints.fill = GridBagConstraints.BOTH;
      twoButtonConstraints.ipadx = 1;
      twoButtonConstraints.ipady = 1;
      twoButtonConstraints.weightx = 1.0;
      twoButtonConstraints.weighty = 1.0;
      twoButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(twoButton, twoButtonConstraints);
    }
    {
      eightButton.setForeground(new Color(0, 74, 106));
      eightButton.setText("8");
      eightButton.setToolTipText("8");
      eightButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints eightButtonConstraints = new GridBagConstraints();
      eightButtonConstraints.gridx = 1;
      eightButtonConstraints.gridy = 1;
      eightButtonConstraints.fill = GridBagConstraints.BOTH;
      eightButtonConstraints.ipadx = 1;
      eightButtonConstraints.ipady = 1;
      eightButtonConstraints.weightx = 1.0;
      eightButtonConstraints.weighty = 1.0;
      eightButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(eightButton, eightButtonConstraints);
    }
    {
      fiveButton.setForeground(new Color(0, 74, 106));
      fiveButton.setText("5");
      fiveButton.setToolTipText("5");
      fiveButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints fiveButtonConstraints = new GridBagConstraints();
      fiveButtonConstraints.gridx = 1;
      fiveButtonConstraints.gridy = 2;
      fiveButtonConstraints.fill = GridBagConstraints.BOTH;
      fiveButtonConstraints.ipadx = 1;
      fiveButtonConstraints.ipady = 1;
      fiveButtonConstraints.weightx = 1.0;
      fiveButtonConstraints.weighty = 1.0;
      fiveButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(fiveButton, fiveButtonConstraints);
    }
    {
      // Column 2 holds 9, 6 and 3, with the comma below 3 in row 4.
      threeButton.setForeground(new Color(0, 74, 106));
      threeButton.setText("3");
      threeButton.setToolTipText("3");
      threeButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints threeButtonConstraints = new GridBagConstraints();
      threeButtonConstraints.gridx = 2;
      threeButtonConstraints.gridy = 3;
      threeButtonConstraints.fill = GridBagConstraints.BOTH;
      threeButtonConstraints.ipadx = 1;
      threeButtonConstraints.ipady = 1;
      threeButtonConstraints.weightx = 1.0;
      threeButtonConstraints.weighty = 1.0;
      threeButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(threeButton, threeButtonConstraints);
    }
    {
      nineButton.setForeground(new Color(0, 74, 106));
      nineButton.setText("9");
      nineButton.setToolTipText("9");
      nineButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints nineButtonConstraints = new GridBagConstraints();
      nineButtonConstraints.gridx = 2;
      nineButtonConstraints.gridy = 1;
      nineButtonConstraints.fill = GridBagConstraints.BOTH;
      nineButtonConstraints.ipadx = 1;
      nineButtonConstraints.ipady = 1;
      nineButtonConstraints.weightx = 1.0;
      nineButtonConstraints.weighty = 1.0;
      nineButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(nineButton, nineButtonConstraints);
    }
    {
      commaButton.setForeground(new Color(0, 74, 106));
      // The decimal key's text is a comma, not a dot, so anything comparing against this key's
      // text must expect ",".
      commaButton.setText(",");
      commaButton.setToolTipText("Vírgula");
      commaButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints commaButtonConstraints = new GridBagConstraints();
      commaButtonConstraints.gridx = 2;
      commaButtonConstraints.gridy = 4;
      commaButtonConstraints.fill = GridBagConstraints.BOTH;
      commaButtonConstraints.ipadx = 1;
      commaButtonConstraints.ipady = 1;
      commaButtonConstraints.weightx = 1.0;
      commaButtonConstraints.weighty = 1.0;
      commaButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(commaButton, commaButtonConstraints);
    }
    {
      sixButton.setForeground(new Color(0, 74, 106));
      sixButton.setText("6");
      sixButton.setToolTipText("6");
      sixButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints sixButtonConstraints = new GridBagConstraints();
      sixButtonConstraints.gridx = 2;
      sixButtonConstraints.gridy = 2;
      sixButtonConstraints.fill = GridBagConstraints.BOTH;
      sixButtonConstraints.ipadx = 1;
      sixButtonConstraints.ipady = 1;
      sixButtonConstraints.weightx = 1.0;
      sixButtonConstraints.weighty = 1.0;
      sixButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(sixButton, sixButtonConstraints);
    }
    {
      // Arithmetic operators use the lighter blue; their column, 3, runs / X - + from row 1 down
      // to row 4.
      subtractButton.setForeground(new Color(27, 140, 194));
      subtractButton.setText("-");
      subtractButton.setToolTipText("Subtrair");
      subtractButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints subtractButtonConstraints = new GridBagConstraints();
      subtractButtonConstraints.gridx = 3;
      subtractButtonConstraints.gridy = 3;
      subtractButtonConstraints.fill = GridBagConstraints.BOTH;
      subtractButtonConstraints.ipadx = 1;
      subtractButtonConstraints.ipady = 1;
      subtractButtonConstraints.weightx = 1.0;
      subtractButtonConstraints.weighty = 1.0;
      subtractButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(subtractButton, subtractButtonConstraints);
    }
    {
      divideButton.setForeground(new Color(27, 140, 194));
      divideButton.setText("/");
      divideButton.setToolTipText("Dividir");
      divideButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints divideButtonConstraints = new GridBagConstraints();
      divideButtonConstraints.gridx = 3;
      divideButtonConstraints.gridy = 1;
      divideButtonConstraints.fill = GridBagConstraints.BOTH;
      divideButtonConstraints.ipadx = 1;
      divideButtonConstraints.ipady = 1;
      divideButtonConstraints.weightx = 1.0;
      divideButtonConstraints.weighty = 1.0;
      divideButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(divideButton, divideButtonConstraints);
    }
    {
      addButton.setForeground(new Color(27, 140, 194));
      addButton.setText("+");
      addButton.setToolTipText("Somar");
      addButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints addButtonConstraints = new GridBagConstraints();
      addButtonConstraints.gridx = 3;
      addButtonConstraints.gridy = 4;
      addButtonConstraints.fill = GridBagConstraints.BOTH;
      addButtonConstraints.ipadx = 1;
      addButtonConstraints.ipady = 1;
      addButtonConstraints.weightx = 1.0;
      addButtonConstraints.weighty = 1.0;
      addButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(addButton, addButtonConstraints);
    }
    {
      multiplyButton.setForeground(new Color(27, 140, 194));
      // The multiply key's text is an upper-case X rather than a multiplication sign, so anything
      // comparing against this key's text must use "X".
      multiplyButton.setText("X");
      multiplyButton.setToolTipText("Multiplicar");
      multiplyButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints multiplyButtonConstraints = new GridBagConstraints();
      multiplyButtonConstraints.gridx = 3;
      multiplyButtonConstraints.gridy = 2;
      multiplyButtonConstraints.fill = GridBagConstraints.BOTH;
      multiplyButtonConstraints.ipadx = 1;
      multiplyButtonConstraints.ipady = 1;
      multiplyButtonConstraints.weightx = 1.0;
      multiplyButtonConstraints.weighty = 1.0;
      multiplyButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(multiplyButton, multiplyButtonConstraints);
    }
    {
      // Memory keys fill column 4, with MC, MR, M- and M+ from row 1 to row 4, all in the dark
      // blue of the digits.
      memorySubtractButton.setForeground(new Color(0, 74, 106));
      memorySubtractButton.setText("M-");
      memorySubtractButton.setToolTipText("Guardar valor com sinal negativo na memória");
      memorySubtractButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints memorySubtractButtonConstraints = new GridBagConstraints();
      memorySubtractButtonConstraints.gridx = 4;
      memorySubtractButtonConstraints.gridy = 3;
      memorySubtractButtonConstraints.fill = GridBagConstraints.BOTH;
      memorySubtractButtonConstraints.ipadx = 1;
      memorySubtractButtonConstraints.ipady = 1;
      memorySubtractButtonConstraints.weightx = 1.0;
      memorySubtractButtonConstraints.weighty = 1.0;
      memorySubtractButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(memorySubtractButton, memorySubtractButtonConstraints);
    }
    {
      clearMemoryButton.setForeground(new Color(0, 74, 106));
      clearMemoryButton.setText("MC");
      clearMemoryButton.setToolTipText("Limpar a memória");
      clearMemoryButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints clearMemoryButtonConstraints = new GridBagConstraints();
      clearMemoryButtonConstraints.gridx = 4;
      clearMemoryButtonConstraints.gridy = 1;
      clearMemoryButtonConstraints.fill = GridBagConstraints.BOTH;
      clearMemoryButtonConstraints.ipadx = 1;
      clearMemoryButtonConstraints.ipady = 1;
      clearMemoryButtonConstraints.weightx = 1.0;
      // This block sets weightx but not weighty, so weighty keeps its default of 0.0.
      // GridBagLayout takes a row's weight from the largest weighty in that row, and the other row
      // 1 keys use 1.0, so row 1 still grows with the panel and fill BOTH still stretches MC to
      // the row's height.
      clearMemoryButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(clearMemoryButton, clearMemoryButtonConstraints);
    }
    {
      memoryAddButton.setForeground(new Color(0, 74, 106));
      memoryAddButton.setText("M+");
      memoryAddButton.setToolTipText("Guardar valor com sinal positivo na memória");
      memoryAddButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints memoryAddButtonConstraints = new GridBagConstraints();
      memoryAddButtonConstraints.gridx = 4;
      memoryAddButtonConstraints.gridy = 4;
      memoryAddButtonConstraints.fill = GridBagConstraints.BOTH;
      memoryAddButtonConstraints.ipadx = 1;
      memoryAddButtonConstraints.ipady = 1;
      memoryAddButtonConstraints.weightx = 1.0;
      memoryAddButtonConstraints.weighty = 1.0;
      memoryAddButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(memoryAddButton, memoryAddButtonConstraints);
    }
    {
      recallMemoryButton.setForeground(new Color(0, 74, 106));
      recallMemoryButton.setText("MR");
      recallMemoryButton.setToolTipText("Recuperar valor da memória");
      recallMemoryButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints recallMemoryButtonConstraints = new GridBagConstraints();
      recallMemoryButtonConstraints.gridx = 4;
      recallMemoryButtonConstraints.gridy = 2;
      recallMemoryButtonConstraints.fill = GridBagConstraints.BOTH;
      recallMemoryButtonConstraints.ipadx = 1;
      recallMemoryButtonConstraints.ipady = 1;
      recallMemoryButtonConstraints.weightx = 1.0;
      recallMemoryButtonConstraints.weighty = 1.0;
      recallMemoryButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(recallMemoryButton, recallMemoryButtonConstraints);
    }
    {
      // Sign change shares column 5 with AC, CE and =, and like CE it uses the dark blue of the
      // digits rather than the operator blue.
      signChangeButton.setForeground(new Color(0, 74, 106));
      signChangeButton.setText("+/-");
      signChangeButton.setToolTipText("Mudar o sinal");
      signChangeButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints signChangeButtonConstraints = new GridBagConstraints();
      signChangeButtonConstraints.gridx = 5;
      signChangeButtonConstraints.gridy = 3;
      signChangeButtonConstraints.fill = GridBagConstraints.BOTH;
      signChangeButtonConstraints.ipadx = 1;
      signChangeButtonConstraints.ipady = 1;
      signChangeButtonConstraints.weightx = 1.0;
      signChangeButtonConstraints.weighty = 1.0;
      signChangeButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(signChangeButton, signChangeButtonConstraints);
    }
    {
      // AC sits at the top of column 5, above CE at row 2, +/- at row 3 and = at row 4.
      clearAllButton.setForeground(new Color(27, 140, 194));
      clearAllButton.setText("AC");
      clearAllButton.setToolTipText("Reiniciar conta");
      clearAllButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints clearAllButtonConstraints = new GridBagConstraints();
      clearAllButtonConstraints.gridx = 5;
      clearAllButtonConstraints.gridy = 1;
      clearAllButtonConstraints.fill = GridBagConstraints.BOTH;
      clearAllButtonConstraints.ipadx = 1;
      clearAllButtonConstraints.ipady = 1;
      clearAllButtonConstraints.weightx = 1.0;
      clearAllButtonConstraints.weighty = 1.0;
      clearAllButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(clearAllButton, clearAllButtonConstraints);
    }
    {
      // = takes the bottom-right cell, row 4 column 5, in the lighter operator blue.
      equalsButton.setForeground(new Color(27, 140, 194));
      equalsButton.setText("=");
      equalsButton.setToolTipText("Resultado");
      equalsButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints equalsButtonConstraints = new GridBagConstraints();
      equalsButtonConstraints.gridx = 5;
      equalsButtonConstraints.gridy = 4;
      equalsButtonConstraints.fill = GridBagConstraints.BOTH;
      equalsButtonConstraints.ipadx = 1;
      equalsButtonConstraints.ipady = 1;
      equalsButtonConstraints.weightx = 1.0;
      equalsButtonConstraints.weighty = 1.0;
      equalsButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(equalsButton, equalsButtonConstraints);
    }
    {
      clearEntryButton.setForeground(new Color(0, 74, 106));
      clearEntryButton.setText("CE");
      clearEntryButton.setToolTipText("Corrigir");
      clearEntryButton.setFont(new java.awt.Font("Roboto Medium", 0, 18));
      GridBagConstraints clearEntryButtonConstraints = new GridBagConstraints();
      clearEntryButtonConstraints.gridx = 5;
      clearEntryButtonConstraints.gridy = 2;
      clearEntryButtonConstraints.fill = GridBagConstraints.BOTH;
      clearEntryButtonConstraints.ipadx = 1;
      clearEntryButtonConstraints.ipady = 1;
      clearEntryButtonConstraints.weightx = 1.0;
      clearEntryButtonConstraints.weighty = 1.0;
      clearEntryButtonConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(clearEntryButton, clearEntryButtonConstraints);
    }
    {
      // The label uses the lighter blue, centred text and an etched border, set apart from the
      // flat keys around it.
      displayLabel.setForeground(new Color(27, 140, 194));
      displayLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // The initial text is "M"; nothing in this class changes it, so any update comes from code
      // holding the label returned by getDisplayLabel.
      displayLabel.setText("M");
      displayLabel.setBorder(BorderFactory.createEtchedBorder());
      GridBagConstraints displayLabelConstraints = new GridBagConstraints();
      // Column 2 of row 0 puts the label directly left of the transfer key; columns 0 and 1 of
      // that row stay empty.
      displayLabelConstraints.gridx = 2;
      displayLabelConstraints.gridy = 0;
      displayLabelConstraints.fill = GridBagConstraints.BOTH;
      // Only weighty is set, so the label's weightx stays 0.0. Column 2 still widens with the
      // panel because the 9, 6, 3 and comma keys carry weightx 1.0, and the label follows that
      // width through fill BOTH. With no ipad, its size request is just the label's own.
      displayLabelConstraints.weighty = 1.0;
      displayLabelConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      add(displayLabel, displayLabelConstraints);
    }
  }

  /**
   * Registers the one listener on all twenty-four keys and not on the label. Since a single
   * listener serves every key, it has to tell keys apart from the ActionEvent it receives, for
   * example by its source.
   */
  public final void addButtonListener(ActionListener listener) {
    zeroButton.addActionListener(listener);
    oneButton.addActionListener(listener);
    twoButton.addActionListener(listener);
    threeButton.addActionListener(listener);
    fourButton.addActionListener(listener);
    fiveButton.addActionListener(listener);
    sixButton.addActionListener(listener);
    sevenButton.addActionListener(listener);
    eightButton.addActionListener(listener);
    nineButton.addActionListener(listener);
    clearAllButton.addActionListener(listener);
    clearEntryButton.addActionListener(listener);
    divideButton.addActionListener(listener);
    equalsButton.addActionListener(listener);
    clearMemoryButton.addActionListener(listener);
    recallMemoryButton.addActionListener(listener);
    addButton.addActionListener(listener);
    signChangeButton.addActionListener(listener);
    memoryAddButton.addActionListener(listener);
    memorySubtractButton.addActionListener(listener);
    subtractButton.addActionListener(listener);
    multiplyButton.addActionListener(listener);
    transferButton.addActionListener(listener);
    commaButton.addActionListener(listener);
  }

  /**
   * Returns the label itself rather than a copy, so text set on it by a caller is what the panel
   * displays.
   */
  public final JLabel getDisplayLabel() {
    return displayLabel;
  }
}
