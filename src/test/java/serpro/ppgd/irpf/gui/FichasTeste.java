package serpro.ppgd.irpf.gui;

import java.nio.file.Path;
import java.util.List;

import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Apoio aos testes das fichas: cria e abre uma declaração numa pasta temporária (como a janela
 * faz: a fachada e o controlador com a mesma declaração aberta), digita nos editores e grava,
 * fecha e reabre a declaração lida do disco.
 */
public final class FichasTeste {

	public static final String CPF_TITULAR = "15350946056";
	/** CPF de outra declaração, aberta enquanto a primeira é esquecida e relida. */
	private static final String CPF_OUTRA = "71460238001";

	private static String homeOriginal;

	private FichasTeste() {
	}

	/** Usa a pasta dada para os dados e a configuração do programa. */
	public static void usarPasta(Path pasta) {
		// Each call overwrites the saved home. Calling it twice before restaurar would lose the
		// real one.
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/** Volta à configuração de antes e esquece a declaração aberta. */
	public static void restaurar() {
		// Cleared first, so no later test finds this declaration open in the controller.
		AppWindowController.declaracaoAtual = null;
		if (homeOriginal != null) {
			System.setProperty("user.home", homeOriginal);
		}
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/** Cria, grava e abre uma declaração do tipo dado ("A" ajuste, "E" espólio, "S" saída). */
	public static DeclaracaoIRPF criarEAbrir(String cpf, String tipoAES) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		id.getNome().setConteudo("Maria da Silva");
		id.getTipoDeclaracaoAES().setConteudo(tipoAES);
		id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.COMPLETA);
		IRPFFacade.criarDeclaracao(id);
		return abrir(cpf);
	}

	/** Abre a declaração do CPF, como o controlador da janela. */
	public static DeclaracaoIRPF abrir(String cpf) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		// The identifier is looked up by CPF alone, and the controller then gets the same
		// declaration as the facade.
		IRPFFacade.abreDeclaracao(id);
		AppWindowController.declaracaoAtual = IRPFFacade.getInstancia().getDeclaracao();
		return AppWindowController.declaracaoAtual;
	}

	/** Grava a declaração, fecha-a, esquece-a e a abre de novo, lida do arquivo. */
	public static DeclaracaoIRPF gravarFecharEReabrir(DeclaracaoIRPF declaracao) {
		String cpf = declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado();
		IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
		// The other declaration is created only the first time and just reopened afterwards.
		if (!IRPFFacade.existeDeclaracao(CPF_OUTRA)) {
			criarEAbrir(CPF_OUTRA, IdentificadorDeclaracao.AJUSTE);
		} else {
			abrir(CPF_OUTRA);
		}
		// The cache is cleared while the other declaration is open, so the next abrir has to read
		// the file.
		IRPFFacade.limpaCacheDeclaracoes();
		DeclaracaoIRPF relida = abrir(cpf);
		// The same instance coming back means it was served from memory, not reread.
		if (relida == declaracao) {
			throw new IllegalStateException("A declaração não foi relida do arquivo");
		}
		return relida;
	}

	/** O editor ligado ao campo, entre os editores dados. */
	public static JEditCampo editor(List<JEditCampo> editores, Informacao<?> campo) {
		for (JEditCampo e : editores) {
			if (e.getInformacao() == campo) {
				return e;
			}
		}
		throw new IllegalArgumentException("Nenhum editor ligado a " + campo.getNomeCampo());
	}

	/** Digita o texto no editor e o grava no campo, como ao sair do editor. */
	public static void digitar(JEditCampo editor, String texto) {
		((JTextComponent) editor.getComponenteFoco()).setText(texto);
		editor.setarCampo();
	}
}
