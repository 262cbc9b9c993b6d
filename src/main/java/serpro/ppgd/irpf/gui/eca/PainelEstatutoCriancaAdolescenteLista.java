package serpro.ppgd.irpf.gui.eca;

import classes.Alertas;
import classes.Mensagens;

import javax.swing.JButton;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.eca.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.eca.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.gui.dialogs.PainelLimiteDeducaoIncentivo;

/**
 * Ficha Doações Diretamente na Declaração - ECA (resumo): as doações aos fundos da criança e do
 * adolescente feitas na própria declaração, com o total doado e a parte dedutível do imposto. Se
 * o total passa do limite de dedução, o aviso da ficha diz quanto será deduzido; o botão Limite
 * de Dedução abre a tabela dos limites (PainelLimiteDeducaoIncentivo).
 */
public class PainelEstatutoCriancaAdolescenteLista extends PainelListaFichaAb<EstatutoCriancaAdolescente> {

	private static final long serialVersionUID = 1L;

	static final String ICONE = "/icones/png20px/DE_estatuto.png";
	static final String AJUDA = "Fichas da Declaração/Resumo da Declaração/Doações Diretamente na Declaração - ECA";

	/**
	 * The whole declaration is kept because the limit table is built from it, not only from the
	 * donations collection.
	 */
	private final transient DeclaracaoIRPF declaracao;
	private final JButton botaoLimite = new JButton("Limite de Dedução");

	public PainelEstatutoCriancaAdolescenteLista() {
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelEstatutoCriancaAdolescenteLista(DeclaracaoIRPF declaracao) {
		super(declaracao.getColecaoEstatutoCriancaAdolescente());
		this.declaracao = declaracao;
		ColecaoEstatutoCriancaAdolescente doacoes = declaracao.getColecaoEstatutoCriancaAdolescente();
		// The first total is the gross amount donated. The second is the deductible part that
		// getMensagemLimite compares against it.
		adicionarTotal("Total doado", doacoes.getTotalDeducaoIncentivoBruto());
		adicionarTotal("Dedução", doacoes.getTotalDeducaoIncentivoLiquido());
		botaoLimite.setMnemonic('l');
		// The mnemonic makes Alt+L open the limit table.
		botaoLimite.addActionListener(e -> exibirLimiteDeducao());
		// The button goes in at position 2 of the toolbar.
		getBarraFerramentas().add(botaoLimite, 2);
	}

	/** Abre a tabela dos limites de dedução dos incentivos com os valores da declaração. */
	public void exibirLimiteDeducao() {
		Alertas.exibirPainel(new PainelLimiteDeducaoIncentivo(declaracao), true, "Limite de Dedução", false);
	}

	/** A mensagem de doação acima do limite, ou null quando todo o total doado é deduzido. */
	public String getMensagemLimite() {
		ColecaoEstatutoCriancaAdolescente doacoes = declaracao.getColecaoEstatutoCriancaAdolescente();
		// The message appears only when the gross total is strictly greater. For example, 1.000,00
		// donated with 600,00 deductible gives the message, while 600,00 with 600,00 gives null.
		if (doacoes.getTotalDeducaoIncentivoBruto().comparacao(">", doacoes.getTotalDeducaoIncentivoLiquido())) {
			// The message receives the gross total first, then the deductible total, both
			// formatted.
			return Mensagens.getMensagem("eca_doacao_acima_limite", doacoes.getTotalDeducaoIncentivoBruto().formatado(),
					doacoes.getTotalDeducaoIncentivoLiquido().formatado());
		}
		return null;
	}

	@Override
	public String getAviso() {
		// This is recomputed on every call, so the notice follows edits to the donations.
		return getMensagemLimite();
	}

	@Override
	protected ModeloColunasItens<EstatutoCriancaAdolescente> criarModeloColunas() {
		return new ModeloColunasItens<EstatutoCriancaAdolescente>(getItens()).coluna("Tipo de Fundo", EstatutoCriancaAdolescente::getTipoFundo)
				.coluna("UF", EstatutoCriancaAdolescente::getUf).coluna("Município", EstatutoCriancaAdolescente::getMunicipio)
				.coluna("Valor", EstatutoCriancaAdolescente::getValor);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Five widths for the four columns declared above; the first width is 30, as in the other
		// lists.
		return new int[] { 30, 100, 60, 250, 120 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(EstatutoCriancaAdolescente item) {
		return new PainelEstatutoCriancaAdolescenteDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "doação(ões)";
	}

	@Override
	protected String getCaminhoIcone() {
		return ICONE;
	}

	@Override
	protected String getChaveAjuda() {
		return AJUDA;
	}

	@Override
	public String getTitulo() {
		return EstatutoCriancaAdolescente.FICHA;
	}
}
