package classes;

import java.awt.event.ActionEvent;
import java.io.File;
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
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Importação do Carnê-Leão do ano-base (menu Importações e ficha Importações) para a ficha
 * Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior, do titular ou do dependente
 * do CPF do arquivo. O arquivo (layout ARQ_CL em /layouts/registros.txt, nome
 * CPF-CARNELEAO-2023-EXPORTA-IRPF2024.DEC) traz os valores de cada mês (registro RM) e os
 * recebimentos de pessoas físicas (RP); os digests das linhas são conferidos antes de tudo.
 * <p>
 * Com substituir dados, a escrituração da pessoa passa a ser a do arquivo; sem, os valores do
 * arquivo somam-se aos dos meses e os recebimentos são acrescentados. Pelo menu, a substituição
 * de uma escrituração já preenchida é perguntada ao usuário.
 */
public class ImportadorCarneLeao extends AppAction {

	private static final long serialVersionUID = 1L;

	static final String LAYOUT = "ARQ_CL";
	/** O fim do nome dos arquivos, depois do CPF, como expressão regular. */
	public static final String NOME_ARQUIVO_PADRAO = "-CARNELEAO-" + ConstantesGlobais.ANO_BASE + "-EXPORTA-IRPF"
			+ ConstantesGlobais.EXERCICIO + "\\.DEC";

	private File[] arquivos;
	private boolean substituirDados = false;
	private boolean importacaoEmLote = false;
	/**
	 * Applied to the chooser in executarAcao. It overrides the true that criarSeletorArquivos
	 * sets.
	 */
	private boolean multiplosArquivos = true;
	private int quantidadeImportados;
	private int quantidadeNaoImportados;

	public ImportadorCarneLeao() {
		super("Carnê-Leão " + ConstantesGlobais.ANO_BASE);
	}

	/** O seletor dos arquivos do Carnê-Leão do ano-base. */
	public static FileChooser criarSeletorArquivos() {
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Importação de dados do Carnê-Leão");
		seletor.setApproveButtonText("OK");
		seletor.setApproveButtonToolTipText("Importação de dados do Carnê-Leão");
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileFilter(new FileFilter() {
			public boolean accept(File arquivo) {
				return arquivo.isDirectory() || arquivo.getName().matches("(?i)\\d{11}" + NOME_ARQUIVO_PADRAO);
			}

			public String getDescription() {
				return "Arquivos Carnê-Leão " + ConstantesGlobais.ANO_BASE;
			}
		});
		seletor.setMultiSelectionEnabled(true);
		return seletor;
	}

	@Override
	public void executarAcao(ActionEvent evento) {
		quantidadeImportados = 0;
		// Files handed in for the batch start as all not imported, so an early exit reports them
		// that way.
		quantidadeNaoImportados = arquivos == null ? 0 : arquivos.length;
		if (!IRPFFacade.getInstancia().isDeclaracaoAberta()) {
			Alertas.exibirMensagem("importacao_sem_declaracao");
			arquivos = null;
			return;
		}
		try {
			if (arquivos == null) {
				final FileChooser seletor = criarSeletorArquivos();
				seletor.setMultiSelectionEnabled(multiplosArquivos);
				FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new Tarefa() {
					public Object run() {
						return seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
					}
				});
				// Cancelling leaves both counts at 0. The finally still clears arquivos.
				if (resposta != FileChooserResponse.APPROVE_OPTION) {
					return;
				}
				arquivos = seletor.getSelectedFiles();
				quantidadeNaoImportados = arquivos.length;
			}
			ExercicioUtil.prepararImportacao();
			DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
			StringBuilder erros = new StringBuilder();
			// Each file stands alone: an ImportacaoException is collected and the loop goes on to
			// the next file.
			for (File arquivo : arquivos) {
				try {
					if (importarArquivo(arquivo, declaracao)) {
						quantidadeImportados++;
					}
				} catch (ImportacaoException e) {
					erros.append(e.getMessage()).append('\n');
				}
			}
			// Files the user declined to replace also count as not imported. For example, 3 files
			// with 1 declined and 1 failed give 1 imported and 2 not imported.
			quantidadeNaoImportados = arquivos.length - quantidadeImportados;
			// Saved once after all files, even when none was imported.
			IRPFFacade.getInstancia().salvarDeclaracaoAberta();
			if (!importacaoEmLote) {
				// All errors are shown together, one per line, before the summary.
				if (erros.length() > 0) {
					Alertas.exibirErro(erros.toString().trim());
				}
				if (quantidadeImportados > 0) {
					AppWindowController.abrePainel(HelpTopics.FICHA_RENDIMENTOS_PF_EXTERIOR);
					Alertas.exibirInformacao("importacao_carne_leao_resultado",
							new String[] { String.valueOf(quantidadeImportados), String.valueOf(quantidadeNaoImportados) });
				}
			}
		} finally {
			arquivos = null;
		}
	}

	/**
	 * Importa um arquivo do Carnê-Leão para a declaração; false se o usuário não quis substituir
	 * a escrituração já preenchida. ImportacaoException se o arquivo não é válido para a declaração.
	 */
	public boolean importarArquivo(File arquivo, DeclaracaoIRPF declaracao) throws ImportacaoException {
		ArquivoRegistros carne = new ArquivoRegistros(LAYOUT, arquivo.getPath());
		try {
			// Loading and digests are checked before any record is read. Any RuntimeException from
			// either step is also reported as a corrupted file.
			carne.carregar();
			carne.verificarIntegridade();
		} catch (ImportacaoException e) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_corrompido", arquivo.getName(), e.getMessage()), e);
		} catch (RuntimeException e) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_corrompido", arquivo.getName(), e.getMessage()), e);
		}
		List<RegistroCampos> cabecalho = carne.getRegistros("CL");
		List<RegistroCampos> trailer = carne.getRegistros("TL");
		// The trailer count must equal the file's line count: a 14-line file needs QT_REGISTROS
		// 14.
		if (cabecalho.isEmpty() || trailer.isEmpty() || trailer.get(0).getCampo("QT_REGISTROS").asInteger() != carne.getLinhas().size()
				|| !ConstantesGlobais.ANO_BASE.equals(cabecalho.get(0).getCampo("ANO_CALENDARIO").asString())) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_arquivo_invalido", arquivo.getName(), "Carnê-Leão " + ConstantesGlobais.ANO_BASE));
		}
		String cpf = cabecalho.get(0).getCampo("NR_CPF").asString();
		// For a dependent with no entry yet, the entry is created here, before the replace
		// question.
		ObjetoNegocio rendPF = escrituracao(declaracao, cpf);
		if (rendPF == null) {
			throw new ImportacaoException(Mensagens.getMensagem("importacao_cpf_diferente", arquivo.getName(), cpf));
		}
		// Replaces when substituirDados is set, and outside the batch also when the person has no
		// data or the user confirms. In the batch without substituirDados, values are added to the
		// existing ones.
		if (substituirDados || !importacaoEmLote && !temDados(rendPF) || !importacaoEmLote && Alertas.confirmar("importacao_carne_leao_confirmacao",
				new String[] { arquivo.getName() })) {
			limpar(rendPF);
		} else if (!importacaoEmLote) {
			return false;
		}
		for (RegistroCampos r : carne.getRegistros("RM")) {
			ObjetoNegocio mes = mes(rendPF, r);
			// Os valores do arquivo somam-se aos do mês (que está vazio quando a escrituração foi substituída).
			for (CampoRegistro campo : r.getCampos()) {
				// Fields with no attribute have no target in the month and are skipped.
				if (campo.getAtributo() != null) {
					Valor atual = (Valor) RegistroCampos.localizar(mes, campo.getAtributo());
					// append with '+' adds the file's value to the month's value instead of
					// replacing it.
					atual.append('+', campo.asValor());
				}
			}
		}
		for (RegistroCampos r : carne.getRegistros("RP")) {
			// Each RP record goes to the month's list contasAno.<month>. NR_MES 1 picks MESES[0].
			Colecao<ObjetoNegocio> contas = EscritorRegistros.colecao(rendPF,
					"contasAno." + EscritorRegistros.MESES[r.getCampo("NR_MES").asInteger() - 1]);
			ObjetoNegocio conta = contas.instanciaNovoObjeto();
			r.copiarPara(conta);
			contas.itens().add(conta);
		}
		return true;
	}

	/** O mês do registro na escrituração; ImportacaoException se o mês não existe. */
	private static ObjetoNegocio mes(ObjetoNegocio rendPF, RegistroCampos r) throws ImportacaoException {
		int mes = r.getCampo("NR_MES").asInteger();
		if (mes < 1 || mes > 12) {
			throw new ImportacaoException("Mês inválido no arquivo do Carnê-Leão: " + mes + ".");
		}
		return EscritorRegistros.parte(rendPF, EscritorRegistros.MESES[mes - 1]);
	}

	/** A escrituração de PF do CPF: a do titular ou a do dependente (criada se falta); null se o CPF não é da declaração. */
	static ObjetoNegocio escrituracao(DeclaracaoIRPF declaracao, String cpf) {
		// The holder is matched first, so a dependent listed with the holder's CPF is never
		// reached.
		if (declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf)) {
			return declaracao.getRendPFTitular();
		}
		for (Dependente d : declaracao.getDependentes().itens()) {
			if (d.getCpfDependente().naoFormatado().equals(cpf)) {
				ObjetoNegocio item = EscritorRegistros.itemPorCpf(declaracao.getRendPFDependente(), cpf);
				// A dependent without an escrituração gets one here, with its CPF filled in so the
				// next search finds it.
				if (item == null) {
					item = declaracao.getRendPFDependente().instanciaNovoObjeto();
					RegistroCampos.localizar(item, "cpf").setConteudo(cpf);
					declaracao.getRendPFDependente().itens().add((serpro.ppgd.irpf.rendpf.ItemRendPFDependente) item);
				}
				return item;
			}
		}
		return null;
	}

	private static boolean temDados(ObjetoNegocio rendPF) {
		for (String mes : EscritorRegistros.MESES) {
			// Data means values in any month or at least one receipt in any month's list.
			if (!EscritorRegistros.parte(rendPF, mes).isVazio() || !EscritorRegistros.colecao(rendPF, "contasAno." + mes).itens().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private static void limpar(ObjetoNegocio rendPF) {
		// Empties both the monthly values and the receipt lists of all 12 months.
		for (String mes : EscritorRegistros.MESES) {
			EscritorRegistros.parte(rendPF, mes).clear();
			EscritorRegistros.colecao(rendPF, "contasAno." + mes).itens().clear();
		}
	}

	// --- importação em lote (ficha Importações)

	public void setArquivos(File[] arquivos) {
		this.arquivos = arquivos;
	}

	public void setSubstituirDados(boolean substituirDados) {
		this.substituirDados = substituirDados;
	}

	public void setMultiplosArquivos(boolean multiplosArquivos) {
		this.multiplosArquivos = multiplosArquivos;
	}

	public void setImportacaoEmLote(boolean importacaoEmLote) {
		this.importacaoEmLote = importacaoEmLote;
	}

	public int getQuantidadeImportados() {
		return quantidadeImportados;
	}

	public int getQuantidadeNaoImportados() {
		return quantidadeNaoImportados;
	}
}
