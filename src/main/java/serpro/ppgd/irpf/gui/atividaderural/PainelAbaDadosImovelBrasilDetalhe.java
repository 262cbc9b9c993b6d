/*
 * Builds an editable detail form for one Brazilian rural property and fills it from an
 * ImovelARBrasil. The constructor first registers the help ID. It then calls
 * inicializarComponentes to create the labels and edit fields and arrange them with two nested
 * GroupLayouts. Only after that does it hand each field the matching value read from the property,
 * because the fields are null until they are built. The overridden getters give the host window
 * the title, icon, help topic, the field that takes first focus and an editable state.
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
import serpro.ppgd.gui.xbeans.JEditNirf;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Aba Dados do Imóvel Explorado (detalhe)
 */
public class PainelAbaDadosImovelBrasilDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Property whose attributes fill the fields; assigned once in the constructor and must not be
	 * null, since each getter call on it below would then throw NullPointerException.
	 */
	private ImovelARBrasil imovel = null;

	private JAutoCompleteEditCodigo campoCodigo;

	private JAutoCompleteEditCodigo campoCondicaoExploracao;

	private JEditValor campoArea;

	private JEditAlfa campoLocalizacao;

	private JEditNirf campoNirf;

	private JEditAlfa campoNome;

	private JEditValor campoParticipacao;

	private JPanel painelDados;

	private JLabel rotuloArea;

	private JLabel rotuloCodigo;

	private JLabel rotuloCondicao;

	private JLabel rotuloLocalizacao;

	private JLabel rotuloNirf;

	private JLabel rotuloNome;

	private JLabel rotuloParticipacao;

	private JLabel rotuloTitulo;

	public PainelAbaDadosImovelBrasilDetalhe(ImovelARBrasil imovel) {
		super();

		// getHelpId is final and returns a constant, so calling it here, before the components
		// exist, yields the same value it would after construction.
		PlataformaPPGD.getPlataforma().setHelpID(this, getHelpId());

		// Must run before the values are set below, because every campo field stays null until
		// inicializarComponentes creates it.
		inicializarComponentes();

		this.imovel = imovel;

		// Each field receives the property's matching attribute; this form, unlike the exterior
		// one, also reads the Nirf value.
		campoCodigo.setInformacao(this.imovel.getCodigo());
		campoNome.setInformacao(this.imovel.getNome());
		campoLocalizacao.setInformacao(this.imovel.getLocalizacao());
		campoNirf.setInformacao(this.imovel.getNirf());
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
	 * Creates every label and field, styles the labels, lays the fields out in painelDados, sets
	 * accessible names, then lays out the panel itself as the title stacked over painelDados.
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
		rotuloNirf = new JLabel();
		campoNirf = new JEditNirf();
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
		// Only the code, name and condition labels are tied to their fields with setLabelFor; the
		// other fields rely on the accessible names set further down.
		rotuloCodigo.setLabelFor(campoCodigo);
		rotuloCodigo.setText("Código da atividade");

		rotuloNome.setFont(FontesUtil.FONTE_NORMAL);
		rotuloNome.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloNome.setLabelFor(campoNome);
		rotuloNome.setText("Nome");

		rotuloLocalizacao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloLocalizacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloLocalizacao.setText("Localização");

		rotuloNirf.setFont(FontesUtil.FONTE_NORMAL);
		rotuloNirf.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloNirf.setText("Nirf");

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
		// Horizontally, every row shares one leading-aligned column between container gaps. The
		// code field is fixed at 659 px, while name and location start at 659 and may grow. Nirf,
		// area and share sit side by side with fixed 68 and 71 px gaps, so that row takes 142 + 68
		// + 132 + 71 + 105 = 518 px.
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
																								rotuloNirf)
																						.add(
																								campoNirf,
																								GroupLayout.PREFERRED_SIZE,
																								142,
																								GroupLayout.PREFERRED_SIZE))
																		.add(68, 68, 68).add(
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
																								rotuloParticipacao)
																						.add(
																								campoParticipacao,
																								GroupLayout.PREFERRED_SIZE,
																								105,
																								GroupLayout.PREFERRED_SIZE)))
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
		// its default size, lines up with the 659 px code field instead of keeping its own
		// narrower preferred width.
		painelDadosLayout.linkSize(new Component[] {campoCodigo, campoCondicaoExploracao,
				campoLocalizacao, campoNome}, GroupLayout.HORIZONTAL);

		// Vertically, each label sits 2 px above its field (1 px for location), with related gaps
		// between rows. The Nirf, area and share labels share a baseline. Their fields go in a
		// non-resizable group where each may stretch, so the three come out equally tall. The
		// final gap takes any extra height.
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
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												painelDadosLayout.createParallelGroup(
														GroupLayout.BASELINE).add(rotuloNirf).add(
														rotuloParticipacao).add(rotuloArea))
										.add(2, 2, 2).add(
												painelDadosLayout
														.createParallelGroup(GroupLayout.LEADING,
																false)
														.add(campoParticipacao, GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE).add(campoArea,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE).add(campoNirf,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED).add(rotuloCondicao)
										.add(2, 2, 2).add(campoCondicaoExploracao,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addContainerGap(
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Accessible names let assistive tools announce each field; they are the only name source
		// for the location, Nirf, area and share fields, whose labels are not linked with
		// setLabelFor.
		campoCodigo.getAccessibleContext().setAccessibleName("Código da atividade");
		campoNome.getAccessibleContext().setAccessibleName("Nome");
		campoLocalizacao.getAccessibleContext().setAccessibleName("Localização");
		campoNirf.getAccessibleContext().setAccessibleName("Nirf");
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
