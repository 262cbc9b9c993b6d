/*
 * Builds an editable detail form for one rural property held as an ImovelAR and fills it from that
 * object. Construction runs in the same order as the Brasil detail form: help ID, then building
 * and laying out the components, then setting the field values. This form has no Nirf field, so
 * only area and share share the row below location. The getters give the host window the title,
 * icon, help topic, the first focused field and an editable state.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Aba Imóvel Explorado (detalhe)
 */
public class PainelAbaDadosImovelExteriorDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Property whose attributes fill the fields; assigned once in the constructor and must not be
	 * null, since each getter call on it below would then throw NullPointerException.
	 */
	private ImovelAR imovel = null;

	private JAutoCompleteEditCodigo campoCodigo;

	private JAutoCompleteEditCodigo campoCondicaoExploracao;

	private JEditValor campoArea;

	private JEditAlfa campoLocalizacao;

	private JEditAlfa campoNome;

	private JEditValor campoParticipacao;

	private JPanel painelDados;

	private JLabel rotuloArea;

	private JLabel rotuloCodigo;

	private JLabel rotuloCondicao;

	private JLabel rotuloLocalizacao;

	private JLabel rotuloNome;

	private JLabel rotuloParticipacao;

	private JLabel rotuloTitulo;

	public PainelAbaDadosImovelExteriorDetalhe(ImovelAR imovel) {
		super();

		PlataformaPPGD.getPlataforma().setHelpID(this, getHelpId());

		// Must run before the values are set below, because every campo field stays null until
		// inicializarComponentes creates it.
		inicializarComponentes();

		this.imovel = imovel;

		// Six values, one per field; no Nirf value is read here.
		campoCodigo.setInformacao(this.imovel.getCodigo());
		campoNome.setInformacao(this.imovel.getNome());
		campoLocalizacao.setInformacao(this.imovel.getLocalizacao());
		campoArea.setInformacao(this.imovel.getArea());
		campoParticipacao.setInformacao(this.imovel.getParticipacao());
		campoCondicaoExploracao.setInformacao(this.imovel.getCondicaoExploracao());
	}

	@Override
	public final void abrirAjuda() {
		AppWindowController.exibirAjuda(HelpTopics.nomePainelDadosImovel);
	}

	@Override
	public final JComponent getComponenteFoco() {
		// The code field is the topmost in the form, so focus starts at the first row.
		return campoCodigo;
	}

	@Override
	public final ImageIcon getIcone() {
		return Alertas.carregarIcone("/icones/png40px/AR_dados_imovel.png");
	}

	@Override
	public final String getTitulo() {
		return "Dados do Imóvel Explorado";
	}

	@Override
	public final boolean isAjudaDisponivel() {
		return true;
	}

	@Override
	public final String getHelpId() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/"
				+ "Dados do Imóvel Explorado";
	}

	@Override
	public final boolean isSomenteLeitura() {
		return false;
	}

	/**
	 * Same two-level GroupLayout structure as the Brasil form, without the Nirf label and field.
	 */
	private void inicializarComponentes() {
		rotuloTitulo = new JLabel();
		painelDados = new JPanel();
		rotuloCodigo = new JLabel();
		campoCodigo = new JAutoCompleteEditCodigo();
		rotuloNome = new JLabel();
		campoNome = new JEditAlfa();
		rotuloLocalizacao = new JLabel();
		campoLocalizacao = new JEditAlfa();
		rotuloArea = new JLabel();
		campoArea = new JEditValor();
		rotuloParticipacao = new JLabel();
		campoParticipacao = new JEditValor();
		rotuloCondicao = new JLabel();
		campoCondicaoExploracao = new JAutoCompleteEditCodigo();

		this.setBackground(new Color(241, 245, 249));
		this.setForeground(new Color(255, 255, 255));

		rotuloTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		rotuloTitulo.setForeground(new Color(0, 74, 106));
		rotuloTitulo.setText("Dados do Imóvel Explorado");

		painelDados.setBackground(new Color(255, 255, 255));
		painelDados.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		rotuloCodigo.setFont(FontesUtil.FONTE_NORMAL);
		rotuloCodigo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloCodigo.setLabelFor(campoCodigo);
		rotuloCodigo.setText("Código da atividade");

		rotuloNome.setFont(FontesUtil.FONTE_NORMAL);
		rotuloNome.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloNome.setLabelFor(campoNome);
		rotuloNome.setText("Nome");

		rotuloLocalizacao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloLocalizacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloLocalizacao.setText("Localização");

		rotuloArea.setFont(FontesUtil.FONTE_NORMAL);
		rotuloArea.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloArea.setText("Área (ha)");

		rotuloParticipacao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloParticipacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloParticipacao.setText("Participação (%)");

		rotuloCondicao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloCondicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloCondicao.setLabelFor(campoCondicaoExploracao);
		rotuloCondicao.setText("Condição de exploração");

		GroupLayout painelDadosLayout = new GroupLayout(painelDados);
		painelDados.setLayout(painelDadosLayout);
		// Horizontally, the area field (132 px) and the share field (105 px) sit 71 px apart, a
		// 308 px row that fits well inside the 659 px width of the code, name and location fields.
		painelDadosLayout
				.setHorizontalGroup(painelDadosLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								painelDadosLayout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												painelDadosLayout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(campoCodigo,
																GroupLayout.PREFERRED_SIZE, 659,
																GroupLayout.PREFERRED_SIZE)
														.add(rotuloCodigo)
														.add(campoNome, GroupLayout.DEFAULT_SIZE,
																659, Short.MAX_VALUE).add(rotuloNome)
														.add(campoLocalizacao,
																GroupLayout.DEFAULT_SIZE, 659,
																Short.MAX_VALUE)
														.add(rotuloLocalizacao)
														.add(
																painelDadosLayout
																		.createSequentialGroup()
																		.add(
																				painelDadosLayout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								rotuloArea)
																						.add(
																								campoArea,
																								GroupLayout.PREFERRED_SIZE,
																								132,
																								GroupLayout.PREFERRED_SIZE))
																		.add(71, 71, 71)
																		.add(
																				painelDadosLayout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								campoParticipacao,
																								GroupLayout.PREFERRED_SIZE,
																								105,
																								GroupLayout.PREFERRED_SIZE)
																						.add(
																								rotuloParticipacao)))
														.add(
																GroupLayout.TRAILING,
																painelDadosLayout
																		.createParallelGroup(
																				GroupLayout.LEADING)
																		.add(
																				campoCondicaoExploracao,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.add(rotuloCondicao)))
										.addContainerGap()));

		// Forces the four full-width fields to one common width, so the condition field, added at
		// its default size, lines up with the 659 px code field.
		painelDadosLayout.linkSize(new Component[] {campoCodigo, campoCondicaoExploracao,
				campoLocalizacao, campoNome}, GroupLayout.HORIZONTAL);

		// Vertically, the area and share labels share a baseline 1 px above their fields. In the
		// non-resizable group, the share field may stretch to the row height while the area field
		// stays at its preferred height. The final gap takes any extra height.
		painelDadosLayout
				.setVerticalGroup(painelDadosLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								painelDadosLayout
										.createSequentialGroup().addContainerGap().add(rotuloCodigo)
										.add(2, 2, 2).add(campoCodigo, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(rotuloNome)
										.add(2, 2, 2).add(campoNome, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(rotuloLocalizacao)
										.add(1, 1, 1).add(campoLocalizacao,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(
												painelDadosLayout.createParallelGroup(
														GroupLayout.BASELINE).add(rotuloArea).add(
														rotuloParticipacao)).add(1, 1, 1).add(
												painelDadosLayout.createParallelGroup(
														GroupLayout.LEADING, false).add(
														campoParticipacao, GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(campoArea, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED).add(rotuloCondicao)
										.add(2, 2, 2).add(campoCondicaoExploracao,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addContainerGap(
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Accessible names let assistive tools announce each field; they are the only name source
		// for the location, area and share fields, whose labels are not linked with setLabelFor.
		campoCodigo.getAccessibleContext().setAccessibleName("Código da atividade");
		campoNome.getAccessibleContext().setAccessibleName("Nome");
		campoLocalizacao.getAccessibleContext().setAccessibleName("Localização");
		campoArea.getAccessibleContext().setAccessibleName("Área (em hectares)");
		campoParticipacao.getAccessibleContext().setAccessibleName("Participação");
		campoCondicaoExploracao.getAccessibleContext().setAccessibleName("Condição exploração");

		// Outer layout: painelDados keeps its preferred size while the trailing gaps absorb extra
		// width and height, so the form does not stretch with the window.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(
						layout.createSequentialGroup().addContainerGap().add(
								layout.createParallelGroup(GroupLayout.LEADING).add(painelDados,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).add(rotuloTitulo)).addContainerGap(
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(rotuloTitulo).addPreferredGap(
						LayoutStyle.RELATED).add(painelDados, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

}
