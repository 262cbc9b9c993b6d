/*
 * Shows the legal limits on incentive deductions and a table of the donations that count toward
 * them, built from one declaration. The public constructor first runs initComponents, which lays
 * out two HTML labels, a table backed by a DefaultTableModel with ten empty rows, a grouped column
 * header and an OK button. preencher then clears those rows, takes the tax from the complete model
 * to compute the 6% and 3% limits, adds one row per donation code with a positive deductible total
 * and one for direct ECA donations, and rewrites the second label with the totals. Only the second
 * label and the table depend on the declaration; the first label's text is fixed at construction
 * apart from the exercise year.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.ColumnGroup;
import classes.ExercicioUtil;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemLimiteDeducaoIncentivo;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.negocio.Valor;

/**
 * Panel with the deduction-limit texts and a two-column donations table titled "DOAÇÕES"; built
 * for a declaration, the second label and the table carry that declaration's values.
 */
public class PainelLimiteDeducaoIncentivo extends javax.swing.JPanel
{
    private static final long serialVersionUID = 1L;

    private JButton okButton;
    /**
     * preencher casts this table's model back to DefaultTableModel, so the model set in
     * initComponents must stay of that class.
     */
    private JTable table;
    private JScrollPane tableScroll;
    private JLabel limitLabel;
    /**
     * Written twice: initComponents sets generic text, then preencher replaces it entirely with
     * the declaration's figures; limitLabel keeps its first text.
     */
    private JLabel donationsLabel;

    /**
     * The constructor is private; the public constructor calls it before filling the panel with a
     * declaration's values.
     */
    private PainelLimiteDeducaoIncentivo()
    {
        ItemLimiteDeducaoIncentivo testItem = new ItemLimiteDeducaoIncentivo();
        initComponents();
    }

    /** Limite conjunto das deduções de incentivo: 6% do imposto pela tabela progressiva. */
    private static final BigDecimal PERCENTUAL_INCENTIVOS = new BigDecimal("0.06");
    /** Limite das doações ao ECA feitas na própria declaração: 3% do mesmo imposto. */
    private static final BigDecimal PERCENTUAL_ECA_DECLARACAO = new BigDecimal("0.03");
    /** Códigos das doações incentivadas da ficha Doações Efetuadas. */
    private static final String[] CODIGOS_INCENTIVADOS = { "40", "41", "42", "43", "44" };

    /**
     * The panel filled from the declaration: the texts carry the declaration's totals and limits,
     * and the table has one row per kind of incentivised donation made.
     */
    public PainelLimiteDeducaoIncentivo(DeclaracaoIRPF declaracao) {
        // this() creates table and donationsLabel, which preencher reads, so this call must come
        // first.
        this();
        preencher(declaracao);
    }

    /**
     * Fills the table and the donations text. For each code in CODIGOS_INCENTIVADOS it walks every
     * donation, sums the deductible part of those with that code and adds a row if the sum is
     * positive; then it adds the gross ECA total the same way. The running total shown in item a)
     * therefore includes the ECA amount. Example: tax 10,000.00 gives limits 600.00 and 300.00.
     */
    private void preencher(DeclaracaoIRPF declaracao) {
        BigDecimal imposto = declaracao.getModeloCompleta().getImposto().getConteudo();
        // RoundingMode.DOWN truncates to cents and never rounds up: a tax of 1,234.56 gives
        // 74.0736, shown as 74.07, and 37.0368, shown as 37.03 for the 3% limit.
        BigDecimal limiteGlobal = imposto.multiply(PERCENTUAL_INCENTIVOS).setScale(2, RoundingMode.DOWN);
        BigDecimal limiteEca = imposto.multiply(PERCENTUAL_ECA_DECLARACAO).setScale(2, RoundingMode.DOWN);
        javax.swing.table.DefaultTableModel modelo = (javax.swing.table.DefaultTableModel) table.getModel();
        // Removes the ten empty rows created in initComponents, so the table holds only the rows
        // added below.
        modelo.setRowCount(0);
        BigDecimal total = BigDecimal.ZERO;
        // Rows follow the order of CODIGOS_INCENTIVADOS, not the order in which the donations were
        // entered; there is at most one row per code.
        for (String codigo : CODIGOS_INCENTIVADOS) {
            BigDecimal valor = BigDecimal.ZERO;
            // The row label falls back to the code itself and is replaced by the description of
            // the last matching donation; with no match the value stays zero and no row is added.
            String especie = codigo;
            for (Doacao d : declaracao.getDoacoes().itens()) {
                if (codigo.equals(d.getCodigo().naoFormatado())) {
                    // Each donation adds paid minus non-deductible, floored at zero, so it can
                    // never lower the sum. Example: paid 500.00 with 120.00 non-deductible adds
                    // 380.00; paid 100.00 with 150.00 non-deductible adds 0.
                    valor = valor.add(d.getValorPago().getConteudo().subtract(d.getParcelaNaoDedutivel().getConteudo()).max(BigDecimal.ZERO));
                    especie = d.getCodigo().getDescricaoDefault();
                }
            }
            // Codes whose sum is zero get no row and add nothing to the total.
            if (valor.signum() > 0) {
                adicionarLinha(modelo, especie, valor);
                total = total.add(valor);
            }
        }
        // The gross ECA total feeds the row and the total; the net value is read only to work out
        // the amount carried to the next exercise.
        BigDecimal eca = declaracao.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().getConteudo();
        BigDecimal ecaDeduzida = declaracao.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido().getConteudo();
        if (eca.signum() > 0) {
            adicionarLinha(modelo, "Estatuto da Criança e do Adolescente - doações diretamente na declaração", eca);
            total = total.add(eca);
        }
        // The carried-over amount is gross minus net ECA, floored at zero: gross 400.00 and net
        // 300.00 give 100.00. The exercise named for it is the numeric exercise year plus one.
        donationsLabel.setText("<html>De acordo com os dados da sua declaração, o total das doações:"
                + "<br>a) é R$ " + formatar(total) + " e o limite legal de 6% é R$ " + formatar(limiteGlobal)
                + ", já incluídos os valores relativos à alínea b;"
                + "<br>b) com base no Estatuto da Criança e do Adolescente, realizadas entre 1º/1/" + ExercicioUtil.getAnoExercicio()
                + " e 30/4/" + ExercicioUtil.getAnoExercicio() + ", é de R$ " + formatar(eca) + ", o limite legal de 3% é R$ "
                + formatar(limiteEca) + " e o valor excedente que será passível de dedução no exercício de "
                + (ExercicioUtil.getAnoExercicioNumerico() + 1) + " é de R$ " + formatar(eca.subtract(ecaDeduzida).max(BigDecimal.ZERO))
                + ".</html>");
    }

    /**
     * Cells hold JLabel objects rather than plain values, with the amount right-aligned; the
     * default renderer for Object cells set in initComponents receives these labels as cell
     * values.
     */
    private static void adicionarLinha(javax.swing.table.DefaultTableModel modelo, String especie, BigDecimal valor) {
        JLabel rotuloValor = new JLabel(formatar(valor));
        rotuloValor.setHorizontalAlignment(JLabel.RIGHT);
        modelo.addRow(new Object[] { new JLabel(especie), rotuloValor });
    }

    /**
     * Both the table cells and the label text go through this, so amounts appear in the same
     * format as Valor fields elsewhere.
     */
    private static String formatar(BigDecimal valor) {
        Valor v = new Valor();
        v.setConteudo(valor);
        return v.formatado();
    }

    /**
     * Creates and lays out the components and builds the column model; it leaves the table with
     * ten empty rows for preencher to clear.
     */
    private void initComponents() {

        okButton = new JButton();
        limitLabel = new JLabel();
        donationsLabel = new JLabel();
        tableScroll = new JScrollPane();
        table = new JTable();
    	
        setBackground(new java.awt.Color(241, 245, 249));
        setPreferredSize(new java.awt.Dimension(688, 308));

        okButton.setText("OK");
        okButton.addActionListener(new OkListener(this));
        
        // The year comes from ExercicioUtil when the panel is built; the next exercise is that
        // numeric year plus one.
        limitLabel.setText(
        		"<html>"
        		+ "As deduções relativas ao Estatuto da Criança e do Adolescente, ao Incentivo à Cultura, ao Incentivo à Atividade"
        		+ " Audiovisual, ao Incentivo ao Desporto e ao Estatuto do Idoso, em conjunto, não podem exceder a 6 % do "
        		+ "valor do imposto devido. Respeitado o limite global acima, as deduções relativas às doações com base no "
        		+ "Estatuto da Criança e do Adolescente realizadas entre 1º/1/" + ExercicioUtil.getAnoExercicio() + " e 30/4/" + ExercicioUtil.getAnoExercicio() + " "
        		+ "não podem exceder a 3% do valor do imposto devido, observando-se que "
        		+ "eventual excesso desta parcela, relativamente aos limites de 6% e de 3%, "
        		+ "será passível de dedução no exercício de " + (ExercicioUtil.getAnoExercicioNumerico() + 1) + ". "
        		+ "Para mais informações, consulte o <Ajuda>.</html>");

        // Replaced in full by preencher, which repeats this wording with the computed amounts in
        // place of the lettered masks.
        donationsLabel.setText(
        		"<html>De acordo com os dados da sua declaração, o total "
        	    + "das doações:"
        	    + "<br>a) é R$  kk.kkk.kkk.kkk,kk e o limite legal de 6% é "
        	    + "R$ vv.vvv.vvv.vvv,vv, já incluídos os valores relativos à alínea ?b?;"
        	    + "<br>b) com base no Estatuto da Criança e do Adolescente, realizadas entre 1º/1/" + ExercicioUtil.getAnoExercicio() + " e "
        	    + "30/4/" + ExercicioUtil.getAnoExercicio() + ", é de R$  kk.kkk.kkk.kkk,kk, o limite legal de 3% é "
        	    + "R$ vv.vvv.vvv.vvv,vv e o valor excedente que será passível de dedução no exercício de "
        	    + (ExercicioUtil.getAnoExercicioNumerico() + 1) + " é de R$ zz.zzz.zzz.zzz,zz.</html>");
        
        // Two model columns, 0 for the donation kind and 1 for its amount; the headers actually
        // shown are the ones set on the TableColumns further down.
        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] { new Object[2], new Object[2], new Object[2], new Object[2], new Object[2], new Object[2], new Object[2], new Object[2], new Object[2], new Object[2] }, 
            new String[] { "Espécie", "Valor (R$)" }));
            tableScroll.setViewportView(table);
        
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The three texts and the table share one column of preferred width 664 that can grow; the
        // OK button sits 321 pixels from the left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
            addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
            addContainerGap().
            addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(limitLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
            .addComponent(donationsLabel, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
            .addComponent(tableScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)))
        .addGroup(layout.createSequentialGroup().addGap(321, 321, 321).addComponent(okButton)))
        .addContainerGap()));
        // The table's height is fixed at 193; the stretchable gap above OK takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
            addContainerGap().
            addComponent(limitLabel).
            addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
            addComponent(donationsLabel).
            addGap(18, 18, 18).
            addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
            addComponent(okButton).
            addContainerGap()));        
        // The column model is replaced after setModel and its columns are built by hand below; the
        // header is created from this new model, so it must follow this line.
        table.setColumnModel(new classes.DeductionColumnModel());        
        table.setTableHeader(new classes.DeductionTableHeader (table.getColumnModel()));
        // The cast holds because the column model was set to a DeductionColumnModel just above.
        classes.DeductionColumnModel dcm = (classes.DeductionColumnModel) table.getColumnModel();
        javax.swing.table.TableColumn species;
        species = new javax.swing.table.TableColumn(0);
        species.setHeaderValue("<html><center><b>Espécie</b></center></html>");
        // Only the kind column gets a preferred width; the amount column keeps the default.
        species.setPreferredWidth(300);
        dcm.addColumn(species);
        javax.swing.table.TableColumn value;
        value = new javax.swing.table.TableColumn(1);
        value.setHeaderValue("<html><center><b>Valor (R$)</b></center></html>");
        dcm.addColumn(value);
        // Both columns go into one ColumnGroup, giving the table a header with DOAÇÕES spanning
        // Espécie and Valor (R$).
        ColumnGroup g_donations = null;
        g_donations = new ColumnGroup("<html><center><b>DOAÇÕES</b></center></html>");
        g_donations.add(dcm.getColumn(0));
        g_donations.add(dcm.getColumn(1));
        dcm.addColumnGroup(g_donations);
        // The renderer is given this panel and applies to every cell whose column class resolves
        // to Object.
        table.setDefaultRenderer(Object.class, new DeductionCellRenderer(this));
    }

    // Fecha o diálogo que contém este painel.
    void okButtonActionPerformed(ActionEvent event) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

}
