/*
 * Holds one donation to a party or candidate: the CNPJ, the name and the amount, as field objects
 * bound to this form. The constructor registers the CNPJ together with the name in the singleton
 * name cache. It normalises spaces in the name through an observer and makes all three fields
 * mandatory at severity 3. The same three fields, in that order, make up the pendency list. Unlike
 * the other entries, no field here is optional.
 */
package serpro.ppgd.irpf.eleicoes;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Uma doação a partido político ou candidato: CNPJ (conferido pelos dígitos verificadores) e nome
 * do partido ou candidato e o valor doado.
 */
public class DoacaoCampanha extends ObjetoNegocio {

	public static final String FICHA = "Doações a Partidos Políticos e Candidatos";

	private final CNPJ cnpj = new CNPJ(this, "CNPJ");
	private final Alfa nome = new Alfa(this, "Nome");
	private final ValorMonetario valor = new ValorMonetario(this, "Valor");

	public DoacaoCampanha() {
		setFicha(FICHA);
		CacheNI.getInstancia().registrarNINome(cnpj, nome);
		nome.addObservador(new EspacosNormalizadorObservador());
		cnpj.addValidador(new ValidadorPreenchimento((byte) 3));
		nome.addValidador(new ValidadorPreenchimento((byte) 3));
		valor.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(cnpj);
		campos.add(nome);
		campos.add(valor);
		return campos;
	}

	public CNPJ getCnpj() {
		return cnpj;
	}

	public Alfa getNome() {
		return nome;
	}

	public ValorMonetario getValor() {
		return valor;
	}
}
