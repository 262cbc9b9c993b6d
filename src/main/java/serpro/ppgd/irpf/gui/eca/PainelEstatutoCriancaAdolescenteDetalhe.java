package serpro.ppgd.irpf.gui.eca;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.eca.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.negocio.Observador;

/**
 * Detalhe de uma doação ao ECA feita na declaração: o tipo de fundo (nacional, estadual ou
 * municipal), a UF e o município quando o fundo os pede, e o valor.
 */
public class PainelEstatutoCriancaAdolescenteDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	private final transient EstatutoCriancaAdolescente doacao;
	/**
	 * Both fields are kept as members so that atualizarFundo can enable or disable them.
	 */
	private final JAutoCompleteEditCodigo campoUf = new JAutoCompleteEditCodigo();
	private final JAutoCompleteEditCodigo campoMunicipio = new JAutoCompleteEditCodigo();

	public PainelEstatutoCriancaAdolescenteDetalhe(EstatutoCriancaAdolescente doacao) {
		super(EstatutoCriancaAdolescente.FICHA, "Dados da Doação", PainelEstatutoCriancaAdolescenteLista.ICONE,
				PainelEstatutoCriancaAdolescenteLista.AJUDA);
		this.doacao = doacao;
		grade.adicionar("Tipo de fundo", ligar(new JEditLogico(), doacao.getTipoFundo()), 300);
		grade.adicionarLinha(new String[] { "UF", "Município" },
				new JComponent[] { ligar(campoUf, doacao.getUf()), ligar(campoMunicipio, doacao.getMunicipio()) }, new int[] { 200, 300 });
		grade.adicionar("Valor", ligar(new JEditValor(), doacao.getValor()), 150);
		// Runs again on every change to the fund type, so UF and município follow the choice while
		// the user edits.
		doacao.getTipoFundo().addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				atualizarFundo();
			}
		});
		// This first call makes the fields match the loaded fund type before any change happens.
		atualizarFundo();
	}

	/** A UF vale para os fundos estadual e municipal; o município, só para o municipal. */
	final void atualizarFundo() {
		String tipo = doacao.getTipoFundo().naoFormatado();
		// Any other type, empty included, disables both fields.
		campoUf.setEnabled(EstatutoCriancaAdolescente.ESTADUAL.equals(tipo) || EstatutoCriancaAdolescente.MUNICIPAL.equals(tipo));
		campoMunicipio.setEnabled(EstatutoCriancaAdolescente.MUNICIPAL.equals(tipo));
	}

	public EstatutoCriancaAdolescente getDoacao() {
		return doacao;
	}
}
