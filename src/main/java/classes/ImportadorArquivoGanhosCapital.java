package classes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.irpf.ganhosdecapital.IdentificacaoDeclaranteGCAP;
import serpro.ppgd.irpf.ganhosdecapital.ItemAdquirente;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosCPGC;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosGCap;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosGCapQuota;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosReforma;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ItemDadosBemMovel;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Lê um arquivo exportado pelo programa Ganhos de Capital (layout ARQ_GCAP, descrito em
 * /layouts/importacoes.txt) e o leva aos Ganhos de Capital da declaração: os totais do declarante
 * no período de permanência (registro 10) e as operações de bens imóveis (11), bens móveis (12) e
 * participações societárias (13), com os seus adquirentes, meses de recebimento, parcelas de custo
 * e lotes de quotas. O arquivo substitui o que a declaração já tinha do mesmo CPF e período.
 * Usado pela GanhosCapitalImportTask, um arquivo por vez: lerArquivo e depois importar.
 */
public class ImportadorArquivoGanhosCapital {

	/**
	 * Layout name handed to ArquivoImportacao. It must match the ARQ_GCAP entry the class comment
	 * refers to.
	 */
	static final String LAYOUT = "ARQ_GCAP";

	/** Tipos de operação dos registros dependentes (TP_BEM). */
	private static final String IMOVEL = "1";
	private static final String MOVEL = "2";
	private static final String PARTICIPACAO = "3";

	/**
	 * These four fields are set together, and only once lerArquivo accepts a file. importar
	 * refuses to run while arquivo is null.
	 */
	private ArquivoImportacao arquivo;
	private String cpf;
	private String inicioPermanencia;
	private String fimPermanencia;

	/**
	 * Lê e confere o arquivo: os digests, o cabeçalho do programa (GP) do exercício, o registro 16
	 * do CPF do nome do arquivo e os totais do declarante (10) no período do nome.
	 */
	public void lerArquivo(final File arquivoGcap) throws ImportacaoException {
		ArquivoImportacao lido = new ArquivoImportacao(LAYOUT, arquivoGcap.getPath());
		// The digests are checked before any record is read, so an altered file is never parsed.
		lido.verificarIntegridade();
		String nome = arquivoGcap.getName();
		// IllegalArgumentException from field reads, and StringIndexOutOfBoundsException from a
		// name shorter than 21 characters, are both reported as importacao_arquivo_corrompido.
		try {
			RegistroCampos cabecalho = lido.getRegistro("GP");
			RegistroCampos identificacao = lido.getRegistro("16");
			RegistroCampos declarante = lido.getRegistro("10");
			if (cabecalho == null || identificacao == null || declarante == null
					|| !ConstantesGlobais.EXERCICIO.equals(cabecalho.getCampo("EXERCICIO").asString())) {
				throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_invalido", nome, "Ganhos de Capital " + ConstantesGlobais.ANO_BASE));
			}
			// The name must start with this CPF. Name characters 12-15 plus EXERCICIO_ANTERIOR
			// must equal DT_INICIO, and characters 17-20 plus EXERCICIO_ANTERIOR must equal
			// DT_FIM.
			String cpfArquivo = identificacao.getCampo("NR_CPF").asString();
			String inicio = declarante.getCampo("DT_INICIO").asString();
			String fim = declarante.getCampo("DT_FIM").asString();
			// O nome do arquivo traz o CPF e o período (ddmm) a que o conteúdo tem de corresponder
			if (!nome.startsWith(cpfArquivo) || !cpfArquivo.equals(declarante.getCampo("NR_CPF").asString())
					|| !inicio.equals(nome.substring(12, 16) + ConstantesGlobais.EXERCICIO_ANTERIOR)
					|| !fim.equals(nome.substring(17, 21) + ConstantesGlobais.EXERCICIO_ANTERIOR)) {
				throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_invalido", nome, "Ganhos de Capital " + ConstantesGlobais.ANO_BASE));
			}
			// Assigned only after every check passes, so a rejected file leaves any earlier
			// accepted read in place.
			this.cpf = cpfArquivo;
			this.inicioPermanencia = inicio;
			this.fimPermanencia = fim;
			this.arquivo = lido;
		} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_corrompido", nome, e.getMessage()), e);
		}
	}

	/** Leva o arquivo lido aos ganhos de capital dados, no lugar do que havia do mesmo CPF e período. */
	public void importar(final GanhosDeCapital ganhos) throws ImportacaoException {
		if (arquivo == null) {
			throw new ImportacaoException("Nenhum arquivo de Ganhos de Capital foi lido.");
		}
		List<ItemDadosBemImovel> imoveis = new ArrayList<ItemDadosBemImovel>();
		List<ItemDadosBemMovel> moveis = new ArrayList<ItemDadosBemMovel>();
		List<ItemDadosPSocietarias> participacoes = new ArrayList<ItemDadosPSocietarias>();
		IdentificacaoDeclaranteGCAP declarante = new IdentificacaoDeclaranteGCAP();
		try {
			// Tudo é montado antes de mexer na declaração: um registro com erro não deixa nada pela metade
			arquivo.getRegistro("10").copiarPara(declarante);
			// Keyed "type:number", for example "1:3" for bem imóvel item 3. Because NR_ITEM is
			// read with asInteger, a dependent record's number is compared as an int.
			Map<String, ItemDadosGCap> operacoes = new HashMap<String, ItemDadosGCap>();
			for (RegistroCampos r : arquivo.getRegistros("11")) {
				ItemDadosBemImovel item = new ItemDadosBemImovel();
				imoveis.add(lerOperacao(r, item, IMOVEL, operacoes));
				// Set after copiarPara, so the CPF from record 16 overwrites whatever the record
				// carried.
				item.getDadosApuracao().getCpf().setConteudo(cpf);
			}
			for (RegistroCampos r : arquivo.getRegistros("12")) {
				ItemDadosBemMovel item = new ItemDadosBemMovel();
				moveis.add(lerOperacao(r, item, MOVEL, operacoes));
				item.getDadosApuracao().getCpf().setConteudo(cpf);
			}
			for (RegistroCampos r : arquivo.getRegistros("13")) {
				participacoes.add(lerOperacao(r, new ItemDadosPSocietarias(), PARTICIPACAO, operacoes));
			}
			// Dependent records are read only after all operations of 11-13 are in the map,
			// because operacao looks them up there.
			for (RegistroCampos r : arquivo.getRegistros("14")) {
				ItemAdquirente adquirente = new ItemAdquirente();
				r.copiarPara(adquirente);
				operacao(r, operacoes).getAdquirentes().itens().add(adquirente);
			}
			for (RegistroCampos r : arquivo.getRegistros("15")) {
				ItemDadosGCap item = operacao(r, operacoes);
				// The 12 monthly lines are created only on the operation's first record 15. Later
				// 15s reuse them.
				if (item.getColCPGC().itens().isEmpty()) {
					// Uma linha por mês do ano, na ordem dos meses
					for (int mes = 1; mes <= 12; mes++) {
						ItemDadosCPGC linha = new ItemDadosCPGC();
						linha.getMesRecebimento().setConteudo(mes);
						linha.getNumeroItem().setConteudo(r.getCampo("NR_ITEM").asString());
						item.getColCPGC().itens().add(linha);
					}
				}
				// The month is checked before indexing, so 0 or 13 gives a clear message instead
				// of an index error.
				int mes = r.getCampo("NR_MES").asInteger();
				if (mes < 1 || mes > 12) {
					throw new ImportacaoException("Mês de recebimento inválido: " + mes + ".");
				}
				// NR_MES 3 fills index 2, the third monthly line.
				r.copiarPara(item.getColCPGC().itens().get(mes - 1));
			}
			// Comes after the record 15 loop, so a 19 finds the monthly lines already in place
			// when its operation has any 15.
			for (RegistroCampos r : arquivo.getRegistros("19")) {
				r.copiarPara(operacao(r, operacoes).getColCPGC());
			}
			for (RegistroCampos r : arquivo.getRegistros("17")) {
				ItemDadosGCap item = operacao(r, operacoes);
				// Cost installments belong only to bens imóveis. Any other operation rejects the
				// whole file.
				if (!(item instanceof ItemDadosBemImovel)) {
					throw new ImportacaoException("Parcela de custo de aquisição fora de um bem imóvel.");
				}
				ItemDadosReforma parcela = new ItemDadosReforma();
				r.copiarPara(parcela);
				parcela.getNumeroItem().setConteudo(r.getCampo("NR_ITEM").asString());
				((ItemDadosBemImovel) item).getColCustoAquisicao().itens().add(parcela);
			}
			for (RegistroCampos r : arquivo.getRegistros("18")) {
				ItemDadosGCap item = operacao(r, operacoes);
				if (!(item instanceof ItemDadosPSocietarias)) {
					throw new ImportacaoException("Lote de quotas ou ações fora de uma participação societária.");
				}
				ItemDadosGCapQuota quota = new ItemDadosGCapQuota();
				r.copiarPara(quota);
				quota.getNumeroItem().setConteudo(r.getCampo("NR_ITEM").asString());
				((ItemDadosPSocietarias) item).getColGCapQuota().itens().add(quota);
			}
		} catch (IllegalArgumentException e) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_corrompido", new File(arquivo.getCaminho()).getName(), e.getMessage()), e);
		}

		// Reached only when every record was read. Nothing below throws ImportacaoException, so
		// the declaration is never left half replaced.
		excluirPeriodo(ganhos);
		ganhos.getDeclarantes().itens().add(declarante);
		adicionar(ganhos.getBensImoveis(), imoveis);
		adicionar(ganhos.getBensMoveis(), moveis);
		adicionar(ganhos.getParticipacoesSocietarias(), participacoes);
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
		// Only participações and declarantes have their totals recalculated here.
		ganhos.getParticipacoesSocietarias().calculaTotal(declaracao);
		ganhos.getDeclarantes().calculaTotal(declaracao);
	}

	/** O CPF do arquivo lido (não formatado). */
	public String getCpf() {
		return cpf;
	}

	/** Monta uma operação do registro e a guarda pelo tipo e número que os dependentes usam. */
	private <T extends ItemDadosGCap> T lerOperacao(final RegistroCampos r, final T item, final String tipo,
			final Map<String, ItemDadosGCap> operacoes) throws ImportacaoException {
		r.copiarPara(item);
		// The same number may appear once per type: "1:1" and "2:1" coexist.
		String chave = tipo + ":" + r.getCampo("NR_ITEM").asInteger();
		// put has already replaced the earlier item when the repeat is detected. The exception
		// aborts the import anyway.
		if (operacoes.put(chave, item) != null) {
			throw new ImportacaoException("Operação repetida no arquivo: " + r.getCampo("NR_ITEM").asString() + ".");
		}
		return item;
	}

	/** A operação a que o registro dependente se liga (TP_BEM e NR_ITEM). */
	private static ItemDadosGCap operacao(final RegistroCampos r, final Map<String, ItemDadosGCap> operacoes) throws ImportacaoException {
		// TP_BEM must be "1", "2" or "3", as in the constants above, for the key to match the one
		// built in lerOperacao.
		ItemDadosGCap item = operacoes.get(r.getCampo("TP_BEM").asString() + ":" + r.getCampo("NR_ITEM").asInteger());
		if (item == null) {
			throw new ImportacaoException("Registro " + r.getTipo() + " de uma operação que não está no arquivo.");
		}
		return item;
	}

	/** Tira da declaração os demonstrativos do mesmo CPF e período de permanência. */
	private void excluirPeriodo(final GanhosDeCapital ganhos) {
		// Iterates over a copy because remove changes the collection being scanned.
		for (IdentificacaoDeclaranteGCAP existente : new ArrayList<IdentificacaoDeclaranteGCAP>(ganhos.getDeclarantes().itens())) {
			if (doPeriodo(existente.getCpf().naoFormatado(), existente.getDataInicioPermanencia().naoFormatado(), existente.getDataFimPermanencia().naoFormatado())) {
				ganhos.getDeclarantes().remove(existente);
			}
		}
		excluirPeriodo(ganhos.getBensImoveis());
		excluirPeriodo(ganhos.getBensMoveis());
		excluirPeriodo(ganhos.getParticipacoesSocietarias());
	}

	private <T extends ItemDadosGCap> void excluirPeriodo(final Colecao<T> colecao) {
		// Iterates over a copy for the same reason as above.
		for (T item : new ArrayList<T>(colecao.itens())) {
			if (doPeriodo(item.getCpf().naoFormatado(), item.getDataInicioPermanencia().naoFormatado(), item.getDataFimPermanencia().naoFormatado())) {
				colecao.remove(item);
			}
		}
	}

	/**
	 * Exact match on CPF and on both dates. A different or overlapping period of the same CPF is
	 * kept.
	 */
	private boolean doPeriodo(final String cpfItem, final String inicio, final String fim) {
		return cpf.equals(cpfItem) && inicioPermanencia.equals(inicio) && fimPermanencia.equals(fim);
	}

	/** Acrescenta as operações à coleção e renumera os itens dela (01, 02, ...). */
	private static <T extends ItemDadosGCap> void adicionar(final Colecao<T> colecao, final List<T> novos) {
		for (T item : novos) {
			colecao.itens().add(item);
		}
		// Every item, old and new, is renumbered in list order. With 3 items left and 2 new ones,
		// the new ones become 04 and 05.
		for (int i = 0; i < colecao.itens().size(); i++) {
			colecao.itens().get(i).getNumeroItem().setConteudo(String.format("%02d", i + 1));
		}
	}
}
