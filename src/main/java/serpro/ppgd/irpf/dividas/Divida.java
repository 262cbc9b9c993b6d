package serpro.ppgd.irpf.dividas;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Uma dívida ou ônus real: código, discriminação e a situação em 31/12 do ano anterior e do
 * ano-calendário.
 */
public class Divida extends ObjetoNegocio {

	public static final String FICHA = "Dívidas e Ônus Reais";

	private final Codigo codigo = new Codigo(this, "Código", TabelaCodigos.ler("tipo_divida"));
	private final Alfa discriminacao = new Alfa(this, "Discriminação");
	private final ValorMonetario valorExercicioAnterior = new ValorMonetario(this,
			"Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorMonetario valorExercicioAtual = new ValorMonetario(this,
			"Situação em 31/12/" + ConstantesGlobais.ANO_BASE);

	public Divida() {
		setFicha(FICHA);
		codigo.addValidador(new ValidadorPreenchimento((byte) 3));
		discriminacao.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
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
