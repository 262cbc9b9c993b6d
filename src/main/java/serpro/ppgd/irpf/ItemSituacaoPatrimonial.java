package serpro.ppgd.irpf;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Base dos itens das fichas Bens e Direitos e Dívidas e Ônus Reais: código, discriminação e a
 * situação em 31/12 do ano anterior e do ano-calendário. Os nomes dos atributos são os nomes dos
 * elementos no arquivo da declaração.
 */
public abstract class ItemSituacaoPatrimonial extends ObjetoNegocio {

	private final Codigo codigo;
	private final Alfa discriminacao = new Alfa(this, "Discriminação");
	/**
	 * The field names embed the base years from ConstantesGlobais. Since these names are also the
	 * file element names, they change with those constants.
	 */
	private final ValorMonetario valorExercicioAnterior = new ValorMonetario(this,
			"Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorMonetario valorExercicioAtual = new ValorMonetario(this,
			"Situação em 31/12/" + ConstantesGlobais.ANO_BASE);

	/**
	 * @param ficha o nome da ficha do item
	 * @param tabelaCodigos a tabela dos códigos do item (TabelaCodigos.ler)
	 */
	protected ItemSituacaoPatrimonial(String ficha, String tabelaCodigos) {
		// Built in the constructor because the code table is chosen by the subclass.
		codigo = new Codigo(this, "Código", TabelaCodigos.ler(tabelaCodigos));
		setFicha(ficha);
		codigo.addValidador(new ValidadorPreenchimento((byte) 3));
		discriminacao.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Both yearly values are listed, but neither gets a required-field validator here.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(codigo);
		campos.add(discriminacao);
		campos.add(valorExercicioAnterior);
		campos.add(valorExercicioAtual);
		return campos;
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public ValorMonetario getValorExercicioAnterior() {
		return valorExercicioAnterior;
	}

	public ValorMonetario getValorExercicioAtual() {
		return valorExercicioAtual;
	}
}
