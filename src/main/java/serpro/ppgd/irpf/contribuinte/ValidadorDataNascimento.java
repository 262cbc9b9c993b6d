package serpro.ppgd.irpf.contribuinte;

import classes.Mensagens;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Data de nascimento, quando informada: uma data existente que não passa do fim do ano-calendário.
 * O preenchimento obrigatório fica com o ValidadorPreenchimento.
 */
public class ValidadorDataNascimento extends ValidadorDefault {

	public ValidadorDataNascimento(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		Data data = (Data) getInformacao();
		// Empty is valid here; the separate ValidadorPreenchimento makes the field required.
		if (data.isVazio()) {
			return null;
		}
		// The field is filled, but asDate() does not yield a date.
		if (data.asDate() == null) {
			return new RetornoValidacao(Mensagens.getMensagem("data_invalida"), getSeveridade());
		}
		Data fimAnoBase = new Data();
		// The content is day, month, year: "3112" + "2023" gives "31122023", the last day of the
		// ano-calendário.
		fimAnoBase.setConteudo("3112" + ConstantesGlobais.ANO_BASE);
		if (data.maisNova(fimAnoBase)) {
			return new RetornoValidacao(Mensagens.getMensagem("data_nascimento_posterior_ano_base",
					ConstantesGlobais.ANO_BASE), getSeveridade());
		}
		return null;
	}
}
