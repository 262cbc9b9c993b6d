/*
 * Recomputes every derived total of the exempt-income record on any notification, ignoring all
 * four arguments. Order matters. The transported other-real-estate value is rebuilt first from its
 * GCAP and ME parts, and it then feeds the transported column total. That column total, together
 * with the informed total, sets lucroAlienacao, which is added to the grand total only after it
 * has been refreshed.
 */
package classes;

import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Classe observador para o grupamento Rendimentos Isentos.
 */
final public class RendIsentosTotaisObserver extends Observador {

	private RendIsentos rendIsentos;

	public RendIsentosTotaisObserver(RendIsentos rendIsentos) {
		super();
		this.rendIsentos = rendIsentos;
	}
	
	
    /**
     * Efetua os calculos dos totais da aba Rendimentos Isentos
     */ 
	public final void notifica(Object origem, String mensagem, Object objAntigo, Object objNovo) {
		// Must run before the transported column total and the per-row sum below read this field,
		// or they would use the previous value.
		Valor valor = rendIsentos.getOutrosBensImoveisGCAPTransportado()
				.operacao('+', rendIsentos.getOutrosBensImoveisMETransportado());
		rendIsentos.getOutrosBensImoveisTransportado().setConteudo(valor);

		// The grand total is seeded with the bolsaEstudos value, taken from its unformatted text,
		// instead of starting empty.
		Valor soma = new Valor(rendIsentos.getBolsaEstudos().naoFormatado());
		soma.append('+', rendIsentos.getCapitalApolices());		
		soma.append('+', rendIsentos.getIndenizacoes());

		//total da coluna Informado
		Valor totalInformado = new Valor();
		//total da coluna Transportado
		Valor totalTransportado = new Valor();
		// The informed column also includes foreign currency in cash, which has no transported
		// counterpart.
		totalInformado.append('+', rendIsentos.getBensPequenoValorInformado());
		totalInformado.append('+', rendIsentos.getUnicoImovelInformado());
		totalInformado.append('+', rendIsentos.getOutrosBensImoveisInformado());
		totalInformado.append('+', rendIsentos.getMoedaEstrangeiraEspecieInformado());
		
		totalTransportado.append('+', rendIsentos.getBensPequenoValorTransportado());
		totalTransportado.append('+', rendIsentos.getUnicoImovelTransportado());
		totalTransportado.append('+', rendIsentos.getOutrosBensImoveisTransportado());
		
		rendIsentos.getTotalInformado().setConteudo(totalInformado);
		rendIsentos.getTotalTransportado().setConteudo(totalTransportado);		
		
		// For example, an informed total of 1.000,00 and a transported total of 500,00 set
		// lucroAlienacao to 1.500,00. Because lucroAlienacao is overwritten here before soma reads
		// it, the grand total always sees the fresh value.
		rendIsentos.getLucroAlienacao().setConteudo(totalInformado.operacao('+', totalTransportado));

		soma.append('+', rendIsentos.getLucroAlienacao());
		soma.append('+', rendIsentos.getLucroRecebido());
		soma.append('+', rendIsentos.getOutros());
		soma.append('+', rendIsentos.getParcIsentaAposentadoria());
		soma.append('+', rendIsentos.getParcIsentaAtivRural());
		soma.append('+', rendIsentos.getPensao());
		soma.append('+', rendIsentos.getPoupanca());
		soma.append('+', rendIsentos.getRendSocio());
		soma.append('+', rendIsentos.getTransferencias());
		soma.append('+', rendIsentos.getImpostoRendasAnterioresCompensadoJudicialmente());
		soma.append('+', rendIsentos.getRendAssalariadosMoedaEstrangeira());
		soma.append('+', rendIsentos.getIncorporacaoReservaCapital());
		soma.append('+', rendIsentos.getMedicosResidentes());
		soma.append('+', rendIsentos.getVoluntariosCopa());
		soma.append('+', rendIsentos.getMeacaoDissolucao());
		soma.append('+', rendIsentos.getGanhosLiquidosAcoes());
		soma.append('+', rendIsentos.getGanhosCapitalOuro());
		soma.append('+', rendIsentos.getRecuperacaoPrejuizosBolsaValores());
		soma.append('+', rendIsentos.getTransportadorCargas());
		soma.append('+', rendIsentos.getTransportadorPassageiros());
		soma.append('+', rendIsentos.getRestituicaoImpostoRendaAnosAnteriores());

		

		rendIsentos.getTotal().setConteudo(soma);
		// Per-row sums of informed plus transported. They reach the grand total only indirectly,
		// through lucroAlienacao.
		rendIsentos.getSomaBensPequenoValor().setConteudo(rendIsentos.getBensPequenoValorInformado().operacao('+',
				rendIsentos.getBensPequenoValorTransportado()));
		rendIsentos.getSomaUnicoImovel().setConteudo(rendIsentos.getUnicoImovelInformado().operacao('+',
				rendIsentos.getUnicoImovelTransportado()));
		rendIsentos.getSomaOutrosBensImoveis().setConteudo(rendIsentos.getOutrosBensImoveisInformado().operacao('+',
				rendIsentos.getOutrosBensImoveisTransportado()));
	}

}
