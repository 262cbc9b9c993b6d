package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.util.Validador;

/**
 * Data: guardada como ddmmaaaa e exibida como dd/mm/aaaa. "00000000" é data não informada.
 */
public class Data extends Informacao<Date> {

	public Data() {
	}

	public Data(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	/** Aceita ddmmaaaa ou dd/mm/aaaa. */
	@Override
	protected String normaliza(String s) {
		// Only slashes and outer spaces are removed, so "12/03/2023" becomes "12032023". Other
		// characters stay.
		return s.replace("/", "").trim();
	}

	public void setConteudo(Date d) {
		// null clears the field.
		setConteudo(d == null ? "" : formato().format(d));
	}

	public void setConteudo(Data d) {
		setConteudo(d.naoFormatado());
	}

	@Override
	public String formatado() {
		return conteudo.length() == 8 ? UtilitariosString.formataData(conteudo) : conteudo;
	}

	@Override
	public boolean isVazio() {
		// An all-zero date counts as empty, so it passes validarConteudo and asDate returns null.
		return super.isVazio() || conteudo.equals("00000000");
	}

	/** A data, ou null quando vazia ou inválida. */
	public Date asDate() {
		try {
			return isVazio() ? null : formato().parse(conteudo);
		} catch (ParseException e) {
			return null;
		}
	}

	/** O ano (aaaa), ou null quando a data está vazia. */
	public String getAno() {
		// Any 8-character content gives its last four characters, even when it is not a real date.
		return isVazio() || conteudo.length() != 8 ? null : conteudo.substring(4);
	}

	/** Se esta data é posterior à outra. */
	public boolean maisNova(Data outra) {
		// False when either date is empty or invalid. Equal dates are neither newer nor older.
		return asDate() != null && outra.asDate() != null && asDate().after(outra.asDate());
	}

	/** Se esta data é anterior à outra. */
	public boolean maisAntiga(Data outra) {
		return asDate() != null && outra.asDate() != null && asDate().before(outra.asDate());
	}

	@Override
	protected RetornoValidacao validarConteudo() {
		// Validator gets the masked dd/mm/aaaa text.
		return isVazio() ? null : Validador.validarData(formatado());
	}

	/**
	 * A new formatter on each call, because SimpleDateFormat keeps state and is not thread-safe.
	 */
	private static SimpleDateFormat formato() {
		SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
		// Not lenient, so 31022023 fails to parse instead of rolling over into March.
		f.setLenient(false);
		return f;
	}
}
