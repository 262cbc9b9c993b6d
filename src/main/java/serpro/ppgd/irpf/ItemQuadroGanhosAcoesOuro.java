package serpro.ppgd.irpf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;

/**
 * Linha do quadro de ganhos líquidos isentos com ações ou ouro: o beneficiário (titular ou
 * dependente, pelo CPF) e o valor. Não há fonte pagadora: na lista da ficha a coluna fica vazia.
 */
public class ItemQuadroGanhosAcoesOuro extends ItemQuadroAuxiliarAb {

	private final Codigo tipoBeneficiario = new Codigo(this, "Tipo de beneficiário", TabelaCodigos.ler("tipo_beneficiario"));
	private final CPF cpfBeneficiario = new CPF(this, "CPF do beneficiário");
	private final CampoValor valor = new CampoValor(this, "Valor");
	/** Fonte pagadora vazia (não gravada): o item não tem uma. */
	private final transient Alfa semFontePagadora = new Alfa();

	/**
	 * Item da coleção dada, ainda fora dela: quem o cria (coleção ou painel de edição) o inclui.
	 * O item não guarda a declaração nem a coleção.
	 */
	public ItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec, ColecaoItemQuadroGanhosAcoesOuro colecao) {
		// The beneficiary type and the value are required. The CPF is listed among the
		// pending-issue fields but gets no validator here.
		tipoBeneficiario.addValidador(new ValidadorPreenchimento((byte) 3));
		valor.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Returns a fresh, growable list on each call, so callers may add to it.
		return new ArrayList<Informacao>(Arrays.asList(tipoBeneficiario, cpfBeneficiario, valor));
	}

	@Override
	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	@Override
	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public CampoValor getValor() {
		return valor;
	}

	@Override
	public Alfa getNomeFontePagadora() {
		// Always the same empty field, never null.
		return semFontePagadora;
	}

	@Override
	public Informacao getValorRendimento() {
		return valor;
	}
}
