/*
 * Drives the declaration cycle through the program's panels and actions: create, open, close,
 * delete, backup copy and restore, tax option switch, pending items and the comparison. Each test
 * starts from the temporary folder set by prepara and usually creates declarations with
 * JanelaTeste.criar. Work that touches editors or windows runs in JanelaTeste.emSwing, and tests
 * that need a real window are skipped when there is no display. The checks read the result back
 * through AppWindowController and IRPFFacade.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.AcaoFecharDeclaracao;
import classes.AcaoVerificarPendencias;
import classes.CellBorders;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.componente.BotaoTarefa;
import serpro.ppgd.irpf.gui.comparativo.PainelComparativo;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.Validador;

/**
 * O ciclo da declaração pelos painéis do programa: nova (CPF inválido recusado), abrir (pelo
 * diálogo e pelo link das boas-vindas), fechar, excluir, gravar cópia, restaurar, trocar a
 * opção de tributação, verificar pendências e o comparativo.
 */
class CicloDeclaracaoTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		JanelaTeste.usarPasta(pasta);
	}

	@AfterEach
	void limpa() {
		JanelaTeste.restaurar();
	}

	/**
	 * CPF, without punctuation, of the declaration AppWindowController has open.
	 */
	private static String cpfAberto() {
		return AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao().getCpf().naoFormatado();
	}

	@Test
	void novaRecusaCpfInvalidoECriaAValida() {
		// Os editores se atualizam na linha do Swing: o formulário é usado nela
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				preencheENova();
			}
		});
		// The form part also runs in headless mode; opening the created declaration needs a
		// display.
		if (!GraphicsEnvironment.isHeadless()) {
			JanelaTeste.abrir(JanelaTeste.CPF_1);
			assertEquals(JanelaTeste.CPF_1, cpfAberto());
		}
	}

	private static void preencheENova() {
		PainelNovaDeclaracao painel = new PainelNovaDeclaracao();
		painel.antesDeExibir();
		((JTextField) painel.campoCpf.getComponenteEditor()).setText("123.456.789-00");
		((JTextField) painel.campoNome.getComponenteEditor()).setText("Maria da Silva");
		// "cpf_invalido" is the key validarDados returns for the first CPF.
		assertEquals("cpf_invalido", painel.validarDados());

		((JTextField) painel.campoCpf.getComponenteEditor()).setText("529.982.247-25");
		// Choosing the first retificadora option makes the receipt number required: "1234" is
		// refused, while the full "1234.5678.9012" is accepted.
		painel.opcoesRetificadora[0].doClick();
		painel.camposRecibo[0].setText("1234");
		assertNotNull(painel.validarDados());
		painel.camposRecibo[0].setText("1234.5678.9012");
		assertNull(painel.validarDados());
		// Nothing is stored until criarDeclaracao, which is why the declaration does not exist yet
		// here.
		assertFalse(IRPFFacade.existeDeclaracao(JanelaTeste.CPF_1));

		IdentificadorDeclaracao criado = painel.criarDeclaracao();
		assertTrue(IRPFFacade.existeDeclaracao(JanelaTeste.CPF_1));
		// The cache is cleared so the list below is rebuilt after the creation rather than reused.
		IRPFFacade.limpaCacheDeclaracoes();
		IdentificadorDeclaracao lido = IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0);
		assertEquals("Maria da Silva", lido.getNome().naoFormatado());
		assertTrue(lido.isAjuste() && lido.isRetificadora());
		// The receipt is stored as digits only: "1234.5678.9012" becomes "123456789012".
		assertEquals("123456789012", lido.getNumReciboDecRetif().naoFormatado());
		assertEquals(Contribuinte.RETIFICADORA, IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(JanelaTeste.CPF_1).getContribuinte()
				.getDeclaracaoRetificadora().naoFormatado(), "Identificação do Contribuinte mostra Sim");
		assertEquals(JanelaTeste.CPF_1, criado.getCpf().naoFormatado());
	}

	@Test
	void abrirListaAsGravadasEAbreAEscolhidaTambemPeloLink() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.criar(JanelaTeste.CPF_2, "João Souza");
		JanelaTeste.janela();
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				PainelAbrirDeclaracao painel = new PainelAbrirDeclaracao();
				assertEquals(2, painel.tabela.getRowCount());
				// Row 0 of the view is mapped to the model to find which row holds CPF_2, whatever
				// the sort order.
				int linha = painel.tabela.getIdentificador(painel.tabela.convertRowIndexToModel(0)).getCpf().naoFormatado()
						.equals(JanelaTeste.CPF_2) ? 0 : 1;
				painel.tabela.setRowSelectionInterval(linha, linha);
				assertTrue(painel.botaoAbrir.isEnabled());
				// Opens the selected declaration as the button would; the assertions below expect
				// CPF_2 and the dashboard.
				painel.abreDeclaracaoSelecionada(null);
			}
		});
		assertEquals(JanelaTeste.CPF_2, cpfAberto());
		assertTrue(AppWindowController.getPainelAtual() instanceof PainelDashboard);

		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				AppWindowController.fechaDeclaracao();
				IRPFBemVindos bemVindos = (IRPFBemVindos) AppWindowController.getPainelAtual();
				for (JLabel link : bemVindos.getLinks()) {
					// Clicks the link whose text starts with the formatted CPF that the next
					// assertion expects to open as CPF_1.
					if (link.getText().startsWith("529.982.247-25")) {
						link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
					}
				}
			}
		});
		assertEquals(JanelaTeste.CPF_1, cpfAberto());
	}

	@Test
	void fecharGravaEVoltaAsBoasVindas() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao().getNome().setConteudo("Maria Souza");
				// Closing right after renaming checks that close also saves the change.
				new AcaoFecharDeclaracao().executarAcao(JanelaTeste.evento());
			}
		});
		assertFalse(AppWindowController.temDeclaracaoAberta());
		assertTrue(AppWindowController.getPainelAtual() instanceof IRPFBemVindos);
		// After the cache is cleared, the stored list has to show the new name.
		IRPFFacade.limpaCacheDeclaracoes();
		assertEquals("Maria Souza", IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0).getNome().naoFormatado());
	}

	@Test
	void excluirApagaAsEscolhidas() {
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.criar(JanelaTeste.CPF_2, "João Souza");
		PainelExcluirDeclaracao painel = new PainelExcluirDeclaracao();
		// The delete panel counts as cancelled until a choice is confirmed.
		assertTrue(painel.isCancelado());
		painel.tabela.setRowSelectionInterval(0, 0);
		// The CPF is read from the selection because the row order is not fixed.
		String cpf = painel.tabela.getSelecionadas().get(0).getCpf().naoFormatado();
		painel.confirmarEscolha();
		assertFalse(painel.isCancelado());
		AppWindowController.excluiDeclaracoes(painel.getDeclaracoesSelecionadas());
		assertFalse(IRPFFacade.existeDeclaracao(cpf));
		assertEquals(1, IRPFFacade.getListaIdDeclaracoes().recuperarLista().size());
	}

	@Test
	void gravarCopiaGravaArquivosQueRestaurarAceita() throws Exception {
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.criar(JanelaTeste.CPF_2, "João Souza");
		// Os nomes dos arquivos que o programa grava seguem os padrões de CellBorders
		for (File gravado : IRPFFacade.getPasta().listFiles((d, nome) -> nome.endsWith(".xml"))) {
			assertTrue(Validador.validarString(gravado.getName(), CellBorders.padraoDeclaracaoGravada), gravado.getName());
		}

		File destino = Files.createDirectory(pasta.resolve("copias")).toFile();
		PainelGravarCopiaSegurancaPasso2 passo2 = new PainelGravarCopiaSegurancaPasso2();
		// The next button stays off until rows are chosen; rows 0 to 1 pick both declarations.
		assertFalse(passo2.botaoAvancar.isEnabled());
		passo2.tabela.setRowSelectionInterval(0, 1);
		assertTrue(passo2.botaoAvancar.isEnabled());
		List<File> copias = passo2.gravarCopias(destino);
		assertEquals(2, copias.size());
		for (File copia : copias) {
			assertTrue(copia.isFile());
			assertTrue(Validador.validarString(copia.getName(), CellBorders.padraoArquivoCopia), copia.getName());
		}

		// A cópia da pasta das declarações (declarações transmitidas) também sai como cópia
		File outra = Files.createDirectory(pasta.resolve("outra")).toFile();
		PainelGravarCopiaDeclaracaoTransmitida transmitida = new PainelGravarCopiaDeclaracaoTransmitida();
		// The transmitted-copy panel starts on the declarations folder with two files.
		assertEquals(2, transmitida.getQuantidadeArquivos());
		transmitida.caminhoPasta = destino.getPath();
		// Pointing it at the copies folder also lists two, the two copies just written.
		transmitida.atualizaLista();
		assertEquals(2, transmitida.getQuantidadeArquivos());
		transmitida.caminhoPasta = IRPFFacade.getPasta().getPath();
		transmitida.atualizaLista();
		// Back on the declarations folder, only the first file is written to the other folder,
		// giving exactly one file.
		transmitida.gravaDeclaracao(0, outra.getPath());
		File[] gravados = outra.listFiles();
		assertEquals(1, gravados.length);
		assertTrue(Validador.validarString(gravados[0].getName(), CellBorders.padraoArquivoCopia));
		PainelRestaurarCopiaSeguranca restaurar = new PainelRestaurarCopiaSeguranca();
		// That copy has to load in the restore panel.
		assertTrue(restaurar.carregar(gravados[0]));
	}

	@Test
	void restaurarTrazACopiaDeVoltaERecusaOutroArquivo() throws Exception {
		IdentificadorDeclaracao id = JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		File copia = PainelGravarCopiaSeguranca.gravarCopia(id, Files.createDirectory(pasta.resolve("copias")).toFile());
		IRPFFacade.excluirDeclaracao(JanelaTeste.CPF_1);
		assertFalse(IRPFFacade.existeDeclaracao(JanelaTeste.CPF_1));

		PainelRestaurarCopiaSeguranca painel = new PainelRestaurarCopiaSeguranca();
		// A file with a valid copy name for CPF_2 but plain text as content, so only its content
		// can make the load fail.
		File invalido = pasta.resolve("copias").resolve(PainelGravarCopiaSeguranca.nomeArquivoCopia(JanelaTeste.CPF_2)).toFile();
		Files.writeString(invalido.toPath(), "não é uma declaração");
		assertFalse(painel.carregar(invalido));
		// The restore button stays off after a failed load and turns on after a good one.
		assertFalse(painel.botaoRestaurar.isEnabled());
		assertTrue(painel.carregar(copia));
		assertTrue(painel.botaoRestaurar.isEnabled());
		// O que Restaurar faz depois das perguntas ao usuário
		assertEquals(JanelaTeste.CPF_1, PainelRestaurarCopiaSeguranca.restaurarCopia(copia).getCpf().naoFormatado());
		assertTrue(IRPFFacade.existeDeclaracao(JanelaTeste.CPF_1));
		assertEquals("Maria da Silva", IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0).getNome().naoFormatado());
	}

	@Test
	void opcaoDeTributacaoAlternaCompletaESimplificada() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		final DeclaracaoIRPF dec = AppWindowController.getDeclaracaoAtual();
		assertTrue(dec.getIdentificadorDeclaracao().isCompleta());
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				// Each call switches the tax option: complete to simplified, then back.
				AppWindowController.processarAcao(JanelaTeste.evento(), null);
			}
		});
		assertFalse(dec.getIdentificadorDeclaracao().isCompleta());
		// After the switch, the active model is the simplified one.
		assertSame(dec.getModeloSimplificada(), dec.getModelo());
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				AppWindowController.processarAcao(JanelaTeste.evento(), null);
			}
		});
		assertTrue(dec.getIdentificadorDeclaracao().isCompleta());
	}

	@Test
	void pendenciasListamEEscolherUmaVaiAFichaDoCampo() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				new AcaoVerificarPendencias().executarAcao(JanelaTeste.evento());
			}
		});
		assertTrue(AppWindowController.getPainelAtual() instanceof PainelVerificarPendencias);
		PainelVerificarPendencias painel = (PainelVerificarPendencias) AppWindowController.getPainelAtual();
		final TablePendencia tabela = (TablePendencia) painel.getComponente();
		TableModelPendencia modelo = (TableModelPendencia) tabela.getModel();
		assertTrue(modelo.getRowCount() > 0);
		assertEquals(modelo.getTotalErros(), painel.getTotalErros());
		Pendencia escolhida = null;
		// Picks the first pending item that names a panel class, so selecting it can be checked
		// against the panel shown.
		for (int i = 0; i < modelo.getRowCount() && escolhida == null; i++) {
			Pendencia p = modelo.getPendenciaAt(i);
			if (p != null && p.getClassePainel() != null && !p.getClassePainel().isEmpty()) {
				escolhida = p;
			}
		}
		assertNotNull(escolhida);
		final Pendencia pendencia = escolhida;
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				tabela.selecionaPendencia(pendencia);
			}
		});
		// Selecting the item shows the panel named in it.
		assertEquals(pendencia.getClassePainel(), AppWindowController.getPainelAtual().getClass().getName());
		// Voltar à lista: só o botão das pendências fica realçado
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				((PainelDemonstrativoAb) AppWindowController.getPainelAtual()).voltar();
			}
		});
		assertSame(painel, AppWindowController.getPainelAtual());
		// Only the pending-items task button stays highlighted.
		assertEquals(List.of("Verificar Pendências"), destacados(JanelaTeste.janela()));
	}

	@Test
	void pendenciaDoBancoComImpostoAPagarAbreAsInformacoesBancarias() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(JanelaTeste.CPF_1);
		RendPJTitular fonte = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		// Income with no tax withheld and automatic debit authorised, so the test has tax to pay
		// and a pending item on the bank field.
		fonte.getNIFontePagadora().setConteudo("11222333000181");
		fonte.getNomeFontePagadora().setConteudo("Empresa Ltda");
		fonte.getRendRecebidoPJ().setConteudo("80.000,00");
		dec.getResumo().getCalculoImposto().getDebitoAutomatico().setConteudo(CalculoImposto.DEBITO_AUTORIZADO);
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		final Informacao banco = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto().getBanco();
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				new AcaoVerificarPendencias().executarAcao(JanelaTeste.evento());
				PainelVerificarPendencias painel = (PainelVerificarPendencias) AppWindowController.getPainelAtual();
				TablePendencia tabela = (TablePendencia) painel.getComponente();
				TableModelPendencia modelo = (TableModelPendencia) tabela.getModel();
				for (int i = 0; i < modelo.getRowCount(); i++) {
					Pendencia p = modelo.getPendenciaAt(i);
					// The pending item is matched by identity with the open declaration's bank
					// field, read after the reopen.
					if (p != null && p.getCampoInformacao() == banco) {
						tabela.selecionaPendencia(p);
					}
				}
			}
		});
		PainelCalculoImposto calculo = (PainelCalculoImposto) AppWindowController.getPainelAtual();
		// Selecting it opens the calculation panel on the payment tab, with its Informações
		// Bancárias sub-tab selected.
		assertEquals(PainelCalculoImposto.ABA_PAGAMENTO, calculo.getAbas().getTitleAt(calculo.getAbas().getSelectedIndex()));
		JTabbedPane pagamento = ((SubPainelParcelamentoInfoBancarias) calculo.getPainelAbas().getAtivo()).getAbas();
		assertEquals("Informações Bancárias", pagamento.getTitleAt(pagamento.getSelectedIndex()));
	}

	/**
	 * Collects the names of the task buttons whose content area is filled, searching the whole
	 * tree, buttons included.
	 */
	private static List<String> destacados(Container c) {
		List<String> nomes = new ArrayList<String>();
		for (Component x : c.getComponents()) {
			if (x instanceof BotaoTarefa && ((BotaoTarefa) x).isContentAreaFilled()) {
				nomes.add(x.getName());
			}
			if (x instanceof Container) {
				nomes.addAll(destacados((Container) x));
			}
		}
		return nomes;
	}

	@Test
	void comparativoMostraAsDuasOpcoesEAMaisVantajosa() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(JanelaTeste.CPF_1);
		RendPJTitular fonte = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		fonte.getNIFontePagadora().setConteudo("11222333000181");
		fonte.getNomeFontePagadora().setConteudo("Empresa Ltda");
		fonte.getRendRecebidoPJ().setConteudo("60.000,00");
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		final PainelComparativo[] comparativo = new PainelComparativo[1];
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				// The comparison panel is built on the Swing thread; the array lets the test read
				// it afterwards.
				comparativo[0] = new PainelComparativo();
			}
		});
		// Row 0 has the 60.000,00 of income in both columns, complete and simplified.
		assertEquals("60.000,00", comparativo[0].getValor(0, 1));
		assertEquals("60.000,00", comparativo[0].getValor(0, 2));
		// Sem deduções, o desconto simplificado (20%) dá menos imposto
		assertEquals("0,00", comparativo[0].getValor(1, 1));
		// Row 1 is the deduction: 0,00 in the complete option and 20% of 60.000,00 = 12.000,00 in
		// the simplified one.
		assertEquals("12.000,00", comparativo[0].getValor(1, 2));
		DeclaracaoIRPF aberta = AppWindowController.getDeclaracaoAtual();
		// Row 4 shows each model's tax balance as the open declaration computes it.
		assertEquals(aberta.getModeloCompleta().getSaldoImpostoPagar().formatado(), comparativo[0].getValor(4, 1));
		assertEquals(aberta.getModeloSimplificada().getSaldoImpostoPagar().formatado(), comparativo[0].getValor(4, 2));
		assertTrue(comparativo[0].getConclusao().contains("Simplificada"), comparativo[0].getConclusao());
	}
}
