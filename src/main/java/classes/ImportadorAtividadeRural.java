package classes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.ApuracaoResultadoAR;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.MainWindow;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.Validador;

/**
 * Importação do demonstrativo exportado pelo programa Atividade Rural do ano-base (menu
 * Importações, painel de tarefas da Atividade Rural e botão Importar de Receitas e Despesas): o
 * arquivo (layout ARQ_AR, descrito em /layouts/importacoes.txt) traz o demonstrativo inteiro, que
 * substitui o da declaração. O arquivo de outro programa ou exercício, alterado (digest que não
 * confere) ou de um CPF que não é o do titular nem de um dependente é recusado com uma mensagem.
 * Na ficha Importações (importação em lote) o caminho vem de setCaminhoArquivo e não há
 * mensagens: a ficha lê as contagens.
 */
public class ImportadorAtividadeRural extends AppAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Layout name handed to ArquivoImportacao for the ARQ_AR files.
	 */
	static final String LAYOUT = "ARQ_AR";

	/** O fim do nome dos arquivos, depois do CPF, como expressão regular. */
	public static final String NOME_ARQUIVO_PADRAO = "-AR-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-EXPORTA-IRPF"
			+ ConstantesGlobais.EXERCICIO + "\\.DEC";

	private static final String PROGRAMA = "Atividade Rural " + ConstantesGlobais.ANO_BASE;

	/**
	 * null means the user picks the file in executarAcao. Every run leaves it null, both on the
	 * early return and in the finally.
	 */
	private String caminhoArquivo = null;
	private boolean importacaoEmLote = false;
	private int quantidadeImportados;
	private int quantidadeNaoImportados;

	public ImportadorAtividadeRural() {
		super("Importação AR " + ConstantesGlobais.ANO_BASE);
	}

	/** O seletor do arquivo do programa Atividade Rural do ano-base. */
	public static FileChooser criarSeletorArquivos() {
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Importação de dados da Atividade Rural");
		seletor.setApproveButtonText("OK");
		seletor.setApproveButtonToolTipText("Importação de dados da Atividade Rural");
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileFilter(new FileFilter() {
			public boolean accept(File arquivo) {
				return arquivo.isDirectory() || isArquivoValido(arquivo);
			}

			public String getDescription() {
				return "Arquivos AR " + ConstantesGlobais.ANO_BASE;
			}
		});
		seletor.setMultiSelectionEnabled(false);
		return seletor;
	}

	/** Se o nome do arquivo é o de um demonstrativo do programa do ano-base, com CPF válido. */
	public static boolean isArquivoValido(final File arquivo) {
		String nome = arquivo.getName();
		return nome.matches("(?i)\\d{11}" + NOME_ARQUIVO_PADRAO) && Validador.validarCPF(nome.substring(0, 11)) == null;
	}

	@Override
	public void executarAcao(final ActionEvent evento) {
		quantidadeImportados = 0;
		// A path set for the batch starts as one file not imported, so any early exit reports it
		// that way.
		quantidadeNaoImportados = caminhoArquivo == null ? 0 : 1;
		// This return happens before the try, so the path is cleared here rather than in the
		// finally.
		if (!IRPFFacade.getInstancia().isDeclaracaoAberta()) {
			Alertas.exibirMensagem("importacao_sem_declaracao");
			caminhoArquivo = null;
			return;
		}
		try {
			if (caminhoArquivo == null) {
				final FileChooser seletor = criarSeletorArquivos();
				FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new Tarefa() {
					public Object run() {
						return seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
					}
				});
				// Cancelling the dialog leaves both counts at 0.
				if (resposta != FileChooserResponse.APPROVE_OPTION || seletor.getSelectedFile() == null) {
					return;
				}
				caminhoArquivo = seletor.getSelectedFile().getPath();
				// Once a file is chosen, it counts as not imported until importar succeeds.
				quantidadeNaoImportados = 1;
			}
			AtividadeRural atividadeRural = IRPFFacade.getInstancia().getAtividadeRural();
			// Confirmation is asked only outside the batch and only when the declaration already
			// has a demonstrativo. The batch replaces without asking.
			if (!importacaoEmLote && !atividadeRural.isVazio() && !Alertas.confirmar("importacao_atividade_rural_confirmacao")) {
				return;
			}
			ExercicioUtil.prepararImportacao();
			importar(new File(caminhoArquivo), IRPFFacade.getInstancia().getDeclaracao());
			// Reached only if importar returned normally. On any ImportacaoException the counts
			// stay 0 imported and 1 not imported.
			quantidadeImportados = 1;
			quantidadeNaoImportados = 0;
			if (!importacaoEmLote) {
				// A ficha na tela é refeita com o demonstrativo importado, como ao entrar nela de novo;
				// um formulário de item dá lugar à lista da sua ficha.
				Navegador atual = AppWindowController.getPainelAtual();
				MainWindow janela = AppWindowController.getMainWindow();
				if (atual instanceof PainelDemonstrativoAb && janela != null && ((PainelDemonstrativoAb) atual).getFicha(janela) != atual) {
					((PainelDemonstrativoAb) atual).getFicha(janela).navegar();
				} else if (atual != null) {
					atual.antesDeExibir();
				}
				Alertas.exibirInformacao("importacao_atividade_rural_sucesso");
			}
		} catch (ImportacaoException e) {
			// In the batch the error is not shown; the Importações sheet only reads the counts.
			if (!importacaoEmLote) {
				Alertas.exibirErro(e.getMessage());
			}
		} finally {
			caminhoArquivo = null;
		}
	}

	/**
	 * Lê e confere o arquivo e põe o seu demonstrativo no lugar do da declaração. Nada muda na
	 * declaração quando o arquivo é recusado.
	 */
	public static void importar(final File arquivo, final DeclaracaoIRPF declaracao) throws ImportacaoException {
		String nome = arquivo.getName();
		// The name is checked before the file is opened. It must be 11 digits with a valid CPF
		// followed by NOME_ARQUIVO_PADRAO, case-insensitive.
		if (!isArquivoValido(arquivo)) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_invalido", nome, PROGRAMA));
		}
		ArquivoImportacao lido = new ArquivoImportacao(LAYOUT, arquivo.getPath());
		try {
			// A digest failure is rewrapped so the message names the file.
			lido.verificarIntegridade();
		} catch (ImportacaoException e) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_corrompido", nome, e.getMessage()), e);
		}
		try {
			RegistroCampos cabecalho = lido.getRegistro("AR");
			RegistroCampos identificacao = lido.getRegistro("16");
			// Both the AR header and record 16 are required, the header's EXERCICIO must be the
			// current one, and the name must start with the CPF of record 16.
			if (cabecalho == null || identificacao == null || !ConstantesGlobais.EXERCICIO.equals(cabecalho.getCampo("EXERCICIO").asString())
					|| !nome.startsWith(identificacao.getCampo("NR_CPF").asString())) {
				throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_invalido", nome, PROGRAMA));
			}
			String cpf = identificacao.getCampo("NR_CPF").asString();
			// Accepted only for the holder's CPF or the CPF of a dependent already in the
			// declaration.
			if (!cpf.equals(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado())
					&& !declaracao.getDependentes().isExisteCpf(cpf)) {
				throw new ImportacaoException(Mensagens.getMensagem("importacao_cpf_diferente", nome, identificacao.getCampo("NR_CPF").asString()));
			}
			// Monta o demonstrativo à parte e só então o põe na declaração
			AtividadeRural novo = new AtividadeRural(declaracao);
			// ler fills a separate AtividadeRural, so an exception there leaves the declaration
			// untouched. clear runs only after ler succeeds.
			ler(lido, novo);
			AtividadeRural atual = declaracao.getAtividadeRural();
			atual.clear();
			copiar(novo, atual);
		} catch (IllegalArgumentException e) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_corrompido", nome, e.getMessage()), e);
		}
	}

	/** Lê os registros 50 a 56 para o demonstrativo dado (vazio). */
	private static void ler(final ArquivoImportacao arquivo, final AtividadeRural ar) throws ImportacaoException {
		// Expects an empty demonstrativo. Items are appended, while monthly and herd rows are
		// overwritten by index.
		for (RegistroCampos r : arquivo.getRegistros("50")) {
			if (exterior(r)) {
				ImovelAR imovel = new ImovelAR();
				r.copiarPara(imovel);
				ar.getExterior().getIdentificacaoImovel().itens().add(imovel);
			} else {
				ImovelARBrasil imovel = new ImovelARBrasil();
				r.copiarPara(imovel);
				ar.getBrasil().getIdentificacaoImovel().itens().add(imovel);
			}
		}
		for (RegistroCampos r : arquivo.getRegistros("51")) {
			// NR_MES 1 fills index 0. Values outside 1-12 are rejected before indexing.
			int mes = r.getCampo("NR_MES").asInteger();
			if (mes < 1 || mes > 12) {
				throw new ImportacaoException("Mês inválido nas receitas e despesas: " + mes + ".");
			}
			r.copiarPara(ar.getBrasil().getReceitasDespesas().getMeses().get(mes - 1));
		}
		for (RegistroCampos r : arquivo.getRegistros("52")) {
			ApuracaoResultadoAR apuracao = exterior(r) ? ar.getExterior().getApuracaoResultado() : ar.getBrasil().getApuracaoResultado();
			r.copiarPara(apuracao);
		}
		for (RegistroCampos r : arquivo.getRegistros("53")) {
			MovimentacaoRebanho rebanho = exterior(r) ? ar.getExterior().getMovimentacaoRebanho() : ar.getBrasil().getMovimentacaoRebanho();
			// CD_ESPECIE is 1-based, and its upper bound is the number of herd rows of that side.
			int especie = r.getCampo("CD_ESPECIE").asInteger();
			if (especie < 1 || especie > rebanho.getLinhas().size()) {
				throw new ImportacaoException("Espécie do rebanho inválida: " + especie + ".");
			}
			r.copiarPara(rebanho.getLinhas().get(especie - 1));
		}
		for (RegistroCampos r : arquivo.getRegistros("54")) {
			BemAR bem = new BemAR();
			r.copiarPara(bem);
			ar.getBens().itens().add(bem);
		}
		for (RegistroCampos r : arquivo.getRegistros("55")) {
			DividaAR divida = new DividaAR();
			r.copiarPara(divida);
			(exterior(r) ? ar.getExterior().getDividas() : ar.getBrasil().getDividas()).itens().add(divida);
		}
		// Record 56 always goes to the exterior side; IN_EXTERIOR is not read here.
		for (RegistroCampos r : arquivo.getRegistros("56")) {
			ReceitaDespesa receita = new ReceitaDespesa();
			r.copiarPara(receita);
			ar.getExterior().getReceitasDespesas().itens().add(receita);
		}
	}

	/**
	 * Only "1" means exterior. Any other value puts the record on the Brazil side.
	 */
	private static boolean exterior(final RegistroCampos r) {
		return "1".equals(r.getCampo("IN_EXTERIOR").asString());
	}

	/** Passa os itens e os valores do demonstrativo lido para o da declaração (já limpo). */
	private static void copiar(final AtividadeRural de, final AtividadeRural para) {
		// Items are moved rather than copied, so the declaration receives the same objects ler
		// built.
		mover(de.getBrasil().getIdentificacaoImovel().itens(), para.getBrasil().getIdentificacaoImovel().itens());
		mover(de.getExterior().getIdentificacaoImovel().itens(), para.getExterior().getIdentificacaoImovel().itens());
		mover(de.getBens().itens(), para.getBens().itens());
		mover(de.getBrasil().getDividas().itens(), para.getBrasil().getDividas().itens());
		mover(de.getExterior().getDividas().itens(), para.getExterior().getDividas().itens());
		mover(de.getExterior().getReceitasDespesas().itens(), para.getExterior().getReceitasDespesas().itens());
		// For the 12 Brazil months, only receita bruta and despesa de custeio are carried over.
		for (int i = 0; i < 12; i++) {
			para.getBrasil().getReceitasDespesas().getMeses().get(i).getReceitaBruta()
					.setConteudo(de.getBrasil().getReceitasDespesas().getMeses().get(i).getReceitaBruta());
			para.getBrasil().getReceitasDespesas().getMeses().get(i).getDespesaCusteio()
					.setConteudo(de.getBrasil().getReceitasDespesas().getMeses().get(i).getDespesaCusteio());
		}
		copiarApuracao(de.getBrasil().getApuracaoResultado(), para.getBrasil().getApuracaoResultado());
		copiarApuracao(de.getExterior().getApuracaoResultado(), para.getExterior().getApuracaoResultado());
		copiarRebanho(de.getBrasil().getMovimentacaoRebanho(), para.getBrasil().getMovimentacaoRebanho());
		copiarRebanho(de.getExterior().getMovimentacaoRebanho(), para.getExterior().getMovimentacaoRebanho());
	}

	/** Tira cada item da lista de origem (e dos observadores dela) e o põe na de destino. */
	private static <T> void mover(final List<T> de, final List<T> para) {
		// Iterates over a copy because items are removed from the source list while looping.
		for (T item : new ArrayList<T>(de)) {
			de.remove(item);
			para.add(item);
		}
	}

	/** Só os dados digitados; os calculados a declaração refaz. */
	private static void copiarApuracao(final ApuracaoResultadoAR de, final ApuracaoResultadoAR para) {
		para.getPrejuizoExercicioAnterior().setConteudo(de.getPrejuizoExercicioAnterior());
		para.getOpcaoFormaApuracao().setConteudo(de.getOpcaoFormaApuracao().naoFormatado());
		para.getReceitaRecebidaContaVenda().setConteudo(de.getReceitaRecebidaContaVenda());
		para.getValorAdiantamento().setConteudo(de.getValorAdiantamento());
	}

	private static void copiarRebanho(final MovimentacaoRebanho de, final MovimentacaoRebanho para) {
		// Copies row by row at the same index, so each species keeps its position.
		for (int i = 0; i < de.getLinhas().size(); i++) {
			MovimentacaoRebanho.LinhaRebanho origem = de.getLinhas().get(i);
			MovimentacaoRebanho.LinhaRebanho destino = para.getLinhas().get(i);
			destino.getEstoqueInicial().setConteudo(origem.getEstoqueInicial());
			destino.getAquisicoes().setConteudo(origem.getAquisicoes());
			destino.getNascimentos().setConteudo(origem.getNascimentos());
			destino.getConsumoPerdas().setConteudo(origem.getConsumoPerdas());
			destino.getVendas().setConteudo(origem.getVendas());
		}
	}

	// --- importação em lote (ficha Importações)

	public void setCaminhoArquivo(final String caminhoArquivo) {
		this.caminhoArquivo = caminhoArquivo;
	}

	public void setImportacaoEmLote(final boolean importacaoEmLote) {
		this.importacaoEmLote = importacaoEmLote;
	}

	public int getQuantidadeImportados() {
		return quantidadeImportados;
	}

	public int getQuantidadeNaoImportados() {
		return quantidadeNaoImportados;
	}
}
