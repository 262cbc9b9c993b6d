/*
 * Cloud keyword action that stores the current declaration online. The constructor fixes the CPF
 * field to the open declaration's CPF. executarOperacao serializes and compresses that
 * declaration, then sends it to the cloud service along with the captcha and keyword model. The
 * base class receives the success message key and a single argument built from
 * ConstantesGlobais.EXERCICIO.
 */
package classes;

import java.io.IOException;

import lombok.SneakyThrows;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.nuvem.PainelInformarPalavraChave;
import serpro.ppgd.irpf.nuvem.AssinaturaDeclaracao;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.InformarPalavraChaveModel;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;
import serpro.ppgd.negocio.ConstantesGlobais;

public final class SaveOnlineDeclarationTask extends AbstractCloudKeywordAction
{
	private static final long serialVersionUID = 1L;

	public SaveOnlineDeclarationTask(Captcha captcha,
			InformarPalavraChaveModel informarPalavraChaveModel, PainelInformarPalavraChave tela)
	{
		super(captcha, informarPalavraChaveModel, tela);

		// Ties the keyword to the open declaration's CPF and disables the field, so the user
		// cannot save it under another CPF.
		informarPalavraChaveModel.getCpf().setConteudo(
				AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao().getCpf());
		informarPalavraChaveModel.getCpf().setHabilitado(false);
	}

	@Override
	@SneakyThrows
	protected final Boolean executarOperacao(Captcha captcha, InformarPalavraChaveModel informarPalavraChaveModel)
	{
		String xmlDec;
		try
		{
			xmlDec = AssinaturaDeclaracao
					.compactarDeclaracao(DeclarationSerializer.serializar(AppWindowController.getDeclaracaoAtual()));
		}
		catch (ImportacaoException | IOException e)
		{
			// Serialization and I/O failures are rewrapped as a business error with the
			// save-online key; @SneakyThrows lets other checked exceptions propagate undeclared.
			throw new ErroNegocioException("nuvem.erro.salvar.online", e);
		}

		ServicoNuvem.salvarPalavraChave(xmlDec, captcha, informarPalavraChaveModel);
		return true;
	}

	@Override
	protected final String getChaveMensagemSucesso()
	{
		return "nuvem.info.declaracao.salva";
	}

	@Override
	protected final String[] getArgumentosMensagem()
	{
		// The complement message is formatted first and then passed as the sole argument of the
		// success message.
		String mensagem = Mensagens.getMessageWithArgs("nuvem.info.complemento.salvar.criar",
				new String[] { ConstantesGlobais.EXERCICIO });
		return new String[]
		{ mensagem };
	}

}
