package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ListSelectionModel;

import classes.Alertas;
import classes.DadosDarf;
import classes.ErroNegocioException;
import classes.ImpressaoDarfCodBarra;
import classes.NomeArquivoRelatorio;
import classes.TransmissaoDeclaracao;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Valor;

/**
 * Emite o DARF da multa por atraso na entrega da declaração (MAED): 1% do imposto devido por mês
 * ou fração de atraso contado do fim do prazo de entrega (31/05 do exercício) até a entrega
 * (a data de recepção gravada no recibo), limitada a 20% do imposto e nunca menor que R$ 165,74; vence 30 dias
 * depois da entrega. Uma declaração sem recibo ou entregue no prazo não tem multa.
 */
public class PainelImprimirDARFMaed extends PainelImprimirAb<TabelaContribuintes> {

	private static final long serialVersionUID = 1L;

	/** Código de receita da multa por atraso na entrega da declaração. */
	public static final String RECEITA_MAED = "7407";
	static final BigDecimal MULTA_MINIMA = new BigDecimal("165.74");

	public PainelImprimirDARFMaed() {
		this(false);
	}

	/** @param salvar true para gerar o PDF (a opção Imprimir some) */
	public PainelImprimirDARFMaed(boolean salvar) {
		super(new TabelaContribuintes(), salvar ? "Selecione o contribuinte cujo Darf de multa deseja salvar:"
				: "Selecione o contribuinte cujo Darf de multa deseja imprimir:", "Como fazer para.../Imprimir Darf do IRPF", salvar);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.adicionaListenerSelecao(new OuvinteSelecaoImprimirDarfMaed(this));
		tabela.addMouseListener(new OuvinteCliqueImprimirDarfMaed(this));
		botaoOk.addActionListener(new OuvinteAcaoImprimirDarfMaedSecundario(this));
		botaoCancelar.addActionListener(new OuvinteAcaoImprimirDarfMaed(this));
	}

	/** Ok (ou duplo clique): fecha o diálogo e emite o DARF da multa da declaração selecionada. */
	static void imprimeDarfMaed(PainelImprimirDARFMaed painel, ActionEvent evento) {
		// The selection survives hiding the dialog, so it can still be read after closing. Only
		// the first row counts, because the selection mode is single.
		painel.fecharDialogo();
		int[] linhas = painel.getLinhasSelecionadas();
		if (linhas.length == 0) {
			return;
		}
		try {
			montarDarf(painel.tabela.getIdentificador(linhas[0]), painel.getModoSaida()).imprimir(0);
		} catch (ErroNegocioException e) {
			Alertas.exibirAlerta(e.getMessage());
		}
	}

	/** Cancelar. */
	static void imprimeDarfMaedSecundario(PainelImprimirDARFMaed painel, ActionEvent evento) {
		painel.cancelar();
	}

	/**
	 * O DARF da multa da declaração dada; ErroNegocioException se ela não foi entregue (não há
	 * recibo) ou foi entregue no prazo.
	 */
	public static ImpressaoDarfCodBarra montarDarf(IdentificadorDeclaracao id, int modoSaida) {
		File recibo = TransmissaoDeclaracao.getArquivoRecibo(id);
		// A missing recibo file, or one with no number, means the declaration was not delivered.
		if (!recibo.isFile() || TransmissaoDeclaracao.lerNumeroRecibo(recibo) == null) {
			throw new ErroNegocioException("darf_maed_sem_recibo");
		}
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado());
		Date entrega = PainelImprimirRecibo.lerDataRecepcao(recibo);
		BigDecimal multa = calcularMulta(declaracao.getModelo().getImpostoDevidoII().getConteudo(), entrega);
		// A zero result means delivery on or before the deadline. A late delivery is never zero,
		// because of the minimum.
		if (multa.signum() == 0) {
			throw new ErroNegocioException("darf_maed_no_prazo");
		}
		DadosDarf dados = new DadosDarf();
		Data prazo = new Data();
		prazo.setConteudo(getPrazoEntrega().getTime());
		dados.setDataPA(prazo);
		dados.setCodigoReceita(RECEITA_MAED);
		dados.setReferencia("");
		dados.setNomeContribuinte(id.getNome().naoFormatado());
		dados.setCpf(id.getCpf());
		dados.setCodigoUnidade("0211");
		dados.setCodigoOrgao("856");
		Valor valor = new Valor();
		valor.setConteudo(multa);
		dados.setValorPrincipal(valor.formatado());
		dados.setValorTotal(valor.formatado());
		// The due date is 30 days after the recorded delivery, not after the deadline. It is used
		// both as vencimento and as data limite.
		Calendar vencimento = Calendar.getInstance();
		vencimento.setTime(entrega);
		vencimento.add(Calendar.DAY_OF_MONTH, 30);
		Data dataVencimento = new Data();
		dataVencimento.setConteudo(vencimento.getTime());
		dados.setDataVencimento(dataVencimento);
		dados.setDataLimite(dataVencimento);
		ImpressaoDarfCodBarra darf = new ImpressaoDarfCodBarra("Darf", "relDarfCodBarra.jasper", id.getPathArquivo().getPath(),
				"/classe", id.getCpf().formatado(), new boolean[] { true }, id.getNome().naoFormatado(), dados, modoSaida);
		darf.setNomeArquivo(NomeArquivoRelatorio.gerar(id.getCpf().naoFormatado(), id.isRetificadora() ? "retif" : "origi", "darf",
				"multa-atraso"));
		return darf;
	}

	/** O último dia do prazo de entrega: 31/05 do exercício. */
	static Calendar getPrazoEntrega() {
		Calendar prazo = Calendar.getInstance();
		// clear() zeroes the time fields, so the deadline is midnight at the start of May 31 of
		// the exercício.
		prazo.clear();
		prazo.set(Integer.parseInt(ConstantesGlobais.EXERCICIO), Calendar.MAY, 31);
		return prazo;
	}

	/**
	 * A multa pela entrega na data dada: zero no prazo; senão 1% do imposto por mês-calendário ou
	 * fração de atraso, até 20%, no mínimo R$ 165,74.
	 */
	public static BigDecimal calcularMulta(BigDecimal impostoDevido, Date entrega) {
		Calendar prazo = getPrazoEntrega();
		// Moving to midnight of June 1 makes any time on May 31 still on time. A delivery at
		// exactly June 1 00:00 is already late.
		prazo.add(Calendar.DAY_OF_MONTH, 1);
		if (entrega.before(prazo.getTime())) {
			return BigDecimal.ZERO;
		}
		Calendar dia = Calendar.getInstance();
		dia.setTime(entrega);
		// Months are counted from June, the month after the deadline, so any day in June gives 1
		// and August gives 3. With a tax of 10000.00, August gives 3% = 300.00. With a tax of
		// 1000.00, June gives 10.00, which the minimum raises to 165.74.
		int meses = (dia.get(Calendar.YEAR) * 12 + dia.get(Calendar.MONTH)) - (prazo.get(Calendar.YEAR) * 12 + prazo.get(Calendar.MONTH)) + 1;
		// The percentage stops at 20 months. The result is rounded half-up to cents.
		BigDecimal multa = impostoDevido.multiply(BigDecimal.valueOf(Math.min(meses, 20))).divide(BigDecimal.valueOf(100), 2,
				RoundingMode.HALF_UP);
		return multa.max(MULTA_MINIMA);
	}
}
