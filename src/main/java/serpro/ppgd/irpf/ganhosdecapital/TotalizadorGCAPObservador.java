/*
 * On each notification, sums seven per-declarant amounts over every IdentificacaoDeclaranteGCAP in
 * the collection. It writes the sums into fields of getRendIsentos, getRendTributacaoExclusiva and
 * getGanhosDeCapital of one declaration. If IRPFFacade reports a declaration open, the target is
 * the referenced declaration. Otherwise the target is the notifying origin.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.Observador;

public final class TotalizadorGCAPObservador extends Observador{
	
	/**
	 * With weak references this observer doesn't keep the declaration or collection alive. Once
	 * they are collected, get() returns null.
	 */
	private WeakReference irpfRef;
	private WeakReference gcapRef;
	
	public TotalizadorGCAPObservador(DeclaracaoIRPF irpf, ColecaoIdentificacaoDeclaranteGCAP gcap){
		super();
		this.irpfRef = new WeakReference(irpf);
		this.gcapRef = new WeakReference(gcap);		
	}
	@Override
	public final void notifica(Object origem, String evento, Object o2, Object o3) {
		
		ColecaoIdentificacaoDeclaranteGCAP gcap = (ColecaoIdentificacaoDeclaranteGCAP)gcapRef.get();
		DeclaracaoIRPF irpf = (DeclaracaoIRPF)irpfRef.get();
		
		// New accumulators on each call mean the totals are rebuilt from scratch instead of being
		// added to the previous sums.
		CampoValor totalBensPequenosValores = new CampoValor();
		CampoValor totalGanhosCapitalExclusivo = new CampoValor();
		CampoValor totalGanhosCapitalUnicoImovelCategoria = new CampoValor();
		CampoValor totalGanhosCapitalReducao = new CampoValor();
		CampoValor totalImpostoPago = new CampoValor();
		CampoValor totalImpostoDiferido = new CampoValor();
		CampoValor totalImpostoDevido = new CampoValor();
		// The double cast lets the untyped itens() list be iterated as declarants. Any element of
		// another type would throw ClassCastException here.
		for (IdentificacaoDeclaranteGCAP declarante : (List<IdentificacaoDeclaranteGCAP>) (List) gcap.itens()){
			
			totalGanhosCapitalExclusivo.append('+', declarante.getValorExclusivo());
			totalBensPequenosValores.append('+',declarante.getValorPequeno());
			totalGanhosCapitalUnicoImovelCategoria.append('+',declarante.getValorUnicoImovel());
			totalGanhosCapitalReducao.append('+',declarante.getValorReducao());
			totalImpostoPago.append('+',declarante.getValorImpostoPago());
			totalImpostoDiferido.append('+',declarante.getValorImpostoDiferidoAnosPosteriores());
			totalImpostoDevido.append('+',declarante.getValorImpostoDevido());
		}
		// With a declaration open, the referenced declaration receives the totals whatever the
		// origin is.
		if (IRPFFacade.getInstancia().isDeclaracaoAberta()){
			irpf.getRendIsentos().getBensPequenoValorTransportado().setConteudo(totalBensPequenosValores);
			irpf.getRendIsentos().getUnicoImovelTransportado().setConteudo(totalGanhosCapitalUnicoImovelCategoria);
			irpf.getRendIsentos().getOutrosBensImoveisGCAPTransportado().setConteudo(totalGanhosCapitalReducao);			
			irpf.getRendTributacaoExclusiva().getGanhosCapital().setConteudo(totalGanhosCapitalExclusivo);
			
			irpf.getGanhosDeCapital().getTotalImpostoPagoSobreGanhosCapital().setConteudo(totalImpostoPago);
			irpf.getGanhosDeCapital().getTotalImpostoDiferidoAnosPosteriores().setConteudo(totalImpostoDiferido);
			irpf.getGanhosDeCapital().getTotalImpostoDevidoSobreGanhosCapital().setConteudo(totalImpostoDevido);
		}else{
			// With no declaration open, the sums reach a declaration only when the origin is one
			// itself. Otherwise they are computed and dropped.
			if ((origem == null) || !(origem instanceof DeclaracaoIRPF)){
				return;
			}
			DeclaracaoIRPF declaracao = (DeclaracaoIRPF)origem;
			declaracao.getRendIsentos().getBensPequenoValorTransportado().setConteudo(totalBensPequenosValores);
			declaracao.getRendIsentos().getUnicoImovelTransportado().setConteudo(totalGanhosCapitalUnicoImovelCategoria);
			declaracao.getRendIsentos().getOutrosBensImoveisGCAPTransportado().setConteudo(totalGanhosCapitalReducao);			
			declaracao.getRendTributacaoExclusiva().getGanhosCapital().setConteudo(totalGanhosCapitalExclusivo);
			
			declaracao.getGanhosDeCapital().getTotalImpostoPagoSobreGanhosCapital().setConteudo(totalImpostoPago);
			declaracao.getGanhosDeCapital().getTotalImpostoDiferidoAnosPosteriores().setConteudo(totalImpostoDiferido);
			declaracao.getGanhosDeCapital().getTotalImpostoDevidoSobreGanhosCapital().setConteudo(totalImpostoDevido);
		}
	}

}
