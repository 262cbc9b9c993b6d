/*
 * Fetches the informe data stored in the cloud for the open declaration's holder and dependents,
 * decodes it and imports it into the declaration. The constructor keeps the cloud key and hands a
 * RecuperacaoNuvemTarefa built on this object to ProcessoSwing.executa. During the request the
 * connectivity state is 2, and the finally blocks set it back to 0.
 */
package classes;

import java.io.IOException;
import java.util.List;

import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;
import serpro.ppgd.qrcode.QRCodeUtil;

public final class ImportacaoQRCode {
	private String chaveNuvem;

	public ImportacaoQRCode(String chaveNuvem) {
		this.chaveNuvem = chaveNuvem;
		ProcessoSwing.executa(new RecuperacaoNuvemTarefa(this));
	}

	final Boolean recuperarDeclaracoesNuvem() {
		Conectividade.setEstado(2);
		
		// The CPF list starts with the holder, and each dependent is appended after a comma, so a
		// holder with two dependents gives three CPFs.
		String cpfs = AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao().getCpf().naoFormatado();
		
		for(Dependente d: (List<Dependente>) (List) AppWindowController.getDeclaracaoAtual().getDependentes().itens()){
			cpfs = cpfs + "," + d.getCpfDependente().naoFormatado();
		}
		
		boolean sucesso = false;
		
		try {
			
			final String xmlInformes = ServicoNuvem.obterInformeRecuperacao(cpfs, chaveNuvem);
			final String xmlDeclaracaoRecuperada = QRCodeUtil.decodificarXMLToString(xmlInformes);
			// The result is set as soon as fetching and decoding succeed, before the conversion
			// and import steps.
			sucesso = true;

			DeclarationImporter importadorDeclaracao = new DeclarationImporter();
			try {
				
				String xml = importadorDeclaracao.converterXml(xmlDeclaracaoRecuperada);

				ImportadorInformeRendimentos importadorIRendimentos = new ImportadorInformeRendimentos();
				importadorIRendimentos.importar(xml);
				
			} catch (IOException | ImportacaoException e) {
				e.printStackTrace();
				// The exception is wrapped so that the outer handler shows its message to the
				// user.
				throw new ErroNegocioException("nuvem.erro.recuperar.online", e);
			}

		} catch (ErroDarfException e) {
			e.printStackTrace();
			Alertas.exibirErro(Alertas.getJanelaPai(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			// Other exceptions are only printed.
			if (e instanceof ErroNegocioException) {
				Alertas.exibirErro(Alertas.getJanelaPai(), e.getMessage());
			}
		} finally {
			Conectividade.setEstado(0);
		}
		
		return sucesso;
	}

	static void executarRecuperacao(ImportacaoQRCode tarefa) {
		try {
			tarefa.recuperarDeclaracoesNuvem();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Conectividade.setEstado(0);
		}
	}

}
