/*
 * Reads paying-source income statements into a flat list of Rendimento records, one per
 * fontePagadora. The root may be a single informeRendimentos element or an informes element
 * holding several. The base class parses the XML and calls lerDocumento. verificar requires every
 * beneficiary CPF to be the holder's or a dependant's, and aplicar repeats that check before
 * writing anything. aplicar then overwrites a matching PJ income item in place or adds a new one,
 * matching on the source NI and, for dependants, the CPF as well. Finally it flags the declaration
 * as having used this assisted import.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import classes.ImportacaoException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.ImportadorInformeAb;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * Importa informes de rendimentos das fontes pagadoras para a ficha Rendimentos Tributáveis
 * Recebidos de Pessoa Jurídica, do titular ou do dependente do CPF do informe. É o arquivo
 * escolhido pelo usuário, o informe recuperado pelo código QR e o que acompanha a pré-preenchida.
 * <p>
 * Formato (XML, UTF-8); valores com vírgula ou ponto decimal; vários informes podem vir dentro
 * de um elemento "informes":
 * <pre>
 * &lt;informeRendimentos anoCalendario="2023" cpf="CPF do beneficiário" nome="nome"&gt;
 *   &lt;fontePagadora ni="CNPJ ou CPF" nome="nome" rendimentos="50000,00" previdenciaOficial="5000,00"
 *       impostoRetido="3000,00" decimoTerceiro="4000,00" irrfDecimoTerceiro="300,00"/&gt;
 *   ...
 * &lt;/informeRendimentos&gt;
 * </pre>
 */
public class ImportadorInformeRendimentos extends ImportadorInformeAb<List<ImportadorInformeRendimentos.Rendimento>> {

	public static final String RAIZ = "informeRendimentos";
	/**
	 * Wrapper tag that lets one file carry several statements.
	 */
	public static final String RAIZ_LISTA = "informes";
	public static final String NOME = "Informe de Rendimentos";

	/** Os rendimentos que uma fonte pagadora informou para um beneficiário. */
	public static final class Rendimento {
		/**
		 * The beneficiary CPF and the source NI hold digits only, because ni() strips every other
		 * character.
		 */
		public final String cpfBeneficiario;
		public final String nomeBeneficiario;
		public final String niFonte;
		public final String nomeFonte;
		/**
		 * Each amount comes from valor(), which turns a NumberFormatException from Valor.parse
		 * into an ImportacaoException.
		 */
		public final Valor rendimentos;
		public final Valor previdenciaOficial;
		public final Valor impostoRetido;
		public final Valor decimoTerceiro;
		public final Valor irrfDecimoTerceiro;

		Rendimento(String cpfBeneficiario, String nomeBeneficiario, String niFonte, String nomeFonte, Valor rendimentos,
				Valor previdenciaOficial, Valor impostoRetido, Valor decimoTerceiro, Valor irrfDecimoTerceiro) {
			this.cpfBeneficiario = cpfBeneficiario;
			this.nomeBeneficiario = nomeBeneficiario;
			this.niFonte = niFonte;
			this.nomeFonte = nomeFonte;
			this.rendimentos = rendimentos;
			this.previdenciaOficial = previdenciaOficial;
			this.impostoRetido = impostoRetido;
			this.decimoTerceiro = decimoTerceiro;
			this.irrfDecimoTerceiro = irrfDecimoTerceiro;
		}
	}

	public ImportadorInformeRendimentos() {
	}

	@Override
	protected String getNomeInforme() {
		return NOME;
	}

	@Override
	protected String getFichaDestino() {
		return HelpTopics.FICHA_RENDIMENTOS_PJ;
	}

	@Override
	protected List<Rendimento> lerDocumento(Element raiz) throws ImportacaoException {
		List<Rendimento> rendimentos = new ArrayList<Rendimento>();
		// Only direct children named informeRendimentos are read; other elements and text nodes
		// are skipped.
		if (RAIZ_LISTA.equals(raiz.getTagName())) {
			for (Node n = raiz.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && RAIZ.equals(((Element) n).getTagName())) {
					lerInforme((Element) n, rendimentos);
				}
			}
		} else if (RAIZ.equals(raiz.getTagName())) {
			lerInforme(raiz, rendimentos);
		} else {
			throw new ImportacaoException("O arquivo não é um " + NOME + ".");
		}
		// Also reached when the informes wrapper holds no statement, or when no statement has a
		// fontePagadora.
		if (rendimentos.isEmpty()) {
			throw new ImportacaoException("O " + NOME + " não traz nenhuma fonte pagadora.");
		}
		return rendimentos;
	}

	/**
	 * An overload of the base lerInforme(String), not a replacement for it: this one takes a
	 * single statement element and appends its sources to the shared list.
	 */
	private static void lerInforme(Element informe, List<Rendimento> rendimentos) throws ImportacaoException {
		String ano = atributo(informe, "anoCalendario");
		// A missing year is accepted; only a year that is present and differs from ANO_BASE is
		// rejected.
		if (!ano.isEmpty() && !ano.equals(ConstantesGlobais.ANO_BASE)) {
			throw new ImportacaoException("O " + NOME + " é do ano-calendário " + ano + ", e não de " + ConstantesGlobais.ANO_BASE + ".");
		}
		// Digits only, so a CPF written with dots and a dash still reduces to 11 digits and
		// passes; any other count fails.
		String cpf = ni(informe, "cpf");
		if (cpf.length() != 11) {
			throw new ImportacaoException("O " + NOME + " não traz o CPF do beneficiário.");
		}
		for (Node n = informe.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "fontePagadora".equals(((Element) n).getTagName())) {
				Element fonte = (Element) n;
				String niFonte = ni(fonte, "ni");
				// 11 digits for a CPF, 14 for a CNPJ. Any other count aborts the whole import, not
				// just this source.
				if (niFonte.length() != 11 && niFonte.length() != 14) {
					throw new ImportacaoException("O " + NOME + " traz uma fonte pagadora sem CNPJ ou CPF.");
				}
				// The beneficiary name comes from the statement and the source name from the
				// element; a statement with three sources yields three records.
				rendimentos.add(new Rendimento(cpf, atributo(informe, "nome"), niFonte, atributo(fonte, "nome"), valor(fonte, "rendimentos"),
						valor(fonte, "previdenciaOficial"), valor(fonte, "impostoRetido"), valor(fonte, "decimoTerceiro"),
						valor(fonte, "irrfDecimoTerceiro")));
			}
		}
	}

	/** Cada informe tem de ser do titular ou de um dependente da declaração. */
	@Override
	public void verificar(List<Rendimento> rendimentos, DeclaracaoIRPF declaracao) throws ImportacaoException {
		for (Rendimento r : rendimentos) {
			// The first unknown CPF aborts the check.
			if (!isTitular(declaracao, r.cpfBeneficiario) && dependente(declaracao, r.cpfBeneficiario) == null) {
				throw new ImportacaoException("O " + NOME + " é do CPF " + r.cpfBeneficiario
						+ ", que não é o do titular nem o de um dependente desta declaração.");
			}
		}
	}

	/**
	 * Leva cada rendimento à ficha de rendimentos de PJ do titular ou dos dependentes: a fonte
	 * pagadora já informada para o mesmo beneficiário tem os valores substituídos; as outras são
	 * acrescentadas.
	 */
	@Override
	public int aplicar(List<Rendimento> rendimentos, DeclaracaoIRPF declaracao) throws ImportacaoException {
		// Checked again before any write, so a list containing an unknown CPF changes nothing.
		verificar(rendimentos, declaracao);
		for (Rendimento r : rendimentos) {
			RendPJTitular item;
			// A CPF that is both the holder's and a dependant's goes to the holder's ficha.
			if (isTitular(declaracao, r.cpfBeneficiario)) {
				// Passing null as the CPF skips the dependant test, so the holder's items match on
				// the source NI alone.
				item = procurar(declaracao.getColecaoRendPJTitular().itens(), r.niFonte, null);
				if (item == null) {
					item = declaracao.getColecaoRendPJTitular().instanciaNovoObjeto();
					preencher(item, r);
					declaracao.getColecaoRendPJTitular().itens().add(item);
					// continue skips the preencher call below, which serves only items already in
					// the list.
					continue;
				}
			} else {
				// Matches on both NI and CPF, so two dependants paid by the same source keep
				// separate items.
				item = procurar(declaracao.getColecaoRendPJDependente().itens(), r.niFonte, r.cpfBeneficiario);
				if (item == null) {
					RendPJDependente novo = declaracao.getColecaoRendPJDependente().instanciaNovoObjeto();
					// The dependant CPF is set here; preencher fills only the fields shared with
					// RendPJTitular.
					novo.getCpfDependente().setConteudo(r.cpfBeneficiario);
					preencher(novo, r);
					declaracao.getColecaoRendPJDependente().itens().add(novo);
					continue;
				}
			}
			// The existing item gets all seven fields overwritten. If one list carries the same
			// source for the same beneficiary twice, the second record finds the item added by the
			// first and overwrites it.
			preencher(item, r);
		}
		declaracao.getIdentificadorDeclaracao().getInUtilizouAssistidaFontePagadora().setConteudo(Logico.SIM);
		// Counts records, not distinct items: two records for one source and one CPF count as 2.
		return rendimentos.size();
	}

	private static void preencher(RendPJTitular item, Rendimento r) {
		item.getNIFontePagadora().setConteudo(r.niFonte);
		item.getNomeFontePagadora().setConteudo(r.nomeFonte);
		item.getRendRecebidoPJ().setConteudo(r.rendimentos);
		item.getContribuicaoPrevOficial().setConteudo(r.previdenciaOficial);
		item.getImpostoRetidoFonte().setConteudo(r.impostoRetido);
		item.getDecimoTerceiro().setConteudo(r.decimoTerceiro);
		item.getIrrfDecimoTerceiro().setConteudo(r.irrfDecimoTerceiro);
	}

	/**
	 * Generic so one loop serves both lists. The cast to RendPJDependente runs only when
	 * cpfDependente is non-null, so callers must pass null when searching the holder's list.
	 * Returns the first match.
	 */
	private static <T extends RendPJTitular> T procurar(List<T> itens, String ni, String cpfDependente) {
		for (T item : itens) {
			if (item.getNIFontePagadora().naoFormatado().equals(ni)
					&& (cpfDependente == null || ((RendPJDependente) item).getCpfDependente().naoFormatado().equals(cpfDependente))) {
				return item;
			}
		}
		return null;
	}

	static boolean isTitular(DeclaracaoIRPF declaracao, String cpf) {
		// Plain string equality between the digits-only CPF and the identifier's unformatted CPF.
		return declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf);
	}

	/**
	 * The first dependant with that CPF, or null if there is none.
	 */
	static Dependente dependente(DeclaracaoIRPF declaracao, String cpf) {
		for (Dependente d : declaracao.getDependentes().itens()) {
			if (d.getCpfDependente().naoFormatado().equals(cpf)) {
				return d;
			}
		}
		return null;
	}

	@Override
	protected Navegador criarPrevisualizador(List<Rendimento> rendimentos, DeclaracaoIRPF declaracao) {
		return new PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos(this, rendimentos, declaracao);
	}
}
