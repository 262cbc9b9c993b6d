/*
 * Builds a Swing panel where the user picks an output action (view, PDF image or print) and either
 * the whole declaration or a set of section check boxes, then opens the declaration, removes blank
 * records, saves it and fills one Relatorio from the template relDeclaracao.jasper. Control
 * reaches imprimir through the static botaoOkActionPerformed, which maps the selected action radio
 * to a code and stops with a message when a non-zero mode has no box ticked. The modoImpressao
 * field, set through setModoImpressao, chooses the full path (0) or the partial path (1). Widget
 * fields are package-visible, so the static handlers at the end of the class read them directly.
 * imprimir and habilitarQuadros both read the declaration identifier, so a panel must be built
 * with one of the constructors that take it before either runs.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.CalculadoraVencimento;
import classes.Conectividade;
import classes.Relatorio;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.ConstantesGlobaisGUI;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Keeps every widget as a field so imprimir, habilitarQuadros and the static handlers can read the
 * selection after the panel is built; most check boxes drive one ficha report parameter of the
 * same subject in imprimir.
 */
public class PainelSelecaoTipoImpressaoNova extends JPanel{

	private static final long serialVersionUID = 1L;
	/**
	 * Chooses the report path in imprimir: 0, the default, builds the whole declaration, 1 builds
	 * only the ticked sections, and any other value makes imprimir stop after opening, cleaning
	 * and saving the declaration and showing the alert, with no report.
	 */
	int  modoImpressao=0;
	/**
	 * This flag is set to true at the start of each partial-mode print and is cleared by the
	 * first selected panel.
	 */
	private boolean primeiraImpressao=true;
	/**
	 * Declaration being printed. It stays null with the no-argument constructor, while imprimir,
	 * habilitarQuadros and the CPF setup all dereference it, so those need a panel built with one
	 * of the constructors that take an identifier.
	 */
	private IdentificadorDeclaracao identificadorDeclaracao = null;
	/**
	 * Set to true only by botaoCancelarActionPerformed and read through isCancelado; nothing in
	 * this class sets it back to false, so a panel reused after a cancel keeps reporting the
	 * cancellation.
	 */
	boolean cancelado=false;
	private ButtonGroup grupoTipo;
	private ButtonGroup grupoAcao;
	private JButton botaoAjuda;
	private JButton botaoCancelar;
	/**
	 * Package-visible, like the check boxes and radios below, so static methods and other classes
	 * in this package can reach them without getters.
	 */
	JButton botaoOk;
	JCheckBox checkAtividadeRuralBrasil;
	JCheckBox checkAtividadeRuralExterior;
	JCheckBox checkAlimentandos;
	JCheckBox checkBensDireitos;
	JCheckBox checkConjuge;
	JCheckBox checkContribuinte;
	JCheckBox checkDependentes;
	JCheckBox checkDividasOnus;
	JCheckBox checkDoacoesEfetuadas;
	JCheckBox checkDoacoesPartidos;
	JCheckBox checkEspolio;
	JCheckBox checkDoacoesECA;
	JCheckBox checkFundoInvestDependentes;
	JCheckBox checkFundoInvestTitular;
	JCheckBox checkGanhosCapital;
	JCheckBox checkGanhosCapitalMoeda;
	JCheckBox checkHerdeiros;
	JCheckBox checkImpostoPago;
	JCheckBox checkPagamentos;
	JCheckBox checkRendAcmDependentes;
	JCheckBox checkRendAcmTitular;
	JCheckBox checkRendIsentos;
	JCheckBox checkRendPFDependentes;
	JCheckBox checkRendPFTitular;
	JCheckBox checkRendPJDependentes;
	JCheckBox checkRendPJExigibilidadeDependentes;
	JCheckBox checkRendPJExigibilidadeTitular;
	JCheckBox checkRendPJTitular;
	JCheckBox checkRendTributacaoExclusiva;
	JCheckBox checkRendaVariavelDependentes;
	JCheckBox checkRendaVariavelTitular;
	JCheckBox checkResumo;
	JCheckBox checkSaida;
	/**
	 * Public and added to painelQuadros, so habilitarQuadros enables or disables it together with
	 * the section boxes; being ticked on its own also satisfies the Ok check in
	 * botaoOkActionPerformed.
	 */
	public JCheckBox selecionarTodos;
	private JEditCPF campoCpf;
	private JLabel labelCpf;
	private JLabel labelSelecaoOpcao;
	private JLabel labelSelecaoQuadros;
	private JPanel painelSelecao;
	private JScrollPane scrollQuadros;
	/**
	 * Container whose direct JCheckBox children habilitarQuadros toggles as a group; a box placed
	 * inside a nested panel here would be skipped by that loop, which only inspects direct
	 * children.
	 */
	JPanel painelQuadros;
	JRadioButton radioGerarPdf;
	JRadioButton radioImprimir;
	JRadioButton radioVisualizar;
	/**
	 * The full-declaration and partial radios share grupoTipo, so choosing one clears the other;
	 * neither is selected when the panel is first built.
	 */
	public JRadioButton radioPartesDeclaracao;
	public JRadioButton radioDeclaracaoCompleta;
	
	/**
	 * Only creates and lays out the widgets: no identifier, help ids, CPF value or radio and
	 * select-all listeners are set, and the section boxes stay enabled because habilitarQuadros is
	 * not called.
	 */
	public PainelSelecaoTipoImpressaoNova(){
		inicializarComponentes();
	}
	
	
	/**
	 * Components must exist before the help ids, CPF binding, disabling and listener wiring below
	 * can touch them, which is why inicializarComponentes runs first.
	 */
	public PainelSelecaoTipoImpressaoNova(IdentificadorDeclaracao identificador){		
		this.identificadorDeclaracao = identificador;
		inicializarComponentes();
		// The panel and the Ajuda button get the same help topic id through the platform.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Imprimir Declaração");
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Como fazer para.../Imprimir Declaração"); 		
		// The CPF field shows the declaration's CPF, and its focus component is disabled so the
		// value cannot be changed from this panel.
		campoCpf.setInformacao((Informacao) this.identificadorDeclaracao.getCpf());
		campoCpf.getComponenteFoco().setEnabled(false);
		// Section boxes start disabled; this call also fixes the visibility of the herdeiros,
		// saída and cônjuge boxes for this declaration.
		habilitarQuadros(false);		
		// These three listeners are attached only in this constructor, so a panel built with the
		// no-argument constructor reacts to none of these controls.
		radioDeclaracaoCompleta.addActionListener(new ListenerDeclaracaoCompleta(this));		
		radioPartesDeclaracao.addActionListener(new SelecaoTipoImpressaoCheckListener(this));
		selecionarTodos.addActionListener(new SelecaoTipoImpressaoSelectAllListener(this));
	}

	

	/**
	 * Enables or disables every JCheckBox directly inside painelQuadros, select-all included, then
	 * reapplies visibility rules that do not depend on b. Example: b false greys out all 34 boxes,
	 * while herdeiros and saída are shown or hidden from the identifier either way.
	 */
	private void habilitarQuadros(boolean b) {
		// Walks the components by index and filters with instanceof, so any non-checkbox added to
		// painelQuadros is left untouched.
		for (int i=0;i<painelQuadros.getComponentCount();i++){
			if (painelQuadros.getComponent(i) instanceof JCheckBox )
				((JCheckBox)painelQuadros.getComponent(i)).setEnabled(b);
		}
		// Visibility is recomputed on every call: herdeiros shows only for an espólio declaration
		// and saída only for a saída declaration; hidden boxes are still enabled or disabled by
		// the loop above.
		checkHerdeiros.setVisible(identificadorDeclaracao.isEspolio());
		checkSaida.setVisible(identificadorDeclaracao.isSaida());
		// The cônjuge box is always hidden; imprimir never reads it and sends fichaConjuge as
		// false in both paths, though botaoOkActionPerformed still counts it as a selection if it
		// is ticked.
		checkConjuge.setVisible(false);
	}
	
	/**
	 * Delegates all setup to the identifier constructor, then optionally changes the action
	 * choices.
	 */
	public PainelSelecaoTipoImpressaoNova(IdentificadorDeclaracao declaracao, boolean b) {
		this(declaracao);
		// When b is true the Imprimir radio is hidden and PDF is selected, which also clears the
		// default Visualizar choice because all three radios sit in grupoAcao.
		if (b){
			radioImprimir.setVisible(false);
			radioGerarPdf.setSelected(true);
		}
	}

	/**
	 * clientImpressao is handed unchanged to Relatorio. botaoOkActionPerformed supplies 1,
	 * 2 or 3 according to the chosen action.
	 */
	public final void imprimir(int clientImpressao) {
		// Path of the declaration file as a URL string, passed to Relatorio as its image path
		// argument.
		String assImagePath="";
		
		DeclaracaoIRPF dec;
		try {
			// getPathArquivoAsURL can throw MalformedURLException; on success the URL's string
			// form is used.
			assImagePath = identificadorDeclaracao.getPathArquivoAsURL().toString() ;
		} catch (MalformedURLException e1) {
			// With a malformed URL the image path becomes null and the method carries on, so the
			// report is still built without that path.
			assImagePath = null;
			e1.printStackTrace();
		}

		try {
			// Loads the declaration into the facade; a HashInvalidoException is handed to
			// AppWindowController.tratarErro and execution continues with whatever declaration the
			// facade then holds.
			IRPFFacade.abreDeclaracao(identificadorDeclaracao);
		} catch (HashInvalidoException e) {
			AppWindowController.tratarErro(e);
		}
		// dec is read from the facade rather than from abreDeclaracao, so the facade's current
		// declaration is what gets cleaned, saved and printed.
		dec = IRPFFacade.getInstancia().getDeclaracao();
		// Blank records are removed from every collection before any report data is read.
		dec.excluirRegistrosEmBrancoTodasColecoes();
		// Saving right after the cleanup means that printing also persists the removal of blank
		// records to the open declaration.
		IRPFFacade.getInstancia().salvarDeclaracaoAberta();
		// The alert is shown on every call, before the mode branch, including when modoImpressao
		// matches neither branch.
		Alertas.exibirAviso(this);

		// Full path: one Relatorio receives every section, and its output name comes from
		// Conectividade.montarNomeArquivo with the unformatted CPF, retif when the retificadora
		// field formats to 1 or origi otherwise, and declaracao.
		if (modoImpressao==0){
			
			//gerando parte completa========================================================================================================================

			Relatorio relCompleto = new Relatorio("Declaração", 
														 	  "relDeclaracao.jasper", 
														 	  assImagePath,
														 	  "/classe",
														 	  clientImpressao,
														 	 Conectividade.montarNomeArquivo(dec.getIdentificadorDeclaracao().getCpf().naoFormatado(),dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1")?"retif":"origi","declaracao",null));
			
			
			//carregando dados ============================================================================================================
			//Parametros básicos para criação do relatório básico
			relCompleto.adicionarParametro("PATH","");
			
			// decCompleta is the inverse of the flag: a complete declaration sends 0 and any other
			// sends 1. Example: isCompleta() true gives decCompleta=0; false gives decCompleta=1.
			if (identificadorDeclaracao.isCompleta())
				relCompleto.adicionarParametro("decCompleta", "0");
			else
				relCompleto.adicionarParametro("decCompleta", "1");
				
			// A fixed text value is sent under COTACAO_DOLAR, in both paths; it is not read from
			// the declaration.
			relCompleto.adicionarParametro("COTACAO_DOLAR", "3,3074");
			
			// dados da identificação do contribuinte ......................................
			CalculadoraVencimento.carregarContribuinte(relCompleto, dec, true);
			
			// carregarContribuinte above is the only loader in this path called with true as its
			// last argument; every loader from here on gets false, which matches the partial path,
			// where only the first selected section receives true.
			relCompleto.adicionarParametro("fichaContribuinte", "true");	
			// Each loader is followed by its ficha parameter set to true, so in this path every
			// listed section is switched on regardless of content, apart from the conditional ones
			// further down.
			CalculadoraVencimento.carregarDependentes(dec, relCompleto, false);// Dependentes ......................................
			
			relCompleto.adicionarParametro("fichaDependentes", "true");
			CalculadoraVencimento.carregarAlimentandos(dec, relCompleto, false);// Alimentandos ......................................
			
			relCompleto.adicionarParametro("fichaAlimentandos", "true");
			CalculadoraVencimento.carregarHerdeiros(dec, relCompleto, false);// Herdeiros ......................................
			
			
			relCompleto.adicionarParametro("fichaHerdeiros", "true");
			
			CalculadoraVencimento.carregarRendimentosPJTitular(relCompleto, dec, false);// Rendimentos PJ Titular  ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosTributaveisPJTitular", "true");
			CalculadoraVencimento.carregarRendimentosPJDependentes(dec, relCompleto, false); //Rendimentos PJ Dependentes  ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosTributaveisPJDependente", "true");
			CalculadoraVencimento.carregarRendimentosPJExigibilidadeTitular(relCompleto, dec, false); // Rendimentos PJ (com exibilidade) ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosPJComExigibilidadeTitular", "true");
			CalculadoraVencimento.carregarRendimentosPJExigibilidadeDependentes(dec, relCompleto, false); //Rendimentos PJ (com exibilidade) Dependentes ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosPJComExigibilidadeDependente", "true");
			CalculadoraVencimento.carregarRendimentosAcumuladosTitular(relCompleto, dec, false);				// Acumulados PJ Titular ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosAcmTitular", "true");
			CalculadoraVencimento.carregarRendimentosAcumuladosDependentes(dec, relCompleto, false);				// Acumulados Dependentes ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosAcmDependente", "true");
			CalculadoraVencimento.carregarRendimentosPFTitular(dec, relCompleto, false);  // RENDIMENTO PF TITULAR  ......................................
			
			relCompleto.adicionarParametro("fichaRendimentosTributaveisPFTitular", "true");
			
			// Each ...Vazia parameter carries the section's isVazio() result as the text true or
			// false, next to the ficha flag that switches the section on.
			relCompleto.adicionarParametro("fichaRendimentosTributaveisPFTitularVazia", Boolean.toString(dec.getRendPFTitular().isVazio()));
			CalculadoraVencimento.carregarRendimentosPFDependentes(dec, relCompleto, false); //	 RENDIMENTO PF DEPENDENTES  ......................................
			
			if (!dec.getRendPFDependente().todosCpfsPreenchidos())
			{
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependente", "false");
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteSemCPF","true");
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteVazia", Boolean.toString(dec.getRendPFDependente().isVazio()));
			}
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependente", "true");
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteSemCPF","false");
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteVazia", Boolean.toString(dec.getRendPFDependente().isVazio()));
			}
			
			// RENDIMENTOS ISENTOS. ......................................
			relCompleto.adicionarParametro("fichaRendimentosIsentosNaoTributaveis", "true");
			// Isentos sets both of its parameters before calling its loader, unlike most sections,
			// which load first.
			relCompleto.adicionarParametro("fichaRendIsentosVazia", Boolean.toString(dec.getRendIsentos().isVazio()));
			CalculadoraVencimento.carregarRendimentosIsentos(dec, relCompleto, false);
			CalculadoraVencimento.carregarRendimentosTributacaoExclusiva(dec, relCompleto, false); // RENDIMENTO TRIBUTADOS EXCLUSIVAMENTE. ......................................
			 
			relCompleto.adicionarParametro("fichaRendimentosSujTribExclusiva", "true");
			relCompleto.adicionarParametro("fichaRendTribVazia", Boolean.toString(dec.getRendTributacaoExclusiva().isVazio()));
			CalculadoraVencimento.carregarImpostoPago(dec, relCompleto, false); //	 Imposto pago / retido ......................................
			 
			relCompleto.adicionarParametro("fichaImpostoPago", "true");
			relCompleto.adicionarParametro("fichaImpostoPagoVazia", Boolean.toString(dec.getImpostoPago().isVazio()));
			CalculadoraVencimento.carregarPagamentos(dec, relCompleto, false); // Pagamentos. ......................................
			
			relCompleto.adicionarParametro("fichaPagamentos", "true");
			CalculadoraVencimento.carregarDoacoes(dec, relCompleto, false); // Doacoes. ......................................
			
			relCompleto.adicionarParametro("fichaDoacoes", "true");
			CalculadoraVencimento.carregarBensDireitos(dec, relCompleto, false); // Bens e Direitos. ......................................
			
			relCompleto.adicionarParametro("fichaBensDireitos", "true");
			CalculadoraVencimento.carregarDividasOnus(dec, relCompleto, false); // Dividas e Onus Reais. ......................................
			
			relCompleto.adicionarParametro("fichaDividasOnusReais", "true");

			// Cônjuge is switched off in this path without consulting any widget.
			relCompleto.adicionarParametro("fichaConjuge", "false");
			CalculadoraVencimento.carregarEspolio(dec, relCompleto, false); // Inventariante. ......................................
			
			relCompleto.adicionarParametro("fichaInventariante", "true");
			relCompleto.adicionarParametro("fichaEspolioVazia", Boolean.toString(dec.getEspolio().isVazio()));
			CalculadoraVencimento.carregarSaida(dec, relCompleto, false); //  SAIDA. ......................................
			
			relCompleto.adicionarParametro("fichaSaida", "true");
			relCompleto.adicionarParametro("fichaSaidaVazia", Boolean.toString(dec.getSaida().isVazio()));
			CalculadoraVencimento.carregarDoacoesEleitorais(dec, relCompleto, false);// Doacoes a partidos políticos e candidatos ......................................
			
			relCompleto.adicionarParametro("fichaDoacoesEleitorais", "true");
			
			// ATIVIDADE RURAL BRASIL =============================
			if (dec.getAtividadeRural().getBrasil().isVazio() 
					&& dec.getAtividadeRural().getBens().isBensBrasilVazio())
			{
				// Rural activity in Brasil is loaded only when its data or its Brasil bens are
				// non-empty; when both are empty only fichaARBrasil=false is sent and the three
				// Vazia subflags of the else branch are omitted.
				relCompleto.adicionarParametro("fichaARBrasil", "false");	
			}
			else
			{
			CalculadoraVencimento.carregarAtividadeRuralBrasil(dec, relCompleto, false); //ATIVIDADE RURAL BRASIL  ......................................
			CalculadoraVencimento.carregarDetalhesAtividadeRuralBrasil(dec, relCompleto, false); //ATIVIDADE RURAL BRASIL ......................................
			relCompleto.adicionarParametro("fichaARBrasil", "true");
			relCompleto.adicionarParametro("fichaARBrasilReceitasDespesasVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getReceitasDespesas().isVazio()));
			relCompleto.adicionarParametro("fichaARBrasilApuracaoResultadoVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getApuracaoResultado().isVazio()));
			relCompleto.adicionarParametro("fichaARBrasilMovimentacaoRebanhoVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getMovimentacaoRebanho().isVazio()));
			}
			// Same rule for the exterior: the exterior data and the exterior bens must both be
			// empty to skip loading and send fichaARExterior=false; the loading branch sends two
			// Vazia subflags instead of three.
			if (dec.getAtividadeRural().getExterior().isVazio() 
					&& dec.getAtividadeRural().getBens().isBensExteriorVazio())
			{
				relCompleto.adicionarParametro("fichaARExterior", "false");	
			}
			else
			{
			CalculadoraVencimento.carregarAtividadeRuralExterior(dec, relCompleto, false); //ATIVIDADE RURAL EXTERIOR  ......................................
			CalculadoraVencimento.carregarDetalhesAtividadeRuralExterior(dec, relCompleto, false);  //ATIVIDADE RURAL EXTERIOR ......................................
			CalculadoraVencimento.carregarAtividadeRuralExterior(dec, relCompleto, false); //ATIVIDADE RURAL EXTERIOR  ......................................
			relCompleto.adicionarParametro("fichaARExterior", "true");
			relCompleto.adicionarParametro("fichaARExteriorApuracaoResultadoVazia", Boolean.toString(dec.getAtividadeRural().getExterior().getApuracaoResultado().isVazio()));
			relCompleto.adicionarParametro("fichaARExteriorMovimentacaoRebanhoVazia", Boolean.toString(dec.getAtividadeRural().getExterior().getMovimentacaoRebanho().isVazio()));
			}
			
		
			
			// No Ganhos de Capital loader runs in this path; only fichaGCAP is set, true when the
			// section has content.
			if (dec.getGanhosDeCapital().isVazio())
			{
				relCompleto.adicionarParametro("fichaGCAP", "false");	
			}
			else 
			{
				relCompleto.adicionarParametro("fichaGCAP", "true");
			}
			
			// Renda variável is switched off only when the titular data is empty and the
			// dependents list has no items; in that case its titular and dependents flags are sent
			// as false as well.
			if (dec.getRendaVariavel().isVazio() 
					&& dec.getRendaVariavelDependente().itens().isEmpty())
			{
				relCompleto.adicionarParametro("fichaRendaVariavel", "false");
				relCompleto.adicionarParametro("fichaRendaVariavelDependentes", "false");
				relCompleto.adicionarParametro("fichaRendaVariavelTitular", "false");
			}
			else 
			{
				// When on, one Vazia flag per month from janeiro to dezembro is sent;
				// fichaRendaVariavelTitular and fichaRendaVariavelDependentes are not set in this
				// branch.
				relCompleto.adicionarParametro("fichaRendaVariavel", "true");
				relCompleto.adicionarParametro("fichaRendaVariavelJanVazia", Boolean.toString(dec.getRendaVariavel().getJaneiro().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelFevVazia", Boolean.toString(dec.getRendaVariavel().getFevereiro().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelMarVazia", Boolean.toString(dec.getRendaVariavel().getMarco().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelAbrVazia", Boolean.toString(dec.getRendaVariavel().getAbril().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelMaiVazia", Boolean.toString(dec.getRendaVariavel().getMaio().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelJunVazia", Boolean.toString(dec.getRendaVariavel().getJunho().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelJulVazia", Boolean.toString(dec.getRendaVariavel().getJulho().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelAgoVazia", Boolean.toString(dec.getRendaVariavel().getAgosto().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelSetVazia", Boolean.toString(dec.getRendaVariavel().getSetembro().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelOutVazia", Boolean.toString(dec.getRendaVariavel().getOutubro().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelNovVazia", Boolean.toString(dec.getRendaVariavel().getNovembro().isVazio()));
				relCompleto.adicionarParametro("fichaRendaVariavelDezVazia", Boolean.toString(dec.getRendaVariavel().getDezembro().isVazio()));	
			}
			
			// Both fundo flags always get the same value: true if either the titular fundos or the
			// dependents list has content, false only when both are empty.
			if (dec.getFundosInvestimentos().isVazio() 
					&& dec.getFundosInvestimentosDependente().itens().isEmpty())
			{
				relCompleto.adicionarParametro("fichaFundoInvestTitular", "false");
				relCompleto.adicionarParametro("fichaFundoInvestDependentes", "false");				
				
			}
			else 
			{
				relCompleto.adicionarParametro("fichaFundoInvestTitular", "true");
				relCompleto.adicionarParametro("fichaFundoInvestDependentes", "true");				
				
			}
			 

			// Doações ECA is loaded with false like the other sections, and no fichaDoacoesECA
			// parameter is set in this path.
			CalculadoraVencimento.carregarDoacoesECA(dec, relCompleto, false);// Doacoes ESTATUTO DA CRIANCA ......................................
			
		
			// fichaGCME follows the moeda estrangeira section: true when it has content, false
			// when it is empty.
			if (!dec.getMoedaEstrangeira().isVazio())
			{
				relCompleto.adicionarParametro("fichaGCME", "true");
			}
			else 
			{
				relCompleto.adicionarParametro("fichaGCME", "false");
			}
			
						
																
			// The full path generates the report unconditionally, even when every section of the
			// declaration is empty.
			relCompleto.gerar();
			
			
			}
		else		
			if (modoImpressao==1){
			
			// Partial path: same template, output name and base parameters as the full path, then
			// one if/else per check box in a fixed order that differs from the order of the boxes
			// on screen.
			Relatorio relCompleto = new Relatorio("Declaração", 
														 	  "relDeclaracao.jasper", 
														 	  assImagePath,
														 	  "/classe",
														 	  clientImpressao,
														 	 Conectividade.montarNomeArquivo(dec.getIdentificadorDeclaracao().getCpf().naoFormatado(),dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1")?"retif":"origi","declaracao",null));
			
			
			//carregando dados ============================================================================================================
			//Parametros básicos para criação do relatório básico
			relCompleto.adicionarParametro("PATH","");
			relCompleto.adicionarParametro("COTACAO_DOLAR", "3,3074");
			if (identificadorDeclaracao.isCompleta())
				relCompleto.adicionarParametro("decCompleta", "0");
			else
				relCompleto.adicionarParametro("decCompleta", "1");
			
			// Reset before the first box so the flag is true for exactly the first selected
			// section; each selected branch clears it after its loader. Example: ticking only
			// Dependentes and Bens passes true to carregarDependentes and false to
			// carregarBensDireitos.
			primeiraImpressao=true;
			// Each selected section loads its data and sets its ficha to true, while each
			// unselected one sends its ficha as false, so every section's own flag is always
			// present in the partial report.
			if (checkContribuinte.isSelected())
			{
				// carregarContribuinte takes the report first and the declaration second, the
				// reverse of most loaders; the PJ titular, PJ exigibilidade titular, acumulados
				// titular and ganhos de capital loaders use the same order.
				CalculadoraVencimento.carregarContribuinte(relCompleto, dec, primeiraImpressao);
				primeiraImpressao=false;

			    relCompleto.adicionarParametro("fichaContribuinte", "true");
			}
			else
			{
				relCompleto.adicionarParametro("fichaContribuinte", "false");	
			}
			if (checkDependentes.isSelected())
			{
				CalculadoraVencimento.carregarDependentes(dec, relCompleto, primeiraImpressao);
				primeiraImpressao=false;
			    relCompleto.adicionarParametro("fichaDependentes", "true");
			}
			else
			{
				relCompleto.adicionarParametro("fichaDependentes", "false");	
			}
			if (checkAlimentandos.isSelected())
			{
				CalculadoraVencimento.carregarAlimentandos(dec, relCompleto, primeiraImpressao);
				primeiraImpressao=false;
			    relCompleto.adicionarParametro("fichaAlimentandos", "true");
			}
			else
			{
				relCompleto.adicionarParametro("fichaAlimentandos", "false");	
			}
			if (checkHerdeiros.isSelected())
			{
				CalculadoraVencimento.carregarHerdeiros(dec, relCompleto, primeiraImpressao);
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaHerdeiros", "true");
			}
			else
			{
				relCompleto.adicionarParametro("fichaHerdeiros", "false");	
			}			
			// PJ titular and PJ dependentes follow the standard pattern: load with the current
			// flag, clear the flag, then set the ficha to true.
			if (checkRendPJTitular.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosPJTitular(relCompleto, dec, primeiraImpressao); //Rendimentos PJ Titular
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPJTitular", "true");
			}
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPJTitular", "false");	
			}
			if (checkRendPJDependentes.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosPJDependentes(dec, relCompleto, primeiraImpressao); //Rendimentos PJ Dependentes
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPJDependente", "true");
			}
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPJDependente", "false");	
			}
			
			// The PF titular Vazia flag is sent only when the box is ticked; unticked, only the
			// main ficha goes out, as false.
			if (checkRendPFTitular.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosPFTitular(dec, relCompleto, primeiraImpressao); //	 RENDIMENTO PF TITULAR
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFTitularVazia", Boolean.toString(dec.getRendPFTitular().isVazio()));
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFTitular", "true");	
			}
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFTitular", "false");	
			}
			
			
			if (checkRendPFDependentes.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosPFDependentes(dec, relCompleto, primeiraImpressao); //	 RENDIMENTO PF DEPENDENTES
				primeiraImpressao=false;
				
				if (!dec.getRendPFDependente().todosCpfsPreenchidos())
				{
					relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependente", "false");
					relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteSemCPF","true");
					relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteVazia", Boolean.toString(dec.getRendPFDependente().isVazio()));
				}
				else
				{
					relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependente", "true");	
					relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteSemCPF","false");
					relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteVazia", Boolean.toString(dec.getRendPFDependente().isVazio()));
				}
			}
			else
			{
				// Unticked, both the regular and the SemCPF flags are sent as false and no Vazia
				// flag is added.
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependente", "false");
				relCompleto.adicionarParametro("fichaRendimentosTributaveisPFDependenteSemCPF","false");
			}
			
			
			
			
			if (checkRendIsentos.isSelected())
			{
				
				// RENDIMENTOS ISENTOS.
				relCompleto.adicionarParametro("fichaRendimentosIsentosNaoTributaveis", "true");
				relCompleto.adicionarParametro("fichaRendIsentosVazia", Boolean.toString(dec.getRendIsentos().isVazio()));
				CalculadoraVencimento.carregarRendimentosIsentos(dec, relCompleto, primeiraImpressao);
				primeiraImpressao=false;
			} else
			{
				relCompleto.adicionarParametro("fichaRendimentosIsentosNaoTributaveis", "false");	
			}
			if (checkRendTributacaoExclusiva.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosTributacaoExclusiva(dec, relCompleto, primeiraImpressao); // RENDIMENTO TRIBUTADOS EXCLUSIVAMENTE.
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendimentosSujTribExclusiva", "true");	
				relCompleto.adicionarParametro("fichaRendTribVazia", Boolean.toString(dec.getRendTributacaoExclusiva().isVazio()));
			}
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosSujTribExclusiva", "false");	
			}
			if (checkRendPJExigibilidadeTitular.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosPJExigibilidadeTitular(relCompleto, dec, primeiraImpressao); // Rendimentos PJ (com exibilidade)
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendimentosPJComExigibilidadeTitular", "true");	
			}
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosPJComExigibilidadeTitular", "false");	
			}
			if (checkRendPJExigibilidadeDependentes.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosPJExigibilidadeDependentes(dec, relCompleto, primeiraImpressao); //Rendimentos PJ (com exibilidade) Dependentes
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendimentosPJComExigibilidadeDependente", "true");	
			} 
			else
			{
				relCompleto.adicionarParametro("fichaRendimentosPJComExigibilidadeDependente", "false");	
			}
			if (checkRendAcmTitular.isSelected())
			{
				
				
				CalculadoraVencimento.carregarRendimentosAcumuladosTitular(relCompleto, dec, primeiraImpressao);				// Acumulados PJ Titular
				primeiraImpressao=false;
				
				relCompleto.adicionarParametro("fichaRendimentosAcmTitular", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaRendimentosAcmTitular", "false");	
			}
			if (checkRendAcmDependentes.isSelected())
			{
				CalculadoraVencimento.carregarRendimentosAcumuladosDependentes(dec, relCompleto, primeiraImpressao);				// Acumulados Dependentes
				primeiraImpressao=false;
				
				relCompleto.adicionarParametro("fichaRendimentosAcmDependente", "true");
			}
			else {
				relCompleto.adicionarParametro("fichaRendimentosAcmDependente", "false");	
			}
			// Imposto pago sends its Vazia flag only when ticked, after its loader has run.
			if (checkImpostoPago.isSelected())
			{
				CalculadoraVencimento.carregarImpostoPago(dec, relCompleto, primeiraImpressao); //	 Imposto pago / retido
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaImpostoPago", "true");
				relCompleto.adicionarParametro("fichaImpostoPagoVazia", Boolean.toString(dec.getImpostoPago().isVazio()));
			} else
			{
				relCompleto.adicionarParametro("fichaImpostoPago", "false");	
			}
			if (checkPagamentos.isSelected())
			{
				CalculadoraVencimento.carregarPagamentos(dec, relCompleto, primeiraImpressao); // Pagamentos.
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaPagamentos", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaPagamentos", "false");	
			}
			if (checkDoacoesEfetuadas.isSelected())
			{
				CalculadoraVencimento.carregarDoacoes(dec, relCompleto, primeiraImpressao); // Doacoes.
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaDoacoes", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaDoacoes", "false");	
			}
			if (checkBensDireitos.isSelected())
			{
				CalculadoraVencimento.carregarBensDireitos(dec, relCompleto, primeiraImpressao); // Bens e Direitos.
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaBensDireitos", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaBensDireitos", "false");	
			}
			if (checkDividasOnus.isSelected())
			{
				CalculadoraVencimento.carregarDividasOnus(dec, relCompleto, primeiraImpressao); // Dividas e Onus Reais.
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaDividasOnusReais", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaDividasOnusReais", "false");	
			}
			
			// Cônjuge is sent as false regardless of checkConjuge, which this path never reads.
			relCompleto.adicionarParametro("fichaConjuge", "false");
			
			// Espólio and, below, saída add their Vazia flags only when their boxes are ticked.
			if (checkEspolio.isSelected())
			{
				CalculadoraVencimento.carregarEspolio(dec, relCompleto, primeiraImpressao); // Inventariante.
				relCompleto.adicionarParametro("fichaEspolioVazia", Boolean.toString(dec.getEspolio().isVazio()));
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaInventariante", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaInventariante", "false");	
			}
			
							
			
			if (checkSaida.isSelected())
			{
				CalculadoraVencimento.carregarSaida(dec, relCompleto, primeiraImpressao); //  SAIDA.
				relCompleto.adicionarParametro("fichaSaidaVazia", Boolean.toString(dec.getSaida().isVazio()));
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaSaida", "true");
				
			} else
			{
				relCompleto.adicionarParametro("fichaSaida", "false");	
			}
			if (checkDoacoesPartidos.isSelected())
			{
				CalculadoraVencimento.carregarDoacoesEleitorais(dec, relCompleto, primeiraImpressao);// Doacoes a partidos políticos e candidatos
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaDoacoesEleitorais", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaDoacoesEleitorais", "false");	
			}
			// Rural activity here depends only on the box, not on whether the section has content
			// as in the full path.
			if (checkAtividadeRuralBrasil.isSelected())
			{
				CalculadoraVencimento.carregarAtividadeRuralBrasil(dec, relCompleto, primeiraImpressao); //ATIVIDADE RURAL BRASIL
				// The detail loader always receives false, even when AR Brasil is the first
				// selected section, so only carregarAtividadeRuralBrasil can see a true flag; AR
				// exterior below does the same.
				CalculadoraVencimento.carregarDetalhesAtividadeRuralBrasil(dec, relCompleto, false); //ATIVIDADE RURAL BRASIL
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaARBrasil", "true");
				relCompleto.adicionarParametro("fichaARBrasilReceitasDespesasVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getReceitasDespesas().isVazio()));
				relCompleto.adicionarParametro("fichaARBrasilApuracaoResultadoVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getApuracaoResultado().isVazio()));
				relCompleto.adicionarParametro("fichaARBrasilMovimentacaoRebanhoVazia", Boolean.toString(dec.getAtividadeRural().getBrasil().getMovimentacaoRebanho().isVazio()));
			} else
			{
				relCompleto.adicionarParametro("fichaARBrasil", "false");	
			}
			if (checkAtividadeRuralExterior.isSelected())
			{
				CalculadoraVencimento.carregarAtividadeRuralExterior(dec, relCompleto, primeiraImpressao); //ATIVIDADE RURAL EXTERIOR
				CalculadoraVencimento.carregarDetalhesAtividadeRuralExterior(dec, relCompleto, false);  //ATIVIDADE RURAL EXTERIOR
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaARExterior", "true");
				relCompleto.adicionarParametro("fichaARExteriorApuracaoResultadoVazia", Boolean.toString(dec.getAtividadeRural().getExterior().getApuracaoResultado().isVazio()));
				relCompleto.adicionarParametro("fichaARExteriorMovimentacaoRebanhoVazia", Boolean.toString(dec.getAtividadeRural().getExterior().getMovimentacaoRebanho().isVazio()));
			} else
			{
				relCompleto.adicionarParametro("fichaARExterior", "false");	
			}
		
			
			
			if (checkGanhosCapital.isSelected())
			{
				// carregarGanhosCapital takes no flag and runs only when this is the first
				// selected section; otherwise fichaGCAP is still set to true but nothing is loaded
				// here. Example: with Contribuinte and Ganhos de Capital ticked the flag is
				// already false, so the loader is skipped.
				if (primeiraImpressao)
				{
					CalculadoraVencimento.carregarGanhosCapital(relCompleto, dec);
				}
				relCompleto.adicionarParametro("fichaGCAP", "true");
				primeiraImpressao=false;
			} else
			{
				relCompleto.adicionarParametro("fichaGCAP", "false");	
			}
			
			
			// Both renda variável boxes call the same carregarRendaVariavel loader; only the ficha
			// parameter they set differs.
			if (checkRendaVariavelTitular.isSelected())
			{
				
				CalculadoraVencimento.carregarRendaVariavel(dec, relCompleto,primeiraImpressao);
				primeiraImpressao=false;
				
				relCompleto.adicionarParametro("fichaRendaVariavelTitular", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaRendaVariavelTitular", "false");	
			}
			
			
			if (checkRendaVariavelDependentes.isSelected())
			{
				CalculadoraVencimento.carregarRendaVariavel(dec, relCompleto,primeiraImpressao);
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaRendaVariavelDependentes", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaRendaVariavelDependentes", "false");	
			}
			
			// The fundo boxes also call carregarRendaVariavel, with the current flag.
			if (checkFundoInvestTitular.isSelected())
			{
				CalculadoraVencimento.carregarRendaVariavel(dec, relCompleto,primeiraImpressao);
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaFundoInvestTitular", "true");
				
			} else
			{
				// The unticked branch runs the loader too, with the current flag, but does not
				// clear it, so an unticked box never counts as the first selected section; the
				// fundo dependentes, ECA and resumo boxes below do the same.
				CalculadoraVencimento.carregarRendaVariavel(dec, relCompleto,primeiraImpressao);
				relCompleto.adicionarParametro("fichaFundoInvestTitular", "false");	
			}
			
			
			if (checkFundoInvestDependentes.isSelected())
			{
				CalculadoraVencimento.carregarRendaVariavel(dec, relCompleto,primeiraImpressao);
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaFundoInvestDependentes", "true");
				
			} else
			{
				CalculadoraVencimento.carregarRendaVariavel(dec, relCompleto,primeiraImpressao);
				relCompleto.adicionarParametro("fichaFundoInvestDependentes", "false");	
			}
			
			
			// Doações ECA runs its loader in both branches; only the flag update and
			// fichaDoacoesECA depend on the box.
			if (checkDoacoesECA.isSelected())
			{
				CalculadoraVencimento.carregarDoacoesECA(dec, relCompleto,primeiraImpressao);
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaDoacoesECA", "true");
			} else
			{
				CalculadoraVencimento.carregarDoacoesECA(dec, relCompleto,primeiraImpressao);
				relCompleto.adicionarParametro("fichaDoacoesECA", "false");	
			}
			
			
			// The resumo box drives fichaResumo, and both of its branches call carregarDoacoesECA.
			if (checkResumo.isSelected())
			{
				CalculadoraVencimento.carregarDoacoesECA(dec, relCompleto,primeiraImpressao);
				primeiraImpressao=false;
				relCompleto.adicionarParametro("fichaResumo", "true");
				
			} else
			{
				CalculadoraVencimento.carregarDoacoesECA(dec, relCompleto,primeiraImpressao);
				relCompleto.adicionarParametro("fichaResumo", "false");	
			}
			
			
			// Moeda estrangeira shares carregarGanhosCapital and its first-section rule with
			// Ganhos de Capital; ticking both runs it at most once, because whichever comes first
			// clears the flag.
			if (checkGanhosCapitalMoeda.isSelected())
			{
				if (primeiraImpressao)
				{
					CalculadoraVencimento.carregarGanhosCapital(relCompleto, dec);
				}
				primeiraImpressao=false;
				
				relCompleto.adicionarParametro("fichaGCME", "true");
			} else
			{
				relCompleto.adicionarParametro("fichaGCME", "false");	
			}
			
			
			
			
									
			// The report is generated only if some selected branch cleared the flag. Ticking only
			// selecionarTodos or the hidden checkConjuge passes the Ok check but clears nothing,
			// so no report is produced.
			if (!primeiraImpressao){
				relCompleto.gerar();				
			}
		}
	}

	/**
	 * Indica se o diálogo foi cancelado pelo usuário.
	 * 
	 * @return boolean
	 */
	public final boolean isCancelado() {
		return cancelado;
	}

	/**
	 * Stores the mode read by imprimir and botaoOkActionPerformed without any range check; values
	 * other than 0 and 1 behave as described at modoImpressao.
	 */
	public final void setModoImpressao(int string) {
		modoImpressao = string;			
	}
	/**
	 * Creates every widget first, then styles and places each one, so the layout groups at the end
	 * can refer to all of them; the check boxes go into painelQuadros in grid rows 0 to 33, one
	 * per row.
	 */
	private void inicializarComponentes() {

        // grupoAcao makes the three action radios mutually exclusive and grupoTipo does the same
        // for the two type radios.
        grupoAcao = new ButtonGroup();
        grupoTipo = new ButtonGroup();
        labelCpf = new JLabel();
        campoCpf = new JEditCPF();
        labelSelecaoOpcao = new JLabel();
        radioVisualizar = new JRadioButton();
        radioGerarPdf = new JRadioButton();
        radioImprimir = new JRadioButton();
        botaoOk = new JButton();
        botaoCancelar = new JButton();
        botaoAjuda = new JButton();
        painelSelecao = new JPanel();
        labelSelecaoQuadros = new JLabel();
        radioDeclaracaoCompleta = new JRadioButton();
        radioPartesDeclaracao = new JRadioButton();
        scrollQuadros = new JScrollPane();
        painelQuadros = new JPanel();
        selecionarTodos = new JCheckBox();
        checkContribuinte = new JCheckBox();
        checkSaida = new JCheckBox();
        checkDependentes = new JCheckBox();
        checkAlimentandos = new JCheckBox();
        checkHerdeiros = new JCheckBox();
        checkRendPJTitular = new JCheckBox();
        checkRendPJDependentes = new JCheckBox();
        checkRendPFTitular = new JCheckBox();
        checkRendPFDependentes = new JCheckBox();
        checkRendIsentos = new JCheckBox();
        checkRendTributacaoExclusiva = new JCheckBox();
        checkRendPJExigibilidadeTitular = new JCheckBox();
        checkRendPJExigibilidadeDependentes = new JCheckBox();
        checkRendAcmTitular = new JCheckBox();
        checkRendAcmDependentes = new JCheckBox();
        checkImpostoPago = new JCheckBox();
        checkPagamentos = new JCheckBox();
        checkDoacoesEfetuadas = new JCheckBox();
        checkBensDireitos = new JCheckBox();
        checkDividasOnus = new JCheckBox();
        checkConjuge = new JCheckBox();
        checkEspolio = new JCheckBox();
        checkDoacoesPartidos = new JCheckBox();
        checkAtividadeRuralBrasil = new JCheckBox();
        checkAtividadeRuralExterior = new JCheckBox();
        checkGanhosCapital = new JCheckBox();
        checkGanhosCapitalMoeda = new JCheckBox();
        checkRendaVariavelTitular = new JCheckBox();
        checkRendaVariavelDependentes = new JCheckBox();
        checkFundoInvestTitular = new JCheckBox();
        checkFundoInvestDependentes = new JCheckBox();
        checkDoacoesECA = new JCheckBox();
        checkResumo = new JCheckBox();

        // The same light background color is repeated on every radio, check box and inner panel
        // below so they match this panel.
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        labelCpf.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelCpf.setForeground(new Color(0, 74, 106));
        labelCpf.setText("CPF selecionado:");

        labelSelecaoOpcao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelSelecaoOpcao.setForeground(new Color(0, 74, 106));
        labelSelecaoOpcao.setText("Selecione a opção desejada:");

        radioVisualizar.setBackground(new Color(241, 245, 249));
        grupoAcao.add(radioVisualizar);
        radioVisualizar.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        // Visualizar is the default action, so an untouched action choice passes 1 to imprimir.
        radioVisualizar.setSelected(true);
        radioVisualizar.setText("Visualizar");

        radioGerarPdf.setBackground(new Color(241, 245, 249));
        grupoAcao.add(radioGerarPdf);
        radioGerarPdf.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        radioGerarPdf.setText("Gerar imagem PDF");

        radioImprimir.setBackground(new Color(241, 245, 249));
        grupoAcao.add(radioImprimir);
        radioImprimir.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        radioImprimir.setText("Imprimir");

        // Mnemonics O, C and A match the first letters of Ok, Cancelar and Ajuda.
        botaoOk.setMnemonic('O');
        botaoOk.setText("Ok");
        // Ok starts disabled; nothing in this method enables it.
        botaoOk.setEnabled(false);
        // Ok and Cancelar listeners are added here, so every constructor has them, unlike the type
        // radio and select-all listeners added only by the identifier constructor.
        botaoOk.addActionListener(new SelecaoTipoImpressaoActionListener(this));
		
        
        botaoCancelar.setMnemonic('C');
        botaoCancelar.setText("Cancelar");
        botaoCancelar.addActionListener(new SelecaoTipoImpressaoSecondaryActionListener(this));
 
        botaoAjuda.setMnemonic('A');
        botaoAjuda.setText("Ajuda");

        painelSelecao.setBackground(new Color(241, 245, 249));
        painelSelecao.setBorder(BorderFactory.createTitledBorder(null, "Seleção de Impressão", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));
        painelSelecao.setForeground(new Color(255, 255, 255));

        labelSelecaoQuadros.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelSelecaoQuadros.setForeground(new Color(0, 74, 106));
        labelSelecaoQuadros.setText("Selecione o que você deseja imprimir:");

        radioDeclaracaoCompleta.setBackground(new Color(241, 245, 249));
        // grupoTipo starts with no selection, so until one type radio is clicked modoImpressao
        // keeps whatever value it already has.
        grupoTipo.add(radioDeclaracaoCompleta);
        radioDeclaracaoCompleta.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        radioDeclaracaoCompleta.setText("Toda a declaração");
        radioDeclaracaoCompleta.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        radioPartesDeclaracao.setBackground(new Color(241, 245, 249));
        grupoTipo.add(radioPartesDeclaracao);
        radioPartesDeclaracao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        radioPartesDeclaracao.setText("Partes da declaração");
        radioPartesDeclaracao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        scrollQuadros.setBorder(BorderFactory.createLineBorder(new Color(175, 196, 214)));

        painelQuadros.setBackground(new Color(241, 245, 249));
        // GridBagLayout with a fresh GridBagConstraints for each box keeps every box in column 0
        // of its own row, anchored to the west edge.
        painelQuadros.setLayout(new GridBagLayout());

        selecionarTodos.setBackground(new Color(241, 245, 249));
        selecionarTodos.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        selecionarTodos.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
        selecionarTodos.setText("Marcar/desmarcar todos os quadros");
        selecionarTodos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // selecionarTodos keeps the default gridx and gridy; as the first component added it lands
        // in the top-left cell, row 0, above the boxes placed explicitly from row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(selecionarTodos, gridBagConstraints);

        checkContribuinte.setBackground(new Color(241, 245, 249));
        checkContribuinte.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkContribuinte.setText("Identificação do Contribuinte");
        checkContribuinte.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkContribuinte, gridBagConstraints);

        checkSaida.setBackground(new Color(241, 245, 249));
        checkSaida.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkSaida.setText("Saída");
        checkSaida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkSaida, gridBagConstraints);

        checkDependentes.setBackground(new Color(241, 245, 249));
        checkDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkDependentes.setText("Dependentes");
        checkDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkDependentes, gridBagConstraints);

        checkAlimentandos.setBackground(new Color(241, 245, 249));
        checkAlimentandos.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkAlimentandos.setText("Alimentandos");
        checkAlimentandos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkAlimentandos, gridBagConstraints);

        checkHerdeiros.setBackground(new Color(241, 245, 249));
        checkHerdeiros.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkHerdeiros.setText("Herdeiros / Meeiro");
        checkHerdeiros.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkHerdeiros, gridBagConstraints);

        checkRendPJTitular.setBackground(new Color(241, 245, 249));
        checkRendPJTitular.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendPJTitular.setText("Rendimentos tributáveis recebidos de PJ pelo titular");
        checkRendPJTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendPJTitular, gridBagConstraints);

        checkRendPJDependentes.setBackground(new Color(241, 245, 249));
        checkRendPJDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendPJDependentes.setText("Rendimentos tributáveis recebidos de PJ pelos dependentes");
        checkRendPJDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendPJDependentes, gridBagConstraints);

        checkRendPFTitular.setBackground(new Color(241, 245, 249));
        checkRendPFTitular.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendPFTitular.setText("Rendimentos tributáveis recebidos de PF e do exterior pelo titular");
        checkRendPFTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendPFTitular, gridBagConstraints);

        checkRendPFDependentes.setBackground(new Color(241, 245, 249));
        checkRendPFDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendPFDependentes.setText("Rendimentos tributáveis recebidos de PF e do exterior pelos dependentes");
        checkRendPFDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendPFDependentes, gridBagConstraints);

        checkRendIsentos.setBackground(new Color(241, 245, 249));
        checkRendIsentos.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendIsentos.setText("Rendimentos isentos e não tributáveis");
        checkRendIsentos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendIsentos, gridBagConstraints);

        checkRendTributacaoExclusiva.setBackground(new Color(241, 245, 249));
        checkRendTributacaoExclusiva.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendTributacaoExclusiva.setText("Rendimentos sujeitos a tributação exclusiva");
        checkRendTributacaoExclusiva.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendTributacaoExclusiva, gridBagConstraints);

        checkRendPJExigibilidadeTitular.setBackground(new Color(241, 245, 249));
        checkRendPJExigibilidadeTitular.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendPJExigibilidadeTitular.setText("Rendimentos tributáveis recebidos de PJ pelo titular (Imposto com exigibilidade suspensa)");
        checkRendPJExigibilidadeTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendPJExigibilidadeTitular, gridBagConstraints);

        checkRendPJExigibilidadeDependentes.setBackground(new Color(241, 245, 249));
        checkRendPJExigibilidadeDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendPJExigibilidadeDependentes.setText("Rendimentos tributáveis recebidos de PJ pelos dependentes (Imposto com exigibilidade suspensa)");
        checkRendPJExigibilidadeDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendPJExigibilidadeDependentes, gridBagConstraints);

        checkRendAcmTitular.setBackground(new Color(241, 245, 249));
        checkRendAcmTitular.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendAcmTitular.setText("Rendimentos tributáveis de PJ recebidos acumuladamente pelo titular");
        checkRendAcmTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendAcmTitular, gridBagConstraints);

        checkRendAcmDependentes.setBackground(new Color(241, 245, 249));
        checkRendAcmDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendAcmDependentes.setText("Rendimentos tributáveis de PJ recebidos acumuladamente pelos dependentes");
        checkRendAcmDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendAcmDependentes, gridBagConstraints);

        checkImpostoPago.setBackground(new Color(241, 245, 249));
        checkImpostoPago.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkImpostoPago.setText("Imposto pago / retido");
        checkImpostoPago.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkImpostoPago, gridBagConstraints);

        checkPagamentos.setBackground(new Color(241, 245, 249));
        checkPagamentos.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkPagamentos.setText("Pagamentos efetuados");
        checkPagamentos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkPagamentos, gridBagConstraints);

        checkDoacoesEfetuadas.setBackground(new Color(241, 245, 249));
        checkDoacoesEfetuadas.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkDoacoesEfetuadas.setText("Doações efetuadas");
        checkDoacoesEfetuadas.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkDoacoesEfetuadas, gridBagConstraints);

        checkBensDireitos.setBackground(new Color(241, 245, 249));
        checkBensDireitos.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkBensDireitos.setText("Bens e direitos");
        checkBensDireitos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkBensDireitos, gridBagConstraints);

        checkDividasOnus.setBackground(new Color(241, 245, 249));
        checkDividasOnus.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkDividasOnus.setText("Dívidas e ônus reais");
        checkDividasOnus.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkDividasOnus, gridBagConstraints);

        // The cônjuge box is created and placed in row 21 like the others, and habilitarQuadros
        // hides it.
        checkConjuge.setBackground(new Color(241, 245, 249));
        checkConjuge.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkConjuge.setText("Informações do cônjuge ou companheiro(a)");
        checkConjuge.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkConjuge, gridBagConstraints);

        checkEspolio.setBackground(new Color(241, 245, 249));
        checkEspolio.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkEspolio.setText("Espólio");
        checkEspolio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkEspolio, gridBagConstraints);

        checkDoacoesPartidos.setBackground(new Color(241, 245, 249));
        checkDoacoesPartidos.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkDoacoesPartidos.setText("Doações a Partidos Políticos e Candidatos");
        checkDoacoesPartidos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkDoacoesPartidos, gridBagConstraints);

        checkAtividadeRuralBrasil.setBackground(new Color(241, 245, 249));
        checkAtividadeRuralBrasil.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkAtividadeRuralBrasil.setText("Atividade Rural (Brasil)");
        checkAtividadeRuralBrasil.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkAtividadeRuralBrasil, gridBagConstraints);

        checkAtividadeRuralExterior.setBackground(new Color(241, 245, 249));
        checkAtividadeRuralExterior.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkAtividadeRuralExterior.setText("Atividade Rural (Exterior)");
        checkAtividadeRuralExterior.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkAtividadeRuralExterior, gridBagConstraints);

        checkGanhosCapital.setBackground(new Color(241, 245, 249));
        checkGanhosCapital.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkGanhosCapital.setText("Ganhos de Capital");
        checkGanhosCapital.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkGanhosCapital, gridBagConstraints);

        checkGanhosCapitalMoeda.setBackground(new Color(241, 245, 249));
        checkGanhosCapitalMoeda.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkGanhosCapitalMoeda.setText("Ganhos de Capital - Moeda Estrangeira");
        checkGanhosCapitalMoeda.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkGanhosCapitalMoeda, gridBagConstraints);

        checkRendaVariavelTitular.setBackground(new Color(241, 245, 249));
        checkRendaVariavelTitular.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendaVariavelTitular.setText("Renda Variável - Operações Comuns/Day-Trade (Titular)");
        checkRendaVariavelTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendaVariavelTitular, gridBagConstraints);

        checkRendaVariavelDependentes.setBackground(new Color(241, 245, 249));
        checkRendaVariavelDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkRendaVariavelDependentes.setText("Renda Variável - Operações Comuns/Day-Trade (Dependentes)");
        checkRendaVariavelDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkRendaVariavelDependentes, gridBagConstraints);

        checkFundoInvestTitular.setBackground(new Color(241, 245, 249));
        checkFundoInvestTitular.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkFundoInvestTitular.setText("Renda Variável - Operações Fundos Investimento Imobiliário (Titular)");
        checkFundoInvestTitular.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkFundoInvestTitular, gridBagConstraints);

        checkFundoInvestDependentes.setBackground(new Color(241, 245, 249));
        checkFundoInvestDependentes.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkFundoInvestDependentes.setText("Renda Variável - Operações Fundos Investimento Imobiliário (Dependentes)");
        checkFundoInvestDependentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkFundoInvestDependentes, gridBagConstraints);

        checkDoacoesECA.setBackground(new Color(241, 245, 249));
        checkDoacoesECA.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkDoacoesECA.setText("Doações diretamente na declaração - Estatuto da Criança e do Adolescente");
        checkDoacoesECA.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkDoacoesECA, gridBagConstraints);

        checkResumo.setBackground(new Color(241, 245, 249));
        checkResumo.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        checkResumo.setText("Resumo da declaração");
        checkResumo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        painelQuadros.add(checkResumo, gridBagConstraints);

        // painelQuadros becomes the scroll pane's view, so the long list of boxes scrolls while
        // the type radios above it stay in place.
        scrollQuadros.setViewportView(painelQuadros);

        // Inside painelSelecao the label, both type radios and the scroll pane are stacked
        // vertically; only the scroll pane stretches, from a default of 363 wide and 271 high.
        GroupLayout layoutPainelSelecao = new GroupLayout(painelSelecao);
        painelSelecao.setLayout(layoutPainelSelecao);
        layoutPainelSelecao.setHorizontalGroup(
            layoutPainelSelecao.createParallelGroup(GroupLayout.LEADING)
            .add(layoutPainelSelecao.createSequentialGroup()
                .addContainerGap()
                .add(layoutPainelSelecao.createParallelGroup(GroupLayout.LEADING)
                    .add(scrollQuadros, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
                    .add(radioDeclaracaoCompleta)
                    .add(radioPartesDeclaracao)
                    .add(labelSelecaoQuadros, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layoutPainelSelecao.setVerticalGroup(
            layoutPainelSelecao.createParallelGroup(GroupLayout.LEADING)
            .add(layoutPainelSelecao.createSequentialGroup()
                .addContainerGap()
                .add(labelSelecaoQuadros)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radioDeclaracaoCompleta)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radioPartesDeclaracao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollQuadros, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The outer layout has two columns: the CPF row above painelSelecao on the left and, after
        // a 14-pixel gap, the action label, radios and buttons on the right.
        GroupLayout layoutPainel = new GroupLayout(this);
        this.setLayout(layoutPainel);
        layoutPainel.setHorizontalGroup(
			layoutPainel.createParallelGroup(GroupLayout.LEADING).add(
				layoutPainel.createSequentialGroup().addContainerGap().add(
					layoutPainel.createParallelGroup(GroupLayout.LEADING).add(
						layoutPainel.createSequentialGroup().add(labelCpf, GroupLayout.PREFERRED_SIZE, 106,
								GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(campoCpf,
								GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)).add(painelSelecao,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(14,
				14, 14).add(layoutPainel.createParallelGroup(GroupLayout.LEADING).add(labelSelecaoOpcao,
					GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE).add(botaoCancelar,
					GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(botaoOk,
					GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE).add(botaoAjuda).add(
					radioImprimir).add(radioGerarPdf).add(radioVisualizar))));

        // linkSize gives Ajuda, Cancelar and Ok the same width.
        layoutPainel.linkSize(new Component[] {botaoAjuda, botaoCancelar, botaoOk }, GroupLayout.HORIZONTAL);

        // Vertically, the right column starts 16 pixels below the CPF row and orders Visualizar,
        // PDF and Imprimir, then Ok, Cancelar and Ajuda; the left column holds painelSelecao at
        // its preferred size.
        layoutPainel.setVerticalGroup(layoutPainel.createParallelGroup(GroupLayout.LEADING).add(
				layoutPainel.createSequentialGroup().addContainerGap().add(
					layoutPainel.createParallelGroup(GroupLayout.LEADING).add(campoCpf, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(labelCpf, GroupLayout.PREFERRED_SIZE, 20,
						GroupLayout.PREFERRED_SIZE))
						.add(layoutPainel.createParallelGroup(GroupLayout.LEADING).add(
							layoutPainel.createSequentialGroup().add(16, 16, 16)
								.add(labelSelecaoOpcao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED).add(radioVisualizar).addPreferredGap(
									LayoutStyle.RELATED).add(radioGerarPdf)
								.addPreferredGap(LayoutStyle.RELATED).add(radioImprimir).addPreferredGap(
									LayoutStyle.UNRELATED).add(botaoOk).addPreferredGap(LayoutStyle.RELATED).add(
									botaoCancelar).addPreferredGap(LayoutStyle.RELATED).add(botaoAjuda)).add(
							layoutPainel.createSequentialGroup().addPreferredGap(LayoutStyle.UNRELATED).add(
								painelSelecao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))).addContainerGap()));
    }

	// Acesso dos listeners à habilitação dos quadros
	static void habilitarQuadrosDoPainel(PainelSelecaoTipoImpressaoNova painel, boolean habilitar) {
		// Reaches the private habilitarQuadros for code in this package; the panel must have been
		// built with an identifier, because habilitarQuadros reads it.
		painel.habilitarQuadros(habilitar);
	}

	// Ação do botão Ok: imprime a declaração completa ou, se houver algum quadro marcado, as partes escolhidas
	static void botaoOkActionPerformed(PainelSelecaoTipoImpressaoNova painel, ActionEvent evt) {
		// Passes when modoImpressao is 0 or any of the 34 check boxes, select-all and hidden ones
		// included, is ticked. Example: mode 1 with nothing ticked skips printing and shows the
		// impressao_fichas_nao_selecionadas message.
		if (painel.modoImpressao == 0 || painel.checkAtividadeRuralBrasil.isSelected()
				|| painel.checkAtividadeRuralExterior.isSelected() || painel.checkAlimentandos.isSelected()
				|| painel.checkBensDireitos.isSelected() || painel.checkConjuge.isSelected()
				|| painel.checkContribuinte.isSelected() || painel.checkDependentes.isSelected()
				|| painel.checkDividasOnus.isSelected() || painel.checkDoacoesEfetuadas.isSelected()
				|| painel.checkDoacoesPartidos.isSelected() || painel.checkEspolio.isSelected()
				|| painel.checkDoacoesECA.isSelected() || painel.checkFundoInvestDependentes.isSelected()
				|| painel.checkFundoInvestTitular.isSelected() || painel.checkGanhosCapital.isSelected()
				|| painel.checkGanhosCapitalMoeda.isSelected() || painel.checkHerdeiros.isSelected()
				|| painel.checkImpostoPago.isSelected() || painel.checkPagamentos.isSelected()
				|| painel.checkRendAcmDependentes.isSelected() || painel.checkRendAcmTitular.isSelected()
				|| painel.checkRendIsentos.isSelected() || painel.checkRendPFDependentes.isSelected()
				|| painel.checkRendPFTitular.isSelected() || painel.checkRendPJDependentes.isSelected()
				|| painel.checkRendPJExigibilidadeDependentes.isSelected()
				|| painel.checkRendPJExigibilidadeTitular.isSelected() || painel.checkRendPJTitular.isSelected()
				|| painel.checkRendTributacaoExclusiva.isSelected()
				|| painel.checkRendaVariavelDependentes.isSelected()
				|| painel.checkRendaVariavelTitular.isSelected() || painel.checkResumo.isSelected()
				|| painel.checkSaida.isSelected() || painel.selecionarTodos.isSelected()) {
			// The action code comes from the first selected radio in the order Visualizar 1, PDF
			// 2, Imprimir 3, with 0 when none is selected; the return skips the warning below.
			painel.imprimir(painel.radioVisualizar.isSelected() ? 1
					: painel.radioGerarPdf.isSelected() ? 2 : painel.radioImprimir.isSelected() ? 3 : 0);
			return;
		}
		// Reached only when the mode is non-zero and no box is ticked; the text behind the key is
		// resolved by Alertas.
		Alertas.exibirMensagem("impressao_fichas_nao_selecionadas");
	}

	// Ação do botão Cancelar: marca o cancelamento e esconde o diálogo
	static void botaoCancelarActionPerformed(PainelSelecaoTipoImpressaoNova painel, ActionEvent evt) {
		// The flag is set before hiding, so it is already true when the dialog becomes invisible;
		// the dialog is hidden rather than disposed, and the panel's root must be a JDialog or the
		// cast throws ClassCastException.
		painel.cancelado = true;
		((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
	}

}
