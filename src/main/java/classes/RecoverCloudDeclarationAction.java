/*
 * Restores a declaration from the cloud service. executarOperacao fetches Base64 text for the CPF
 * and keyword, unpacks it, may ask before replacing an existing local declaration, imports it and
 * refreshes the main window. Errors propagate to CloudKeywordWorker, which displays them.
 */
package classes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.nuvem.PainelInformarPalavraChave;
import serpro.ppgd.irpf.nuvem.AssinaturaDeclaracao;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.InformarPalavraChaveModel;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;

/**
 * Cuida da recuperação de uma declaração da Nuvem.
 * 
 */
public final class RecoverCloudDeclarationAction extends AbstractCloudKeywordAction {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * True only when the CPF came prefilled and semVerificar is false. It is passed to
	 * DeclarationImporter.importar.
	 */
	private boolean modoAjuste = false;
	private boolean retificadora = false;
	private boolean semVerificar = false;
	private String tipoDeclaracao = DemonstrativeKind.AJUSTE.getLabel();
	
	public RecoverCloudDeclarationAction(final Captcha cliente, final InformarPalavraChaveModel modelo, final PainelInformarPalavraChave painel, final boolean retificadora,
			final boolean semVerificar, final String tipoDeclaracao) {
		
		super(cliente, modelo, painel);
		
		// A prefilled CPF field is disabled. With an empty CPF, modoAjuste stays false.
		if (!modelo.getCpf().isVazio()) {
			
			modelo.getCpf().setHabilitado(false);
			
			if (semVerificar) {
				modoAjuste = false;
			} else {
				modoAjuste = true;
			}
		}
		
		this.retificadora = retificadora;
		this.semVerificar = semVerificar;
		this.tipoDeclaracao = tipoDeclaracao;
	}
	
	@Override
	protected final Boolean executarOperacao(final Captcha cliente, final InformarPalavraChaveModel modelo) {
		try {
			// Connectivity mode 2 holds only during the fetch and import. The finally block below
			// sets it back to 0 on both success and failure.
			Conectividade.definirModo(2);
			
			boolean sucesso = true;
			
			try {
				final String declaracaoBase64 = ServicoNuvem.recuperarPalavraChave(cliente, modelo);
				final byte[] dados = AssinaturaDeclaracao.descompactarDeclaracao(declaracaoBase64);
				
				InputStream inputStream = new ByteArrayInputStream(dados);
				String cpf = modelo.getCpf().naoFormatado();
				
				// The existence check runs only when the CPF was empty at construction and
				// semVerificar is false. Declining the confirmation leaves sucesso false, skips
				// the import and returns false.
				if (!modoAjuste && !semVerificar) { // Antes da importação, verifica se já existe declaração para o CPF
					
					boolean existe = IRPFFacade.existeDeclaracao(cpf);
					
					if (existe) {
						sucesso = Alertas.confirmar(AppWindowController.getMainWindow(), Mensagens.getMessageWithArgs("nuvem.info.ja.existe.declaracao", new String[]{ cpf }));
					}
				}
				
				if (sucesso) {
					
					new DeclarationImporter();
					
					try {
						DeclaracaoIRPF declaracaoIRPF = DeclarationImporter.importar(inputStream, modoAjuste, retificadora, tipoDeclaracao);
						
						CacheNI.getInstancia().importarNIs(declaracaoIRPF, true);
					} catch (IOException | ImportacaoException e) {
						e.printStackTrace();
						// Import failures become a business error with the
						// nuvem.erro.recuperar.online key, which the worker shows.
						throw new ErroNegocioException("nuvem.erro.recuperar.online", e);
					} 
					
					AppWindowController.atualizarJanela();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				Conectividade.definirModo(0);
			}
			
			return true && sucesso;
			
		} catch (Throwable localThrowable) {
			// Every throwable, checked or not, is rethrown unchanged, so the worker receives it as
			// the ExecutionException cause.
			throw relancar(localThrowable);
		}
	}
	
	@Override
	protected final String getChaveMensagemSucesso() {
		return "nuvem.info.declaracao.recuperada";
	}
	
	@Override
	protected final String[] getArgumentosMensagem() {
		return null;
	}
	
	// Relança a exceção sem exigir que ela seja declarada.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException relancar(final Throwable erro) throws T {
		// The cast to T is erased, so this compiles without declaring the checked type. The
		// RuntimeException return type only lets callers write throw relancar(...).
		throw (T) erro;
	}
	
}
