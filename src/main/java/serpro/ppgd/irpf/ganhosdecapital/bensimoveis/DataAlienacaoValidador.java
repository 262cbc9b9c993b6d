/*
 * Rejects an alienation date later than the estate's reference date on an espólio declaration,
 * unless the operation nature is causa mortis transmission. Which reference date is used depends
 * on whether the estate is judicial.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class DataAlienacaoValidador extends ValidadorDefault {

	private ItemDadosBemImovel obj;

	DataAlienacaoValidador(final ItemDadosBemImovel obj, byte tipo) {
		super((byte) 3);
		this.obj = obj;
	}

	public final RetornoValidacao validarImplementado() {
		DeclaracaoIRPF declaracaoIRPF = this.obj.declaracaoRef.get();
		
		if (declaracaoIRPF.getIdentificadorDeclaracao().isEspolio() && !this.obj.getNaturezaOperacao().naoFormatado().equals(ItemDadosBemImovel.NATUREZA_TRANSMISSAO_CAUSA_MORTIS)) {
			Espolio espolio = declaracaoIRPF.getEspolio();
			Alfa tipoJudicial = espolio.getTipoJudicial();
			Data data = null;
			String complemento = null;
			// SIM selects the judicial decision date and NAO the public deed's lavratura date; any
			// other value leaves data null, which skips the check.
			if (tipoJudicial.naoFormatado().equals(Logico.SIM)) {
				data = espolio.getDtDecisaoJud();
				complemento = "da decisão judicial";
			} else if (tipoJudicial.naoFormatado().equals(Logico.NAO)) {
				data = espolio.getEscrituracaoPublica().getDataLavratura();
				complemento = "da lavratura.";
			}
			
			// An empty date on either side also passes; the information being validated is the
			// alienation date this validator is attached to.
			if (data != null && !data.isVazio() && !this.getInformacao().isVazio() && ((Data)this.getInformacao()).maisNova(data)) {
				return new RetornoValidacao(Mensagens.getMessageWithArgs("gcap_dt_alienacao_posterior_anterior", new String[] {"posterior", complemento}));
			}
		}
		
		return null;
	}
}
