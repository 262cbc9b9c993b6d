/*
 * Shows the consolidated totals of one cash foreign-currency record. A title sits over a bordered
 * white box, where a "Valores em Reais" heading tops a column holding the capital-gain and tax-due
 * editors, each beside its label. initComponents builds and lays out every component. The
 * DadoEspecie constructor then hands the record's capital-gain and tax values to the two editors,
 * while the no-argument constructor leaves them without data. PainelGCMEEspecieDetalhe creates
 * this panel as its "Consolidação da Moeda" tab.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.moedaestrangeira.especie.DadoEspecie;

public class PainelGCMEEspecieConsolidacao extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds the layout only, so both value editors stay without data.
	 */
	public PainelGCMEEspecieConsolidacao() {
		initComponents();
	}

	/**
	 * initComponents must run first because the two editor fields are null until it assigns them.
	 * Then dados.getGanhoCapital() and dados.getImposto() go to their editors through
	 * setInformacao. A null dados throws NullPointerException at the first getter.
	 */
	public PainelGCMEEspecieConsolidacao(DadoEspecie dados) {
		initComponents();
		ganhoCapitalValor.setInformacao(dados.getGanhoCapital());
		impostoValor.setInformacao(dados.getImposto());
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Every component is created before any is configured, because the layout code below
        // refers to all of them through the fields declared at the end of the class.
        tituloLabel = new JLabel();
        valoresPanel = new JPanel();
        ganhoCapitalLabel = new JLabel();
        impostoLabel = new JLabel();
        valoresLabel = new JLabel();
        ganhoCapitalValor = new JEditValor();
        impostoValor = new JEditValor();

        //======== this ========
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        //---- tituloLabel ----
        tituloLabel.setBackground(new Color(0, 0, 0));
        tituloLabel.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        tituloLabel.setForeground(new Color(0, 74, 106));
        tituloLabel.setText("Dados Consolidados");

        //======== valoresPanel ========
        {
            valoresPanel.setBackground(new Color(255, 255, 255));
            valoresPanel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

            //---- ganhoCapitalLabel ----
            ganhoCapitalLabel.setFont(FontesUtil.FONTE_NORMAL);
            ganhoCapitalLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
            ganhoCapitalLabel.setText("Ganho de Capital");
            // The one-pixel bottom matte border draws a rule under each label across the label
            // column's stretched width, and the imposto label repeats it so both rows look alike.
            ganhoCapitalLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

            //---- impostoLabel ----
            impostoLabel.setFont(FontesUtil.FONTE_NORMAL);
            impostoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
            impostoLabel.setText("Imposto Devido");
            impostoLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

            //---- valoresLabel ----
            valoresLabel.setFont(FontesUtil.FONTE_NORMAL);
            valoresLabel.setText("Valores em Reais");

            // Horizontal layout: the labels form a left column with a preferred width of 389 and
            // no maximum, so extra width goes to them. The value column to the right is a
            // non-resizable group whose editors prefer 142 and stretch to the group's width, so
            // both editors and the heading share one width.
            GroupLayout valoresPanelLayout = new GroupLayout(valoresPanel);
            valoresPanel.setLayout(valoresPanelLayout);
            valoresPanelLayout.setHorizontalGroup(
                valoresPanelLayout.createParallelGroup()
                    .add(GroupLayout.TRAILING, valoresPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(valoresPanelLayout.createParallelGroup()
                            .add(ganhoCapitalLabel, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
                            .add(impostoLabel, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(valoresPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(impostoValor, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                            .add(ganhoCapitalValor, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                            .add(valoresLabel))
                        .addContainerGap())
            );
            // Vertical layout: heading, a related gap, then each row aligned TRAILING so a label's
            // bottom edge and its rule meet the editor's bottom. A fixed 13-pixel gap separates
            // the two rows, and the bottom gap absorbs any extra height.
            valoresPanelLayout.setVerticalGroup(
                valoresPanelLayout.createParallelGroup()
                    .add(valoresPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(valoresLabel)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(valoresPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(ganhoCapitalValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(ganhoCapitalLabel))
                        .add(13, 13, 13)
                        .add(valoresPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(impostoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(impostoLabel))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        //---- ganhoCapitalValor ----
        ganhoCapitalValor.getAccessibleContext().setAccessibleName("Ganho de Capital em reais");

        //---- impostoValor ----
        impostoValor.getAccessibleContext().setAccessibleName("Imposto Devido em reais");

        // The value box stretches to the panel's width while the title keeps its preferred width.
        // Vertically both keep their preferred heights and the bottom gap takes the rest, so the
        // content stays at the top.
        GroupLayout thisLayout = new GroupLayout(this);
        setLayout(thisLayout);
        thisLayout.setHorizontalGroup(
            thisLayout.createParallelGroup()
                .add(thisLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(thisLayout.createParallelGroup()
                        .add(valoresPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(tituloLabel))
                    .addContainerGap())
        );
        thisLayout.setVerticalGroup(
            thisLayout.createParallelGroup()
                .add(thisLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(tituloLabel)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(valoresPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Editors for the two totals; only the DadoEspecie constructor gives them data.
     */
    private JEditValor ganhoCapitalValor;
    private JEditValor impostoValor;
    private JLabel tituloLabel;
    private JLabel ganhoCapitalLabel;
    private JLabel impostoLabel;
    private JLabel valoresLabel;
    private JPanel valoresPanel;
    // JFormDesigner - End of variables declaration//GEN-END:variables
}
