package classes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Importa os dados da declaração do exercício anterior: o usuário escolhe o arquivo da declaração,
 * o DeclarationImporter cria com ele a declaração deste exercício, que é aberta, e os nomes dos
 * CPF/CNPJ dela entram na recuperação de nomes (CacheNI).
 */
public final class AcaoImportarDeclaracaoAnterior extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Importar Dados da Declaração de " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		seletor.setApproveButtonText("Importar");
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileFilter(new FileFilter() {
			public boolean accept(File arquivo) {
				// Pastas são aceitas para a navegação; arquivos, só os .DEC.
				return arquivo.isDirectory() || arquivo.getName().toUpperCase().endsWith(".DEC");
			}

			public String getDescription() {
				return "Declarações IRPF " + ConstantesGlobais.EXERCICIO_ANTERIOR + " (.DEC)";
			}
		});
		// Any answer other than approve, including cancel, ends the action without importing.
		if (seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal()) != FileChooserResponse.APPROVE_OPTION) {
			return;
		}
		importar(seletor.getSelectedFile());
	}

	/**
	 * Importa o arquivo escolhido. O arquivo inteiro é conferido antes que se exclua ou crie uma
	 * declaração; um arquivo recusado mostra a sua mensagem, e a declaração criada para uma
	 * importação que falha é excluída.
	 */
	void importar(File arquivo) {
		IdentificadorDeclaracao criada = null;
		try {
			DeclarationImporter importador = new DeclarationImporter();
			// This identifier is the key of the declaration that is deleted or created below.
			IdentificadorDeclaracao identificador = importador.lerIdentificador(arquivo, false);
			ArquivoRegistros conferencia = new ArquivoRegistros("ARQ_IRPF", arquivo.getPath());
			conferencia.carregar();
			conferencia.verificarIntegridade();
			// Os digests são encadeados desde o início: só o trailer (T9), gravado por último com a
			// quantidade de registros, mostra que o arquivo não foi cortado.
			List<RegistroCampos> registros = conferencia.getRegistros();
			// An empty record list makes get(-1) throw. The exception is caught below and sent to
			// tratarErro.
			RegistroCampos trailer = registros.get(registros.size() - 1);
			// Example: a file with 40 records must end in a T9 record whose QT_REGISTROS is 40.
			if (!trailer.getTipo().equals("T9") || trailer.getCampo("QT_REGISTROS").asInteger() != registros.size()) {
				throw new ImportacaoException("O arquivo " + arquivo.getName() + " está incompleto: faltam registros depois da linha "
						+ registros.size() + ".");
			}
			// Já existe declaração deste exercício para o CPF: só é substituída com a confirmação.
			if (importador.existeDeclaracao(arquivo, false)) {
				if (!Alertas.confirmar("Já existe declaração do exercício de " + ConstantesGlobais.EXERCICIO
						+ " para o CPF " + identificador.getCpf().formatado()
						+ ". Se importar os dados, ela será substituída integralmente. Deseja importar?")) {
					return;
				}
				List<IdentificadorDeclaracao> excluidas = new ArrayList<IdentificadorDeclaracao>(1);
				excluidas.add(identificador);
				// From here on the old declaration is gone, even if the import below fails.
				AppWindowController.excluiDeclaracoes(excluidas);
			}
			IRPFFacade.criarDeclaracao(identificador);
			// criada is set only while a failure must delete the new declaration.
			criada = identificador;
			identificador = importador.importarDeclaracao(arquivo, DemonstrativeKind.AJUSTE, false);
			// Cleared right after a successful import, so a later failure, such as opening or
			// caching names, keeps the declaration.
			criada = null;
			AppWindowController.abreDeclaracaoAsync(identificador, true);
			DeclaracaoIRPF declaracao = AppWindowController.getDeclaracaoAtual();
			// When no declaration is current after opening, the names are not loaded into CacheNI.
			if (declaracao != null) {
				CacheNI.getInstancia().importarNIs(declaracao, false);
			}
		} catch (Exception erro) {
			if (criada != null) {
				AppWindowController.excluiDeclaracoes(Collections.singletonList(criada));
			}
			// ImportacaoException messages are shown to the user as written. Other errors go to
			// central handling.
			if (erro instanceof ImportacaoException) {
				Alertas.exibirErro(erro.getMessage());
			} else {
				AppWindowController.tratarErro(erro);
			}
		}
	}

	@Override
	public final boolean isFecharDemonstrativoExigido() {
		// A declaração importada é aberta no lugar da atual.
		return true;
	}
}
