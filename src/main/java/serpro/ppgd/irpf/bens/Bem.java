package serpro.ppgd.irpf.bens;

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
 * Um bem ou direito: código, país onde está, discriminação e a situação em 31/12 do ano anterior
 * e do ano-calendário.
 */
public class Bem extends ObjetoNegocio {

	public static final String FICHA = "Bens e Direitos";

	private final Codigo codigo = new Codigo(this, "Código", TabelaCodigos.ler("tipo_bem"));
	private final Codigo pais = new Codigo(this, "Localização (país)", TabelaCodigos.ler("pais"));
	private final Alfa discriminacao = new Alfa(this, "Discriminação");
	private final ValorMonetario valorExercicioAnterior = new ValorMonetario(this,
			"Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorMonetario valorExercicioAtual = new ValorMonetario(this,
			"Situação em 31/12/" + ConstantesGlobais.ANO_BASE);

	public Bem() {
		setFicha(FICHA);
		codigo.addValidador(new ValidadorPreenchimento((byte) 3));
		discriminacao.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(codigo);
		campos.add(pais);
		campos.add(discriminacao);
		campos.add(valorExercicioAnterior);
		campos.add(valorExercicioAtual);
		return campos;
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Codigo getPais() {
		return pais;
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
