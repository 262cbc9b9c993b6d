package serpro.ppgd.irpf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Linha do quadro de ganhos líquidos isentos com ações ou ouro: o beneficiário (titular ou
 * dependente, pelo CPF) e o valor.
 */
public class ItemQuadroGanhosAcoesOuro extends ObjetoNegocio {

	private final Codigo tipoBeneficiario = new Codigo(this, "Tipo de beneficiário", TabelaCodigos.ler("tipo_beneficiario"));
	private final CPF cpfBeneficiario = new CPF(this, "CPF do beneficiário");
	private final CampoValor valor = new CampoValor(this, "Valor");

	/**
	 * Item da coleção dada, ainda fora dela: quem o cria (coleção ou painel de edição) o inclui.
	 * O item não guarda a declaração nem a coleção.
	 */
	public ItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec, ColecaoItemQuadroGanhosAcoesOuro colecao) {
		tipoBeneficiario.addValidador(new ValidadorPreenchimento((byte) 3));
		valor.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		return new ArrayList<Informacao>(Arrays.asList(tipoBeneficiario, cpfBeneficiario, valor));
	}

	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public CampoValor getValor() {
		return valor;
	}
}
