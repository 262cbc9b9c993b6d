/*
 * Edits one Pagamento, binding each grid field to its value and keeping two parts in step by hand:
 * the name combo, whose choices come from the declaration's dependents or alimentandos, and the
 * NIT and sponsor-contribution fields, enabled by code. Observers on the payment's type and code
 * call atualizarEscolhas, which rebuilds the combo under the preenchendo flag. User picks reach
 * dependenteOuAlimentandoEscolhido, which writes the name back unless that flag is set.
 */
package serpro.ppgd.irpf.gui.pagamentos;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.pagamentos.Pagamentos;
import serpro.ppgd.negocio.Observador;

/**
 * Detalhe de um pagamento efetuado: código, a quem se refere (titular, dependente ou
 * alimentando; o dependente ou alimentando é escolhido entre os da declaração), beneficiário,
 * valores, o NIT do empregado doméstico (código 50) e a contribuição do ente patrocinador
 * (Funpresp, código 37).
 */
public class PainelPagamentosDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Only this code enables the NIT field; every other code leaves it disabled.
	 */
	private static final String CODIGO_EMPREGADO_DOMESTICO = "50";

	/**
	 * Transient, so neither the payment nor the declaration is written out when the panel is
	 * serialized.
	 */
	private final transient Pagamento pagamento;
	private final transient DeclaracaoIRPF declaracao;

	/** Os nomes dos dependentes ou dos alimentandos, conforme o tipo do pagamento. */
	final JComboBox<String> campoDependenteOuAlimentando = new JComboBox<String>();
	private final JEditAlfa campoNit = new JEditAlfa();
	private final JEditValor campoContribuicaoPatrocinador = new JEditValor();
	/**
	 * True only while atualizarEscolhas swaps the combo model, so the selection events that swap
	 * causes are not taken as user choices.
	 */
	private boolean preenchendo;

	public PainelPagamentosDetalhe(Pagamento pagamento) {
		// Takes the declaration currently held by IRPFFacade.
		this(pagamento, IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelPagamentosDetalhe(Pagamento pagamento, DeclaracaoIRPF declaracao) {
		super(PainelPagamentosLista.TITULO, "Dados do Pagamento", PainelPagamentosLista.ICONE, PainelPagamentosLista.AJUDA);
		this.pagamento = pagamento;
		this.declaracao = declaracao;

		grade.adicionar("Código", ligar(new JAutoCompleteEditCodigo(), pagamento.getCodigo()));
		campoDependenteOuAlimentando.setFont(FontesUtil.FONTE_NORMAL);
		grade.adicionarLinha(new String[] { "Pagamento referente a", "Nome do dependente ou alimentando" },
				new JComponent[] { ligar(new JEditLogico(), pagamento.getTipo()), campoDependenteOuAlimentando }, new int[] { 300, 0 });
		grade.acompanhar(pagamento.getDependenteOuAlimentando());
		grade.adicionarLinha(new String[] { "CPF/CNPJ do beneficiário", "Nome do beneficiário" },
				new JComponent[] { ligar(new JEditNI(), pagamento.getNiBeneficiario()), ligar(new JEditAlfa(), pagamento.getNomeBeneficiario()) },
				new int[] { 170, 0 });
		grade.adicionar("NIT do empregado doméstico", ligar(campoNit, pagamento.getNitEmpregadoDomestico()), 130);
		grade.adicionarLinha(new String[] { "Valor pago", "Parcela não dedutível/valor reembolsado", "Contribuição do ente público patrocinador" },
				new JComponent[] { ligar(new JEditValor(), pagamento.getValorPago()), ligar(new JEditValor(), pagamento.getParcelaNaoDedutivel()),
						ligar(campoContribuicaoPatrocinador, pagamento.getContribuicaoEntePatrocinador()) }, new int[] { 150, 150, 150 });

		campoDependenteOuAlimentando.addActionListener(new PainelDetalheActionListener(this));
		// The type changes which names are offered and the code changes which fields are enabled,
		// so both run the same refresh.
		Observador escolhas = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				atualizarEscolhas();
			}
		};
		pagamento.getTipo().addObservador(escolhas);
		pagamento.getCodigo().addObservador(escolhas);
		// Runs once here so the combo and the enabled fields match the payment before any change
		// is observed.
		atualizarEscolhas();
	}

	/** Os nomes que a lista de dependente ou alimentando oferece para o tipo do pagamento. */
	List<String> getNomesDisponiveis() {
		// Any type other than dependent or alimentando yields an empty list; names keep the
		// declaration's order, and duplicates are kept.
		List<String> nomes = new ArrayList<String>();
		String tipo = pagamento.getTipo().naoFormatado();
		if (Pagamento.DEPENDENTE.equals(tipo)) {
			for (Dependente d : declaracao.getDependentes().itens()) {
				nomes.add(d.getNome().naoFormatado());
			}
		} else if (Pagamento.ALIMENTANDO.equals(tipo)) {
			for (Alimentando a : declaracao.getAlimentandos().itens()) {
				nomes.add(a.getNome().naoFormatado());
			}
		}
		return nomes;
	}

	/** Refaz a lista de nomes e habilita os campos que dependem do tipo e do código. */
	final void atualizarEscolhas() {
		// Set before the model is built and reset in finally, so a failed rebuild does not leave
		// later user picks ignored.
		preenchendo = true;
		try {
			List<String> nomes = getNomesDisponiveis();
			DefaultComboBoxModel<String> modelo = new DefaultComboBoxModel<String>(nomes.toArray(new String[0]));
			String atual = pagamento.getDependenteOuAlimentando().naoFormatado();
			// The stored name is selected only if it is still offered; for example, after a
			// dependent is removed from the declaration the combo shows no selection, yet the
			// stored name is left as it is.
			modelo.setSelectedItem(nomes.contains(atual) ? atual : null);
			campoDependenteOuAlimentando.setModel(modelo);
			campoDependenteOuAlimentando.setEnabled(!pagamento.isTitular());
		} finally {
			preenchendo = false;
		}
		// Runs after the flag is reset; for a holder payment any leftover name is cleared, so
		// switching from dependent to holder drops the old name.
		if (pagamento.isTitular() && !pagamento.getDependenteOuAlimentando().isVazio()) {
			pagamento.getDependenteOuAlimentando().clear();
		}
		String codigo = pagamento.getCodigo().naoFormatado();
		campoNit.setEnabled(CODIGO_EMPREGADO_DOMESTICO.equals(codigo));
		campoContribuicaoPatrocinador.setEnabled(Pagamentos.CODIGO_FUNPRESP.equals(codigo));
	}

	/** Escolha na lista de dependente ou alimentando: grava o nome no pagamento. */
	static void dependenteOuAlimentandoEscolhido(PainelPagamentosDetalhe painel, ActionEvent evento) {
		// Skips events raised by atualizarEscolhas itself, which would otherwise overwrite the
		// stored name with whatever the new model selects.
		if (painel.preenchendo) {
			return;
		}
		Object escolhido = painel.campoDependenteOuAlimentando.getSelectedItem();
		// No selection is stored as an empty string, then validated and the grid's messages
		// refreshed so any error shows at once.
		painel.pagamento.getDependenteOuAlimentando().setConteudo(escolhido == null ? "" : escolhido.toString());
		painel.pagamento.getDependenteOuAlimentando().validar();
		painel.grade.atualizarMensagens();
	}

	public Pagamento getPagamento() {
		return pagamento;
	}
}
