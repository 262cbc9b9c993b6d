package classes;

import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Declarações de teste gravadas pela fachada. A preenchida tem todos os campos informados pelo
 * usuário de todas as fichas de uma declaração de ajuste anual preenchidos, com dois itens em
 * cada lista, e os ligados entre si coerentes (CPFs dos dependentes, dependente do pagamento).
 */
final class DeclaracoesTeste {

	/**
	 * A valid CPF under the same check-digit rule that cpf(int) applies.
	 */
	static final String CPF = "52998224725";

	/** Fichas que a declaração de ajuste anual não tem ou que são só de cálculo. */
	private static final String[] FORA = { "identificadorDeclaracao", "espolio", "saida", "modeloCompleta", "modeloSimplificada",
			"outrasInformacoes" };

	/**
	 * Each filled field takes the next number. Because the counter is static, two declarations
	 * filled at the same time would share it.
	 */
	private static int sequencia;

	private DeclaracoesTeste() {
	}

	/** Cria, preenche e grava a declaração do CPF no exercício dado; devolve a gravada. */
	static DeclaracaoIRPF preenchida(String cpf, String exercicio) {
		// Resetting here makes every call fill the same fields with the same values in the same
		// order. The first field filled gets 101.
		sequencia = 100;
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		id.getNome().setConteudo("Maria da Silva");
		id.getExercicio().setConteudo(exercicio);
		id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.COMPLETA);
		id.getTpIniciada().setConteudo("1");
		// The declaration is created through the facade and read back from it, so the filling and
		// the final save act on the stored declaration.
		IRPFFacade.criarDeclaracao(id);
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
		// This fills every field, the exterior address fields included. The steps below overwrite
		// the fields that must agree with each other.
		preencher(dec);

		// Endereço no Brasil: os campos do endereço no exterior ficam vazios.
		dec.getContribuinte().getExterior().setConteudo(Logico.NAO);
		// The city is cleared with the exterior fields. With exterior set to NAO, the address is
		// described by UF and municipality.
		for (Informacao<?> i : new Informacao<?>[] { dec.getContribuinte().getCidade(), dec.getContribuinte().getLogradouroExt(),
				dec.getContribuinte().getNumeroExt(), dec.getContribuinte().getComplementoExt(), dec.getContribuinte().getBairroExt(),
				dec.getContribuinte().getCepExt(), dec.getContribuinte().getDdi(), dec.getContribuinte().getTelefoneExt() }) {
			i.clear();
		}
		dec.getContribuinte().getUf().setConteudo("DF");
		dec.getContribuinte().getMunicipio().setConteudo("9701");
		// As fichas de rendimentos de PF, renda variável e fundos dos dependentes são dos CPFs dos dependentes.
		for (String lista : new String[] { "rendPFDependente", "rendaVariavelDependente", "fundosInvestimentosDependente" }) {
			// preencher added exactly two items to each of these lists and two dependents. get(i)
			// on the dependents stays in range only while the counts match.
			Colecao<?> colecao = (Colecao<?>) dec.getPartesPorNome().get(lista);
			for (int i = 0; i < colecao.itens().size(); i++) {
				// This points the item at the dependent with the same index, so each dependent's
				// sheet belongs to an existing dependent CPF.
				RegistroCampos.localizar(colecao.itens().get(i), "cpf")
						.setConteudo(dec.getDependentes().itens().get(i).getCpfDependente().naoFormatado());
			}
		}
		// This list exposes its CPF through a getter instead of a field named "cpf", so it is
		// handled apart from the lists above.
		for (int i = 0; i < dec.getColecaoRendPJDependente().itens().size(); i++) {
			dec.getColecaoRendPJDependente().itens().get(i).getCpfDependente()
					.setConteudo(dec.getDependentes().itens().get(i).getCpfDependente().naoFormatado());
		}
		// Um pagamento do titular e um de um dependente, pelo nome.
		Pagamento pagamento = dec.getPagamentos().itens().get(0);
		pagamento.getTipo().setConteudo(Pagamento.TITULAR);
		// A payment of the titular names no dependent.
		pagamento.getDependenteOuAlimentando().clear();
		Pagamento doDependente = dec.getPagamentos().itens().get(1);
		doDependente.getTipo().setConteudo(Pagamento.DEPENDENTE);
		Dependente dependente = dec.getDependentes().itens().get(1);
		// A dependent's payment is linked by name, so the text must equal the dependent's name
		// exactly.
		doDependente.getDependenteOuAlimentando().setConteudo(dependente.getNome().naoFormatado());
		// Doações de códigos com registros diferentes.
		String[] codigos = { "41", "99" };
		// codigos has one entry per donation. A third donation item would index past the array.
		for (int i = 0; i < dec.getDoacoes().itens().size(); i++) {
			Doacao d = dec.getDoacoes().itens().get(i);
			d.getCodigo().setConteudo(codigos[i]);
		}
		// Um bem no Brasil e um no exterior; o primeiro vale 250.000,00.
		dec.getBens().itens().get(0).getPais().setConteudo("105");
		// Comma decimal, two places. The importer and cloud tests assert this exact string.
		dec.getBens().itens().get(0).getValorExercicioAtual().setConteudo("250000,00");
		dec.getBens().itens().get(1).getPais().setConteudo("023");
		// O total do imposto devido sobre ganhos em moeda estrangeira é a soma dos das apurações.
		Valor devido = dec.getMoedaEstrangeira().getTotalImpostoDevidoSobreGanhosCapital();
		// Cleared first. Otherwise the value filled by preencher would be part of the sum.
		devido.clear();
		for (String caminho : new String[] { "rendAuferidosReais:dadoReais", "rendAuferidosMoedaEstrangeira:dadoME",
				"rendAuferidosReaisMoedaEstrangeira:dadoReais", "rendAuferidosReaisMoedaEstrangeira:dadoME" }) {
			// Each path is "list:part". partes[1] + ".totalImpostoDevido" reaches the nested total
			// of every item of that list.
			String[] partes = caminho.split(":");
			for (ObjetoNegocio item : ((Colecao<?>) dec.getMoedaEstrangeira().getPartesPorNome().get(partes[0])).itens()) {
				devido.append('+', (Valor) RegistroCampos.localizar(item, partes[1] + ".totalImpostoDevido"));
			}
		}
		// Clearing the cache makes the returned object come from storage. Callers then see what
		// was saved, not the object filled in memory.
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		IRPFFacade.limpaCacheDeclaracoes();
		return IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
	}

	/** Preenche os campos e acrescenta dois itens preenchidos a cada coleção. */
	private static void preencher(ObjetoNegocio objeto) {
		// Parts are filled in map order. Changing that order or adding a part shifts every later
		// number.
		for (Map.Entry<String, Object> parte : objeto.getPartesPorNome().entrySet()) {
			if (java.util.Arrays.asList(FORA).contains(parte.getKey())) {
				continue;
			}
			Object valor = parte.getValue();
			// A part that is itself a declaration is not descended into. Totalized values are not
			// filled.
			if (valor instanceof DeclaracaoIRPF || valor instanceof ValorTotalizado) {
				continue;
			}
			if (valor instanceof Informacao) {
				preencher((Informacao<?>) valor, parte.getKey());
			} else if (valor instanceof ObjetoNegocio) {
				preencher((ObjetoNegocio) valor);
			}
		}
		// The collection's own fields are filled first, then its new items, each filled
		// recursively before it is added.
		if (objeto instanceof Colecao) {
			@SuppressWarnings("unchecked")
			Colecao<ObjetoNegocio> colecao = (Colecao<ObjetoNegocio>) objeto;
			// Exactly two items. preenchida and the tests read get(0) and get(1) and expect a size
			// of 2.
			for (int i = 0; i < 2; i++) {
				ObjetoNegocio item = colecao.instanciaNovoObjeto();
				preencher(item);
				colecao.itens().add(item);
			}
		}
	}

	private static void preencher(Informacao<?> campo, String nome) {
		// Read-only fields and "chave" are skipped without using a number.
		if (campo.isReadOnly() || nome.equals("chave")) {
			return;
		}
		int n = ++sequencia;
		if (campo instanceof Valor) {
			Valor v = (Valor) campo;
			// Example: n = 101 gives 1017. With two decimal places that is 10.17; with none it
			// stays 1017.
			v.setConteudo(new java.math.BigDecimal(n * 10 + 7).movePointLeft(Math.min(v.getCasasDecimais(), 2)));
		} else if (campo instanceof Data) {
			// The day is 1 to 28, valid in any month. Example: n = 101 gives "18062023".
			campo.setConteudo(String.format("%02d%02d2023", 1 + n % 28, 1 + n % 12));
		} else if (campo instanceof CPF) {
			campo.setConteudo(cpf(n));
		} else if (campo instanceof CNPJ || campo instanceof NI) {
			campo.setConteudo(cnpj(n));
		} else if (campo instanceof CEP) {
			// Example: n = 101 gives "70040101". n % 1000 keeps it to eight digits.
			campo.setConteudo("70040" + String.format("%03d", n % 1000));
		} else if (campo instanceof Logico) {
			Map<String, String> opcoes = ((Logico) campo).getOpcoes();
			// Uses the first option offered, or SIM when the field lists none.
			campo.setConteudo(opcoes.isEmpty() ? Logico.SIM : opcoes.keySet().iterator().next());
		} else if (campo instanceof Codigo) {
			Codigo c = (Codigo) campo;
			// Uses the first column of the first table row, or "01" when the table is empty.
			campo.setConteudo(c.getColecaoElementoTabela().isEmpty() ? "01" : c.getColecaoElementoTabela().get(0).getConteudo(0));
		} else if (campo instanceof Inteiro) {
			campo.setConteudo(String.valueOf(1 + n % 9));
		} else if (campo instanceof Alfa) {
			int max = ((Alfa) campo).getMaxChars();
			// Month, year, number and short fields get one digit, 1 to 9. Other text carries
			// accented letters and is cut to the field's maximum length.
			String texto = nome.toLowerCase().contains("mes") || nome.equals("ano") || nome.startsWith("numero") || max <= 4
					? String.valueOf(1 + n % 9)
					: "Texto " + nome + " " + n + " çã";
			campo.setConteudo(texto.length() > max ? texto.substring(0, max) : texto);
		} else {
			campo.setConteudo(String.valueOf(n));
		}
	}

	/** Um CPF válido a partir do número dado. */
	static String cpf(int n) {
		// Nine digits while 123456000 + n stays below 10^9. Example: n = 7 gives "123456007".
		String base = String.format("%09d", 123456000 + n);
		// The second digit is taken over the base plus the first digit, with weights starting at
		// 11.
		return base + digito(base, 10) + digito(base + digito(base, 10), 11);
	}

	/**
	 * Weights run from peso down by one per digit.
	 */
	private static int digito(String s, int peso) {
		int soma = 0;
		for (int i = 0; i < s.length(); i++) {
			soma += (s.charAt(i) - '0') * (peso - i);
		}
		int resto = soma % 11;
		// A remainder of 0 or 1 gives digit 0. Example: for 529982247 with peso 10 the sum is 295,
		// the remainder 9, and the digit 2.
		return resto < 2 ? 0 : 11 - resto;
	}

	/** Um CNPJ válido a partir do número dado. */
	static String cnpj(int n) {
		// Twelve digits: eight from the number, then "0001". Example: n = 101 gives
		// "123451010001".
		String base = String.format("%08d0001", 12345000 + n);
		int[] p1 = { 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
		int[] p2 = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
		// p1 weighs the 12 base digits. p2 weighs those plus the first check digit.
		String d1 = String.valueOf(dv(base, p1));
		return base + d1 + dv(base + d1, p2);
	}

	/**
	 * Same remainder rule as digito: a remainder below 2 gives 0.
	 */
	private static int dv(String s, int[] pesos) {
		int soma = 0;
		for (int i = 0; i < pesos.length; i++) {
			soma += (s.charAt(i) - '0') * pesos[i];
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
