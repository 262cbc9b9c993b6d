package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Apoio dos testes do programa inteiro: a pasta das declarações num diretório temporário, a
 * janela principal (criada uma vez, pelo início do programa, sem aparecer), declarações gravadas
 * e a execução na linha do Swing.
 */
public final class JanelaTeste {

	/**
	 * Both values are used as they stand; CPF_1 is the one the Atividade Rural tests create and
	 * reopen.
	 */
	public static final String CPF_1 = "52998224725";
	public static final String CPF_2 = "11144477735";

	private static MainWindow janela;
	private static String homeOriginal;

	static {
		// As preferências (fichas favoritas) ficam na pasta do usuário de verdade, não na
		// temporária de cada teste
		java.util.prefs.Preferences.userRoot();
	}

	private JanelaTeste() {
	}

	/** Grava as declarações e a memória de nomes na pasta dada. */
	public static void usarPasta(Path pasta) {
		// Saved so restaurar can put it back. Calling usarPasta twice without restaurar in between
		// would save the temporary path instead.
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		// Dropped so the declaration list is read again from the new folder.
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/** Fecha a declaração aberta e volta à pasta de antes. */
	public static void restaurar() {
		// The open declaration is closed while the test folder is still in effect, before
		// user.home is switched back.
		emSwing(new Runnable() {
			public void run() {
				AppWindowController.fechaDeclaracao();
			}
		});
		System.setProperty("user.home", homeOriginal);
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
		// Runs after the cache is cleared, so the listeners see the list from the original folder.
		emSwing(new Runnable() {
			public void run() {
				AppWindowController.atualizaListeners();
			}
		});
	}

	/** A janela principal, criada pelo início do programa na primeira vez. */
	public static synchronized MainWindow janela() {
		// The window is created on the Swing thread. emSwing waits for it, so the field is set
		// before it is returned. If the start fails, the field stays null and the next call tries
		// again.
		if (janela == null) {
			emSwing(new Runnable() {
				public void run() {
					janela = IRPFPgd.iniciar(false);
				}
			});
		}
		return janela;
	}

	static synchronized void setJanela(MainWindow nova) {
		janela = nova;
	}

	/** Grava uma declaração de ajuste anual nova para o CPF. */
	public static IdentificadorDeclaracao criar(String cpf, String nome) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		id.getNome().setConteudo(nome);
		IRPFFacade.criarDeclaracao(id);
		return id;
	}

	/** Abre a declaração gravada do CPF na janela principal. */
	public static void abrir(final String cpf) {
		janela();
		emSwing(new Runnable() {
			public void run() {
				// Every saved declaration with this CPF is opened. If none matches, nothing
				// happens and no error is raised.
				for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoes().recuperarLista()) {
					if (id.getCpf().naoFormatado().equals(cpf)) {
						AppWindowController.abreDeclaracaoAsync(id, true);
					}
				}
			}
		});
	}

	public static ActionEvent evento() {
		return new ActionEvent(janela(), ActionEvent.ACTION_PERFORMED, "teste");
	}

	/** Executa na linha do Swing e espera; o erro da tarefa volta para o teste. */
	public static void emSwing(Runnable tarefa) {
		// invokeAndWait throws an Error when called from the Swing thread itself, so the task runs
		// directly there.
		if (SwingUtilities.isEventDispatchThread()) {
			tarefa.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(tarefa);
		} catch (InvocationTargetException e) {
			// The original failure is rethrown unwrapped so the test reports it. Checked
			// exceptions are wrapped in IllegalStateException.
			Throwable causa = e.getCause();
			if (causa instanceof RuntimeException) {
				throw (RuntimeException) causa;
			}
			if (causa instanceof Error) {
				throw (Error) causa;
			}
			throw new IllegalStateException(causa);
		} catch (InterruptedException e) {
			// Restores the interrupt flag and returns; the task may not have finished.
			Thread.currentThread().interrupt();
		}
	}
}
