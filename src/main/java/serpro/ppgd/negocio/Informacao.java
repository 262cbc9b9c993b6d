package serpro.ppgd.negocio;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Um campo da declaração: conteúdo em texto (não formatado), nome, dono, observadores e
 * validadores. O parâmetro de tipo só distingue o conteúdo em assinaturas como Informacao<?>.
 */
public abstract class Informacao<T> {

	/** Propriedades observáveis pelos editores ligados a este campo. */
	public static final String PROP_READ_ONLY = "readOnly";
	public static final String PROP_HABILITADO = "habilitado";
	public static final String PROP_VALIDO = "valido";

	/**
	 * Never null: setConteudo turns null into "" before storing.
	 */
	protected String conteudo = "";
	/**
	 * Changes only when the content actually changes.
	 */
	private String conteudoAntigo = "";
	private String nomeCampo = "";
	private ObjetoNegocio owner;
	private boolean readOnly;
	private boolean habilitado = true;
	private boolean observadoresAtivos = true;
	private final List<Observador> observadores = new ArrayList<Observador>();
	private final List<ValidadorDefault> validadores = new ArrayList<ValidadorDefault>();
	private RetornosValidacoes retornos = new RetornosValidacoes();
	private final PropertyChangeSupport propriedades = new PropertyChangeSupport(this);

	protected Informacao() {
	}

	protected Informacao(ObjetoNegocio owner, String nomeCampo) {
		this.owner = owner;
		this.nomeCampo = nomeCampo;
	}

	/** Conteúdo sem máscara, como é gravado. */
	public String naoFormatado() {
		return conteudo;
	}

	/** Conteúdo como é exibido; as subclasses aplicam a máscara. */
	public String formatado() {
		return conteudo;
	}

	@Override
	public String toString() {
		return formatado();
	}

	public boolean isVazio() {
		return conteudo.trim().length() == 0;
	}

	/** Recebe o conteúdo não formatado (ou formatado, para os tipos que sabem retirar a máscara). */
	public void setConteudo(String s) {
		// Normalizes before comparing, so in a Data "12/03/2023" and "12032023" are the same
		// content and raise no notification.
		alteraConteudo(normaliza(s == null ? "" : s));
	}

	/** Converte o texto recebido no conteúdo guardado; por padrão guarda como veio. */
	protected String normaliza(String s) {
		return s;
	}

	protected final void alteraConteudo(String novo) {
		// No change means no notification. An observer that writes the same value back does not
		// start another round.
		if (novo.equals(conteudo)) {
			return;
		}
		// Set before the observers run, so they can read it through getConteudoAntigo.
		conteudoAntigo = conteudo;
		conteudo = novo;
		disparaObservadores(conteudoAntigo, conteudo);
	}

	public String getConteudoAntigo() {
		return conteudoAntigo;
	}

	public void clear() {
		setConteudo("");
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public ObjetoNegocio getOwner() {
		return owner;
	}

	/** Nome da ficha do objeto dono do campo. */
	public String getFicha() {
		return owner == null ? null : owner.getFicha();
	}

	// --- observadores

	public void addObservador(Observador o) {
		// Duplicates, compared with equals, are ignored.
		if (!observadores.contains(o)) {
			observadores.add(o);
		}
	}

	public void removeObservador(Observador o) {
		observadores.remove(o);
	}

	/** Remove os observadores que são instâncias de alguma das classes dadas. */
	public void removeObservadores(Class[] tipos) {
		Observador.removeInstancias(observadores, tipos);
	}

	public void setObservadoresAtivos(boolean b) {
		// While off, content still changes, but no observer and not the owner is told. Nothing is
		// replayed when turned back on.
		observadoresAtivos = b;
	}

	/** Avisa os observadores sem que o conteúdo tenha mudado. */
	public void forcaDisparoObservadores() {
		disparaObservadores(conteudo, conteudo);
	}

	private void disparaObservadores(String antigo, String novo) {
		if (!observadoresAtivos) {
			return;
		}
		// Iterates over a copy so an observer can add or remove observers while being notified.
		for (Observador o : new ArrayList<Observador>(observadores)) {
			o.notifica(this, nomeCampo, antigo, novo);
		}
		if (owner != null) {
			// The owner receives this field as origin and the field name as event.
			owner.disparaObservadores(this, nomeCampo, antigo, novo);
		}
	}

	// --- validação

	public void addValidador(ValidadorDefault v) {
		// Binds the validator to this field. A validator added to two fields stays bound to the
		// last one.
		v.setInformacao(this);
		validadores.add(v);
	}

	/** Verificação própria do tipo (dígitos do CPF, data válida...); null quando válido. */
	protected RetornoValidacao validarConteudo() {
		return null;
	}

	/** Roda a verificação do tipo e os validadores, guarda e devolve os retornos. */
	public RetornosValidacoes validar() {
		// Read before retornos is replaced, so the PROP_VALIDO event carries the right old value.
		boolean validoAntes = isValido();
		RetornosValidacoes novos = new RetornosValidacoes();
		// A null result adds nothing.
		novos.add(validarConteudo());
		for (ValidadorDefault v : new ArrayList<ValidadorDefault>(validadores)) {
			novos.add(v.validarImplementado());
		}
		retornos = novos;
		// PropertyChangeSupport fires only when the old and new values differ.
		propriedades.firePropertyChange(PROP_VALIDO, validoAntes, isValido());
		return novos;
	}

	/** Resultado da última validação. */
	public boolean isValido() {
		// Reflects the last validar or sinalizaValidoEdit, not the current content.
		return getPrimeiroRetornoValidacaoMaisSevero() == null;
	}

	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		RetornoValidacao maisSevero = null;
		for (RetornoValidacao r : retornos.getLista()) {
			// Strictly greater, so among equal severities the first one found is kept.
			if (!r.isValido() && (maisSevero == null || r.getSeveridade() > maisSevero.getSeveridade())) {
				maisSevero = r;
			}
		}
		return maisSevero;
	}

	/** Marca o campo como válido no editor até a próxima validação. */
	public void sinalizaValidoEdit() {
		boolean validoAntes = isValido();
		retornos = new RetornosValidacoes();
		propriedades.firePropertyChange(PROP_VALIDO, validoAntes, true);
	}

	// --- estado de edição

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean b) {
		boolean antes = readOnly;
		readOnly = b;
		// Fires only when the value actually changes.
		propriedades.firePropertyChange(PROP_READ_ONLY, antes, b);
	}

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean b) {
		boolean antes = habilitado;
		habilitado = b;
		propriedades.firePropertyChange(PROP_HABILITADO, antes, b);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propriedades.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		propriedades.removePropertyChangeListener(l);
	}
}
