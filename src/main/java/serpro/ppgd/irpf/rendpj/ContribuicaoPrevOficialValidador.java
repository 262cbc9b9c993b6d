package serpro.ppgd.irpf.rendpj;

import classes.Mensagens;

import serpro.ppgd.irpf.ItemQuadroAuxiliar;
import serpro.ppgd.irpf.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.rendIsentos.PensaoQuadroAuxiliar;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * A contribuição previdenciária oficial de um rendimento de PJ do titular não pode passar do que
 * a mesma fonte pagou: o rendimento tributável mais a pensão ou aposentadoria isenta por moléstia
 * grave do titular paga por ela (quadro auxiliar dos rendimentos isentos), sobre a qual também se
 * contribui. É um aviso (severidade 2).
 */
public class ContribuicaoPrevOficialValidador extends ValidadorDefault {

	private final String cpfDeclarante;
	private final RendPJTitular rendimento;
	private final PensaoQuadroAuxiliar quadroPensao;

	/** cpfDeclarante identifica, com o tipo de beneficiário, os itens do titular no quadro. */
	public ContribuicaoPrevOficialValidador(String cpfDeclarante, RendPJTitular rendimento, PensaoQuadroAuxiliar quadroPensao) {
		super((byte) 2);
		this.cpfDeclarante = cpfDeclarante;
		this.rendimento = rendimento;
		this.quadroPensao = quadroPensao;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		Valor limite = new Valor();
		limite.append('+', rendimento.getRendRecebidoPJ());
		String ni = rendimento.getNIFontePagadora().naoFormatado();
		for (ItemQuadroPensaoMolestiaGrave item : quadroPensao.itens()) {
			// An entry is the titular's when its beneficiary type is TITULAR or its CPF equals the
			// declarant's.
			boolean doTitular = ItemQuadroAuxiliar.TITULAR.equals(item.getTipoBeneficiario().naoFormatado())
					|| item.getCpfBeneficiario().naoFormatado().equals(cpfDeclarante);
			// An empty CPF/CNPJ for the fonte never matches, even against an empty NI in the
			// quadro. Example: rendimento 50.000,00 plus a 20.000,00 pension from the same fonte
			// gives a limit of 70.000,00.
			if (doTitular && !ni.isEmpty() && ni.equals(item.getNiEmpresa().naoFormatado())) {
				limite.append('+', item.getValorTotal());
			}
		}
		// Strictly greater: a contribution equal to the limit (70.000,00 above) passes, and
		// 70.000,01 warns.
		if (rendimento.getContribuicaoPrevOficial().comparacao(">", limite)) {
			return new RetornoValidacao(Mensagens.getMessage("rendpj_contribuicao_prev_oficial_maior_rendimento"), getSeveridade());
		}
		// null means no message for this field.
		return null;
	}
}
