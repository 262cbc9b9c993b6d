package serpro.ppgd.irpf.declaracao.assistida.informeplanosaude;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import classes.ImportacaoException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.declaracao.assistida.ImportadorInformeAb;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude.PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * Importa o informe de plano de saúde da operadora para a ficha Pagamentos Efetuados: um
 * pagamento de código 26 (planos de saúde no Brasil) por beneficiário do plano, do titular, de
 * um dependente ou de um alimentando, com o valor pago e, como parcela não dedutível, o valor
 * reembolsado.
 * <p>
 * Formato (XML, UTF-8); valores com vírgula ou ponto decimal:
 * <pre>
 * &lt;informePlanoSaude anoCalendario="2023"&gt;
 *   &lt;operadora cnpj="CNPJ" nome="nome da operadora"/&gt;
 *   &lt;titular cpf="CPF do titular do plano" nome="nome"/&gt;
 *   &lt;beneficiario cpf="CPF" nome="nome" valorPago="1200,00" valorReembolsado="0,00"/&gt;
 *   ...
 * &lt;/informePlanoSaude&gt;
 * </pre>
 */
public class ImportadorInformePlanoSaude extends ImportadorInformeAb<List<ImportadorInformePlanoSaude.Beneficiario>> {

	public static final String RAIZ = "informePlanoSaude";
	public static final String NOME = "Informe de Plano de Saúde";
	/** Código do pagamento de planos de saúde no Brasil. */
	public static final String CODIGO_PLANO_SAUDE = "26";

	/** O que a operadora informou de um beneficiário do plano. */
	public static final class Beneficiario {
		public final String cnpjOperadora;
		public final String nomeOperadora;
		public final String cpf;
		public final String nome;
		public final Valor valorPago;
		public final Valor valorReembolsado;

		Beneficiario(String cnpjOperadora, String nomeOperadora, String cpf, String nome, Valor valorPago, Valor valorReembolsado) {
			this.cnpjOperadora = cnpjOperadora;
			this.nomeOperadora = nomeOperadora;
			this.cpf = cpf;
			this.nome = nome;
			this.valorPago = valorPago;
			this.valorReembolsado = valorReembolsado;
		}
	}

	public ImportadorInformePlanoSaude() {
	}

	@Override
	protected String getNomeInforme() {
		return NOME;
	}

	@Override
	protected String getFichaDestino() {
		return HelpTopics.FICHA_PAGAMENTOS;
	}

	@Override
	protected List<Beneficiario> lerDocumento(Element raiz) throws ImportacaoException {
		if (!RAIZ.equals(raiz.getTagName())) {
			throw new ImportacaoException("O arquivo não é um " + NOME + ".");
		}
		String ano = atributo(raiz, "anoCalendario");
		// A missing anoCalendario is accepted; only a different year is rejected.
		if (!ano.isEmpty() && !ano.equals(ConstantesGlobais.ANO_BASE)) {
			throw new ImportacaoException("O " + NOME + " é do ano-calendário " + ano + ", e não de " + ConstantesGlobais.ANO_BASE + ".");
		}
		Element operadora = null;
		List<Element> elementos = new ArrayList<Element>();
		// Only direct children are read, and other tags are ignored. If there are several
		// operadora elements, the last one wins.
		for (Node n = raiz.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element e = (Element) n;
				if ("operadora".equals(e.getTagName())) {
					operadora = e;
				} else if ("beneficiario".equals(e.getTagName())) {
					elementos.add(e);
				}
			}
		}
		// Only the number of digits is checked, not the CNPJ check digits.
		if (operadora == null || ni(operadora, "cnpj").length() != 14) {
			throw new ImportacaoException("O " + NOME + " não traz o CNPJ da operadora.");
		}
		List<Beneficiario> beneficiarios = new ArrayList<Beneficiario>();
		for (Element e : elementos) {
			// One beneficiary without an 11-digit CPF rejects the whole informe, so nothing is
			// partly read.
			if (ni(e, "cpf").length() != 11) {
				throw new ImportacaoException("O " + NOME + " traz um beneficiário sem CPF.");
			}
			// Every beneficiary carries the operadora's CNPJ and name.
			beneficiarios.add(new Beneficiario(ni(operadora, "cnpj"), atributo(operadora, "nome"), ni(e, "cpf"), atributo(e, "nome"),
					valor(e, "valorPago"), valor(e, "valorReembolsado")));
		}
		if (beneficiarios.isEmpty()) {
			throw new ImportacaoException("O " + NOME + " não traz nenhum beneficiário.");
		}
		return beneficiarios;
	}

	/** Cada beneficiário tem de ser o titular, um dependente ou um alimentando da declaração. */
	@Override
	public void verificar(List<Beneficiario> beneficiarios, DeclaracaoIRPF declaracao) throws ImportacaoException {
		for (Beneficiario b : beneficiarios) {
			if (tipo(declaracao, b.cpf) == null) {
				throw new ImportacaoException("O beneficiário de CPF " + b.cpf
						+ " não é o titular, nem um dependente ou alimentando desta declaração.");
			}
		}
	}

	/**
	 * Um pagamento de plano de saúde por beneficiário: o pagamento à mesma operadora para a mesma
	 * pessoa tem os valores substituídos; os outros são acrescentados.
	 */
	@Override
	public int aplicar(List<Beneficiario> beneficiarios, DeclaracaoIRPF declaracao) throws ImportacaoException {
		// Everything is checked before any change, so an unknown CPF leaves the declaration
		// untouched. aplicar is public, so it cannot rely on the check done in importar.
		verificar(beneficiarios, declaracao);
		for (Beneficiario b : beneficiarios) {
			String tipo = tipo(declaracao, b.cpf);
			// A titular payment has an empty dependent/alimentando field. The others are matched
			// by the name found in the declaration, not by the CPF.
			String pessoa = Pagamento.TITULAR.equals(tipo) ? "" : nome(declaracao, b.cpf);
			Pagamento pagamento = null;
			// There is no break, so when several payments match, the last one is overwritten.
			for (Pagamento p : declaracao.getPagamentos().itens()) {
				if (CODIGO_PLANO_SAUDE.equals(p.getCodigo().naoFormatado()) && b.cnpjOperadora.equals(p.getNiBeneficiario().naoFormatado())
						&& tipo.equals(p.getTipo().naoFormatado()) && pessoa.equals(p.getDependenteOuAlimentando().naoFormatado())) {
					pagamento = p;
				}
			}
			// A second beneficiary line for the same person finds the payment made by the first
			// line and overwrites it.
			boolean novo = pagamento == null;
			if (novo) {
				pagamento = declaracao.getPagamentos().instanciaNovoObjeto();
			}
			pagamento.getCodigo().setConteudo(CODIGO_PLANO_SAUDE);
			pagamento.getTipo().setConteudo(tipo);
			pagamento.getDependenteOuAlimentando().setConteudo(pessoa);
			pagamento.getNiBeneficiario().setConteudo(b.cnpjOperadora);
			pagamento.getNomeBeneficiario().setConteudo(b.nomeOperadora);
			pagamento.getValorPago().setConteudo(b.valorPago);
			pagamento.getParcelaNaoDedutivel().setConteudo(b.valorReembolsado);
			// A new payment enters the list only after all its fields are set.
			if (novo) {
				declaracao.getPagamentos().itens().add(pagamento);
			}
		}
		declaracao.getIdentificadorDeclaracao().getInUtilizouAssistidaPlanoSaude().setConteudo(Logico.SIM);
		// The count includes both new payments and replaced ones.
		return beneficiarios.size();
	}

	/** O tipo do pagamento para o CPF: titular, dependente ou alimentando; null se não é nenhum. */
	static String tipo(DeclaracaoIRPF declaracao, String cpf) {
		// The titular is checked first, then dependents, then alimentandos. A CPF found in several
		// places takes the first type.
		if (declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf)) {
			return Pagamento.TITULAR;
		}
		for (Dependente d : declaracao.getDependentes().itens()) {
			if (d.getCpfDependente().naoFormatado().equals(cpf)) {
				return Pagamento.DEPENDENTE;
			}
		}
		for (Alimentando a : declaracao.getAlimentandos().itens()) {
			if (a.getCpf().naoFormatado().equals(cpf)) {
				return Pagamento.ALIMENTANDO;
			}
		}
		return null;
	}

	private static String nome(DeclaracaoIRPF declaracao, String cpf) {
		for (Dependente d : declaracao.getDependentes().itens()) {
			if (d.getCpfDependente().naoFormatado().equals(cpf)) {
				return d.getNome().naoFormatado();
			}
		}
		for (Alimentando a : declaracao.getAlimentandos().itens()) {
			if (a.getCpf().naoFormatado().equals(cpf)) {
				return a.getNome().naoFormatado();
			}
		}
		// "" when the CPF is neither a dependent nor an alimentando.
		return "";
	}

	@Override
	protected Navegador criarPrevisualizador(List<Beneficiario> beneficiarios, DeclaracaoIRPF declaracao) {
		return new PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude(this, beneficiarios, declaracao);
	}
}
