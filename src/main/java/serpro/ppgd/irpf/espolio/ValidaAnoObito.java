/*
 * Validates the year of death for an estate: it must be filled and numeric, lie between 1000 and
 * the base year, and not precede the taxpayer's birth year when the birth date is valid. Each
 * failed rule returns a message at this validator's severity, and a pass returns null.
 */
package serpro.ppgd.irpf.espolio;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaAnoObito extends ValidadorPreenchimento {
	private Espolio espolio;

	ValidaAnoObito(Espolio espolio, byte severidade){
		super((byte) 3);
		this.espolio = espolio;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		try {
			if (espolio.getAnoObito().isVazio())
				return new RetornoValidacao(Mensagens.getMessage("ano_obito_vazio"), getSeveridade());

			int anoObitoNumero = Integer.parseInt((espolio.getAnoObito().naoFormatado()));
			int anoBase = Integer.parseInt((ConstantesGlobais.ANO_BASE));
			// A year below 1000, such as 999, or any year after the parsed base year is rejected
			// before the birth date is looked at.
			if (anoObitoNumero < 1000 || anoObitoNumero > anoBase)
				return new RetornoValidacao(Mensagens.getMessage("ano_obito_invalido"), getSeveridade());

			Data dataNascimento = espolio.weakDec.get().getContribuinte().getDataNascimento();
			dataNascimento.validar();
			if (dataNascimento.isValido()) {
				String dataNascimentoFormatada = dataNascimento.formatado();
				// Characters 6 to 9 of the formatted birth date are parsed as the birth year.
				dataNascimentoFormatada = dataNascimentoFormatada.substring(6, 10);
				int anoNascimento = Integer.parseInt(dataNascimentoFormatada);
				if (anoObitoNumero < anoNascimento) {
					return new RetornoValidacao(Mensagens.getMessage("ano_obito_menor_ano_nascimento"), getSeveridade());
				}
			}
		} catch (Exception e) {
			// Any exception, such as parseInt failing on non-numeric text, is printed and falls
			// through to the null return.
			e.printStackTrace();
		}

		return null;
	}

}
