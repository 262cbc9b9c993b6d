/*
 * Shows a panel listing each tax quota of the declaration with its due date, lets the user pick
 * one and, when a flag allows, a payment date, then asks a cloud service for the updated amounts
 * and prints a DARF for that quota. The constructor fills the vencimentos code list with one entry
 * per quota, keyed by its zero-based index. confirmaCota turns the selected key back into an index
 * for imprimirCota. That method hides the root dialog, finds the base date for correcting the
 * principal, calls ServicoNuvem.calcularDarf, copies the reply into DadosDarf and prints only if
 * the quota value and debit settings allow it.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.CalculadoraVencimento;
import classes.CellBorders;
import classes.Conectividade;
import classes.DadosDarf;
import classes.ErroDarfException;
import classes.ErroNegocioException;
import classes.ImpressaoDarfCodBarra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.nuvem.RetornoDarf;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.PreenchedorCodigo;
import serpro.ppgd.irpf.resumo.CalculoImposto;

/**
 * 
 * Esta classe contem o painel que pedira ao usuario qual a cota que o usuario
 * quer imprimir.
 */

public class PainelImprimirDARFEscolherCota extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Each use calls get() again and none checks for null, so the declaration must stay reachable
	 * elsewhere for as long as this panel is in use.
	 */
	private WeakReference<DeclaracaoIRPF> irpfRef = null;
	/**
	 * Passed on unchanged to ImpressaoDarfCodBarra when printing.
	 */
	private final int dialogId;	
	/**
	 * Package-private so the static confirmaCota can read the selected key; the keys are "0" up to
	 * quotas minus one.
	 */
	Codigo vencimentos;
	/**
	 * Set to the current date only when the date field is shown; imprimirCota reads it as the
	 * payment date sent to calcularDarf.
	 */
	private Data dataHoje = new Data(); 
	
	/**
	 * Construtor de PainelImprimirDARFEscolherCota
	 * 
	 * @param irpf objeto DeclaracaoIRPF
	 * @param idDialog id para referenciar o dialog 
	 */
	public PainelImprimirDARFEscolherCota(DeclaracaoIRPF irpf, int idDialog) {
		super();
		initComponents();
		
		PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Imprimir Darf do IRPF");
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Como fazer para.../Imprimir Darf do IRPF");
		this.irpfRef = new WeakReference<DeclaracaoIRPF>(irpf);
	    this.dialogId = idDialog;
		
		    
	    // Montar o combo box de quota que vai do vencimento de abril ate o
		// vencimento da ultima quota.
	    DeclaracaoIRPF irpfTmp;
		// With zero quotas the loop below adds nothing and the list is empty.
		int quotas = (irpfTmp = irpfRef.get()).getResumo().getCalculoImposto().getNumQuotas().getConteudoInteiro();
		
		// Adicionando os vencimentos das quotas ao Jcombo quotas
		vencimentos = new Codigo();
		PreenchedorCodigo preenchedor = new PreenchedorCodigo(vencimentos);
		
		int mes, i;
		StringBuilder sb;
		// Quota months start at April and advance by one. For example, i = 0 gives mes 4 and the
		// label "   01  -  Vencimento: " followed by the result of calcularVencimento(4,
		// exercicio), then "/04/" and the exercicio year.
		for (mes = 4, i = 0; i < quotas; mes++, i++) {
			sb = new StringBuilder();
			sb.append("   0");
			sb.append(i + 1);
			sb.append("  -  Vencimento: ");
			sb.append(CalculadoraVencimento.calcularVencimento(mes, Integer.valueOf(ConstantesGlobais.EXERCICIO).intValue()));
			sb.append("/");
			// Pads single-digit months so April reads as 04.
			if (mes < 10)
				sb.append("0");
			sb.append(mes);
			sb.append("/");
			sb.append(ConstantesGlobais.EXERCICIO);
			
			// The stored code is the zero-based index i, not the quota number. confirmaCota parses
			// it back into the codigoCota passed to imprimirCota.
			preenchedor.add(String.valueOf(i)).add(sb.toString()).EOL();
		}
		
		// Runs after the loop so the rows added through the filler take effect before the default
		// selection is made below.
		preenchedor.aplicaAlteracoes();
		
		// seleciona a primeira cota como padrao:
		vencimentos.setConteudo(0);
		// Bound only after the default selection, so the field opens on the first quota.
		this.campoCodigo.setInformacao(vencimentos);
		
		// When the flag is off the date field is hidden and dataHoje keeps the contents of a new
		// Data object.
		if(CellBorders.exibeDataPagamento){
			
			dataHoje.setConteudo(new Date());
						
			campoData.setInformacao(dataHoje);
			campoData.setaVisivel(true);
		} else {
			campoData.setaVisivel(false);
			}
		
	}

    /**
     * Stacks the label, the quota field, the notice and the date field under 45-pixel left and top
     * margins, with the button row at the bottom. It must run before the constructor's setHelpID
     * calls, because botaoAjuda is null until it is created here.
     */
    private void initComponents() {
        rotuloCota = new JLabel();
        painelInferior = new JPanel();
        // Both fillers can grow up to 32767 pixels wide, so they share the spare width equally and
        // keep the buttons centered.
        espacadorInicio = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        painelBotoes = new JPanel();
        botaoOk = new JButton();
        botaoCancelar = new JButton();
        botaoAjuda = new JButton();
        espacadorFim = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        campoCodigo = new JEditCodigo();
        campoData = new JEditData();
        rotuloAviso = new JLabel();

        setBackground(new Color(241, 245, 249));

        rotuloCota.setHorizontalAlignment(SwingConstants.LEFT);
        rotuloCota.setText("<HTML>Selecione a quota:</HTML>"); // NOI18N
        rotuloCota.setToolTipText("");
        rotuloCota.setMaximumSize(new Dimension(117, 15));
        rotuloCota.setMinimumSize(new Dimension(117, 15));
        rotuloCota.setPreferredSize(new Dimension(117, 21));

        painelInferior.setBackground(new Color(241, 245, 249));
        painelInferior.setOpaque(false);
        painelInferior.setLayout(new BoxLayout(painelInferior, BoxLayout.LINE_AXIS));
        painelInferior.add(espacadorInicio);

        painelBotoes.setOpaque(false);

        botaoOk.setMnemonic('o');
        botaoOk.setText("Ok"); // NOI18N
        // Ok and Cancelar each get a listener that holds this panel; Ajuda gets only the help ID
        // set in the constructor.
        botaoOk.addActionListener(new OuvinteAcaoDarfEscolherCota(this));

        botaoCancelar.setMnemonic('c');
        botaoCancelar.setText("Cancelar"); // NOI18N
        botaoCancelar.addActionListener(new OuvinteAcaoDarfEscolherCotaSecundario(this));

        botaoAjuda.setMnemonic('a');
        botaoAjuda.setText("Ajuda"); // NOI18N

        GroupLayout layout = new GroupLayout(painelBotoes);
        painelBotoes.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(botaoOk, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botaoCancelar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botaoAjuda)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botaoOk)
                    .addComponent(botaoCancelar)
                    .addComponent(botaoAjuda))
                .addContainerGap())
        );

        // The order start filler, buttons, end filler is what centers the buttons.
        painelInferior.add(painelBotoes);
        painelInferior.add(espacadorFim);

        campoData.setEstiloFonte(0);
        campoData.setToolTipText("Informe a data de nascimento com dois dígitos para dia , mês e quatro para ano");

        rotuloAviso.setText("<html>Darf válido para pagamento até o último dia útil do mês atual.<br/>Darf em atraso até 60 dias possuem como data de validade para pagamento o dia de impressão.<br/><br/><font color=#FF0000><b>Verificar a DATA DE VALIDADE no campo OBSERVAÇÃO do Darf.</b></font></html>");
        GroupLayout layout1 = new GroupLayout(this);
        this.setLayout(layout1);
        // painelInferior spans the full width, while the other components sit in a column with a
        // 45-pixel inset on each side.
        layout1.setHorizontalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout1.createSequentialGroup()
                .addGap(45, 45, 45)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(campoCodigo, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rotuloCota, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoData, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rotuloAviso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(45, Short.MAX_VALUE))
            .addComponent(painelInferior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The stretchable gap above painelInferior takes up extra height, so the buttons stay at
        // the bottom when the dialog grows.
        layout1.setVerticalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout1.createSequentialGroup()
                .addGap(45, 45, 45)
                .addComponent(rotuloCota, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(campoCodigo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rotuloAviso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(campoData, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(painelInferior, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }
    
    // Componentes do painel.
	private JButton botaoAjuda;
    private JButton botaoCancelar;
    private JButton botaoOk;
    private JEditData campoData;
    private JEditCodigo campoCodigo;
    private Box.Filler espacadorInicio;
    private Box.Filler espacadorFim;
    private JLabel rotuloCota;
    private JPanel painelBotoes;
    private JPanel painelInferior;
    private JLabel rotuloAviso;
  
	/**
	 * Realiza a acao de pegar a cota, checar se o contribuinte possui/pode
	 * imprimir o DARF e o imprimir.
	 * 
	 * @param codigoCota codigo interno do Jcombo a partir de zero, corresponde a
	 *            cota
	 * @return sempre null, pois ele chama o metodo que imprime.
	 */
	final Object imprimirCota(int codigoCota) {
		
		// Obter o dialog raiz para torna-lo invisivel
		Component comp = SwingUtilities.getRoot(this);
		// Assumes the panel sits inside a JDialog. The dialog is hidden before any check, so it
		// stays hidden even when calculation fails.
		JDialog jd = (JDialog) comp;
		
		jd.setVisible(false);
				
		DeclaracaoIRPF irpfTmp;
		// Both debit flags are read before the service call; they later decide whether a first
		// quota prints or shows a warning.
		boolean debitoEmConta = (irpfTmp = irpfRef.get()).getResumo().getCalculoImposto().getDebitoAutomatico().naoFormatado().equals(CalculoImposto.DEBITO_AUTORIZADO);
		boolean primeiraCota = irpfTmp.getResumo().getCalculoImposto().getIndicadorPrimeiraQuota().naoFormatado().equals(CalculoImposto.DEBITO_PRIMEIRA_QUOTA);
		// "retif" or "origi" becomes part of the identifier given to Conectividade.
		String tipoDeclaracao = irpfRef.get().getContribuinte().getDeclaracaoRetificadora().formatado().equals("1")? "retif" : "origi";
		String pathReducao = irpfRef.get().getIdentificadorDeclaracao().getPathArquivo().toString();
		String cpf = irpfRef.get().getIdentificadorDeclaracao().getCpf().formatado();
		// Sizes the cotas array handed to the printer.
		int quotas = irpfRef.get().getResumo().getCalculoImposto().getNumQuotas().getConteudoInteiro();

		//Recebimento de Resposta Servico DARF:
		DadosDarf dadosDarf = new DadosDarf();
		RetornoDarf resp = null;
		
		try{
			Date dataFinal = null;
			
			// dataHoje is created with the field, so this branch always runs.
			if(dataHoje != null)
				dataFinal = dataHoje.asDate(); 
					
			
			// Valor da quota:
			String valorPrincipal = irpfRef.get().getResumo().getCalculoImposto().getValorQuota().naoFormatado();
			// The base date depends on the declaration type. For an estate it is the court
			// decision date when tipoJudicial is SIM, or else the deed date. For an exit it is the
			// day before the non-resident date, and otherwise it is 31/12 of the base year. An
			// empty date raises "darf_sem_info".
			Data dataCorrigirPrincipal =  new Data();
			
			if(irpfRef.get().getIdentificadorDeclaracao().isEspolio()) {
				
				if(irpfRef.get().getEspolio().getTipoJudicial().naoFormatado().equals(Logico.SIM)) {
					copiarDataOuFalhar(dataCorrigirPrincipal, irpfRef.get().getEspolio().getDtDecisaoJud());
				} else {
					copiarDataOuFalhar(dataCorrigirPrincipal, irpfRef.get().getEspolio().getEscrituracaoPublica().getDataLavratura());
				}
				
			} else if(irpfRef.get().getIdentificadorDeclaracao().isSaida()) {
				
				Date saida = irpfRef.get().getSaida().getDtCondicaoNaoResidente().asDate();
				
				if(saida != null){
					
					Calendar calendario = Calendar.getInstance(new Locale("pt", "BR"));
					calendario.setTime(saida);
					// Calendar rolls across month ends, so an exit date of 01/03 becomes the last
					// day of February.
					calendario.add(Calendar.DAY_OF_MONTH, -1);
					
					Data d = new Data();
					d.setConteudo( calendario.getTime() );
					
					dataCorrigirPrincipal.setConteudo(d);					
				} else {
					throw new ErroNegocioException("darf_sem_info");
				}				
			} else {
				dataCorrigirPrincipal.setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
			}

			// The service takes the quota number, not the index, so index 0 is sent as quota 1.
			resp = ServicoNuvem
					.calcularDarf(irpfRef.get()
							.getIdentificadorDeclaracao().getCpf()
							.naoFormatado(), dataCorrigirPrincipal.asDate(),
							valorPrincipal, dataFinal, codigoCota + 1);

			Data dataPA = new Data();
			dataPA.setConteudo(resp.getDtPA());
			dadosDarf.setDataPA(dataPA);
			
			// Receita, unidade and orgao codes are fixed; only the period date, name, CPF, amounts
			// and dates come from the reply or the declaration.
			dadosDarf.setCodigoReceita("0064");
			dadosDarf.setReferencia("1");
			dadosDarf.setNomeContribuinte(resp.getNome());
			
			dadosDarf.setCpf(irpfRef.get().getIdentificadorDeclaracao().getCpf());
			dadosDarf.setCodigoUnidade("0211");
			dadosDarf.setCodigoOrgao("856");
			
			// Each reply amount passes through toString and is converted to two decimal places
			// before formatting.
			Valor valor = new Valor(resp.getSaldoDevedorImposto().toString());
			valor.converteQtdCasasDecimais(2);
			
			
			Valor valorJuros = new Valor(resp.getSaldoDevedorJuros().toString());
			valorJuros.converteQtdCasasDecimais(2);
			
			Valor valorMulta = new Valor(resp.getSaldoDevedorMulta().toString());
			valorMulta.converteQtdCasasDecimais(2);
			
			dadosDarf.setValorPrincipal(valor.formatado());
			dadosDarf.setValorJuros(valorJuros.formatado());
			dadosDarf.setValorMulta(valorMulta.formatado());
			
			//Somando para CALCULAR a 'exibicao' do valor total:
			Valor valorTotal = new Valor();      
			
			valorTotal.append('+',
					valor);
			valorTotal.append('+',
					valorJuros);
			valorTotal.append('+',
					valorMulta);
			
			dadosDarf.setValorTotal(valorTotal.formatado());
			
			Data dataToUse = new Data();
			dataToUse.setConteudo( resp.getVencimento() );
			dadosDarf.setDataVencimento(dataToUse);
			
			Data limitePgto = new Data();
			limitePgto.setConteudo( resp.getDtLimitePagamento() );
			dadosDarf.setDataLimite(limitePgto);
			
		} catch(ErroDarfException | ErroNegocioException e) {
			Alertas.exibeErro(AppWindowController.getMainWindow(), e.getMessage());
			return null;						
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		// Threshold of 10,00 below which no DARF is printed.
		Valor limiteDeImpressaoDarf = new Valor();
		limiteDeImpressaoDarf.append('+', "10,00");

		// Registered after every successful calculation, before the threshold check, so it is
		// recorded even when nothing is printed.
		String identificador = Conectividade.montarIdentificador(irpfRef.get().getIdentificadorDeclaracao().getCpf().naoFormatado(), tipoDeclaracao, "" + (codigoCota + 1));
		Conectividade.registrar(identificador);
		
		// Compares the declared quota value, not the amount returned by the service. For example,
		// a quota of 9,99 shows the "darf_sem_info" notice instead of printing.
		if(irpfRef.get().getResumo().getCalculoImposto().getValorQuota().comparacao(">=", limiteDeImpressaoDarf)) {			
			// The first quota under authorized automatic debit gets a warning instead of a
			// printout; later quotas still print.
			if(debitoEmConta && primeiraCota)
				Alertas.exibeAviso("darf_debto_automatico");
			else{
				// Only the selected quota is marked. For example, quotas = 3 and codigoCota = 1
				// give [false, true, false].
				boolean[] cotas = new boolean[quotas];
				for(int i = 0; i < quotas; i++)
					cotas[i] = (i == codigoCota);
				
				ImpressaoDarfCodBarra imp = new ImpressaoDarfCodBarra(
						"Darf", "relDarfCodBarra.jasper",
						pathReducao, "/classe", cpf, cotas, 
						resp.getNome().toString(),
						dadosDarf, dialogId);

				imp.imprimir(codigoCota);
			}
		} else {
			Alertas.exibeAviso("darf_sem_info");
		}
		// Always returns null, whatever path was taken.
		return null;
	}

	/**
	 * Copies data1 into data when data1 has content; otherwise throws ErroNegocioException, which
	 * imprimirCota shows as an error.
	 */
	private static void copiarDataOuFalhar(Data data, Data data1) {
		if (!data1.isVazio())
			data.setConteudo(data1);
		else
			throw new ErroNegocioException("darf_sem_info");
	}

	// Acao do botao Ok: imprime a cota selecionada e fecha o dialog.
	static void confirmaCota(PainelImprimirDARFEscolherCota painel, ActionEvent evento) {
		// Column 0 of the selected row holds the index text written by the constructor, so it
		// parses back to the codigoCota that imprimirCota expects. The hide that follows repeats
		// the one imprimirCota already did.
		painel.imprimirCota(Integer.valueOf(painel.vencimentos.getConteudoAtual(0)).intValue());
		((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
	}

	// Acao do botao Cancelar: apenas fecha o dialog.
	static void cancelaCota(PainelImprimirDARFEscolherCota painel, ActionEvent evento) {
		((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
	}
}
