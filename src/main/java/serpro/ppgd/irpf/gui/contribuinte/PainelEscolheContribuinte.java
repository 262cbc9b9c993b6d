/*
 * Builds the contributor identification form by binding each field with ligar to the declaration's
 * Contribuinte or IdentificadorDeclaracao. The fields are laid out in the inherited grade and in
 * three extra grids: Brazil address, foreign address and contact. A single observer watches three
 * yes/no answers: foreign address, spouse and amending return. On every change it reruns
 * atualizarEscolhas, which shows exactly one of the two address grids and enables the spouse CPF
 * and previous-receipt fields. The constructor must create every grid and field before its closing
 * call to atualizarEscolhas, because that call reads and toggles them.
 */
package serpro.ppgd.irpf.gui.contribuinte;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCEP;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;

/**
 * Ficha Identificação do Contribuinte: nome e CPF (do identificador da declaração; o CPF, que
 * identifica o arquivo, só é exibido), nascimento, título de eleitor, cônjuge, declaração
 * retificadora, ocupação, endereço no Brasil ou no exterior (o quadro exibido segue a escolha) e
 * os contatos.
 */
public class PainelEscolheContribuinte extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Identificação do Contribuinte";

	/**
	 * These two grids are fields rather than locals because atualizarEscolhas switches their
	 * visibility after construction; its two setVisible calls use opposite values, so only one of
	 * them shows at a time.
	 */
	private final GradeCampos enderecoBrasil = new GradeCampos("Endereço no Brasil");
	private final GradeCampos enderecoExterior = new GradeCampos("Endereço no exterior");
	/**
	 * Kept as fields so atualizarEscolhas can enable or disable them when the answers to the
	 * spouse and amending-return questions change.
	 */
	private final JEditCPF campoCpfConjuge = new JEditCPF();
	private final JEditAlfa campoReciboAnterior = new JEditAlfa();

	/**
	 * Read again by atualizarEscolhas on every notification, so the form always reflects the
	 * current answers in these objects.
	 */
	private final transient Contribuinte contribuinte;
	private final transient IdentificadorDeclaracao identificador;

	public PainelEscolheContribuinte() {
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelEscolheContribuinte(DeclaracaoIRPF declaracao) {
		super(TITULO, "Dados do contribuinte", "/icones/png20px/DE_ident.png", "Fichas da Declaração/Identificação do Contribuinte");
		contribuinte = declaracao.getContribuinte();
		identificador = declaracao.getIdentificadorDeclaracao();

		grade.adicionar("Nome", ligar(new JEditAlfa(), identificador.getNome()));
		// The CPF is filled with setInformacao and disabled instead of being bound with ligar, so
		// it only displays the identifier's CPF and cannot be edited from this form.
		JEditCPF campoCpf = new JEditCPF();
		campoCpf.setInformacao(identificador.getCpf());
		campoCpf.setEnabled(false);
		grade.adicionarLinha(new String[] { "CPF", "Data de nascimento", "Título de eleitor" },
				new JComponent[] { campoCpf, ligar(new JEditData(), contribuinte.getDataNascimento()),
						ligar(new JEditAlfa(), contribuinte.getTituloEleitor()) }, new int[] { 140, 110, 150 });
		grade.adicionarLinha(new String[] { "Possui cônjuge ou companheiro(a)?", "CPF do cônjuge ou companheiro(a)" },
				new JComponent[] { ligar(new JEditLogico(), contribuinte.getConjuge()), ligar(campoCpfConjuge, contribuinte.getCpfConjuge()) },
				new int[] { 220, 140 });
		grade.adicionarLinha(new String[] { "Declaração retificadora?", "Nº do recibo da declaração anterior" },
				new JComponent[] { ligar(new JEditLogico(), contribuinte.getDeclaracaoRetificadora()),
						ligar(campoReciboAnterior, identificador.getNumReciboDecRetif()) }, new int[] { 220, 160 });
		grade.adicionar("Natureza da ocupação", ligar(new JAutoCompleteEditCodigo(), contribuinte.getNaturezaOcupacao()));
		grade.adicionarLinha(new String[] { "Ocupação principal", "Nº do registro profissional" },
				new JComponent[] { ligar(new JAutoCompleteEditCodigo(), contribuinte.getOcupacaoPrincipal()),
						ligar(new JEditAlfa(), contribuinte.getRegistroProfissional()) }, new int[] { 420, 0 });
		grade.adicionar("Endereço no exterior?", ligar(new JEditLogico(), contribuinte.getExterior()), 220);

		// The address and contact fields use the ligar overload that also receives their own grid,
		// while the fields in the main grade use the two-argument form.
		enderecoBrasil.adicionarLinha(new String[] { "Tipo de logradouro", "Logradouro" },
				new JComponent[] { ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getTipoLogradouro()),
						ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getLogradouro()) }, new int[] { 140, 0 });
		enderecoBrasil.adicionarLinha(new String[] { "Número", "Complemento", "Bairro/Distrito" },
				new JComponent[] { ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getNumero()),
						ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getComplemento()),
						ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getBairro()) }, new int[] { 80, 200, 0 });
		enderecoBrasil.adicionarLinha(new String[] { "UF", "Município", "CEP" },
				new JComponent[] { ligar(enderecoBrasil, new JAutoCompleteEditCodigo(), contribuinte.getUf()),
						ligar(enderecoBrasil, new JAutoCompleteEditCodigo(), contribuinte.getMunicipio()),
						ligar(enderecoBrasil, new JEditCEP(), contribuinte.getCep()) }, new int[] { 200, 300, 100 });
		enderecoBrasil.adicionarLinha(new String[] { "DDD", "Telefone", "DDD do celular", "Celular" },
				new JComponent[] { ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getDdd()),
						ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getTelefone()),
						ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getDddCelular()),
						ligar(enderecoBrasil, new JEditAlfa(), contribuinte.getCelular()) }, new int[] { 50, 120, 90, 120 });

		enderecoExterior.adicionarLinha(new String[] { "País", "Cidade" },
				new JComponent[] { ligar(enderecoExterior, new JAutoCompleteEditCodigo(), contribuinte.getPais()),
						ligar(enderecoExterior, new JEditAlfa(), contribuinte.getCidade()) }, new int[] { 300, 0 });
		enderecoExterior.adicionarLinha(new String[] { "Logradouro", "Número", "Complemento" },
				new JComponent[] { ligar(enderecoExterior, new JEditAlfa(), contribuinte.getLogradouroExt()),
						ligar(enderecoExterior, new JEditAlfa(), contribuinte.getNumeroExt()),
						ligar(enderecoExterior, new JEditAlfa(), contribuinte.getComplementoExt()) }, new int[] { 300, 80, 0 });
		enderecoExterior.adicionarLinha(new String[] { "Bairro/Distrito", "Código postal", "Código do exterior" },
				new JComponent[] { ligar(enderecoExterior, new JEditAlfa(), contribuinte.getBairroExt()),
						ligar(enderecoExterior, new JEditAlfa(), contribuinte.getCepExt()),
						ligar(enderecoExterior, new JEditAlfa(), contribuinte.getCodigoExterior()) }, new int[] { 250, 120, 120 });
		enderecoExterior.adicionarLinha(new String[] { "DDI", "Telefone" },
				new JComponent[] { ligar(enderecoExterior, new JEditAlfa(), contribuinte.getDdi()),
						ligar(enderecoExterior, new JEditAlfa(), contribuinte.getTelefoneExt()) }, new int[] { 50, 150 });

		// Both address grids are added to the content; which one actually shows is decided later
		// by atualizarEscolhas.
		adicionarAoConteudo(enderecoBrasil, false);
		adicionarAoConteudo(enderecoExterior, false);

		GradeCampos contato = new GradeCampos("Contato");
		contato.adicionar("E-mail", ligar(contato, new JEditAlfa(), contribuinte.getEmail()));
		adicionarAoConteudo(contato, false);

		// O quadro de endereço e os campos que dependem de uma resposta seguem as escolhas
		Observador escolhas = new Observador() {
			// The event details are ignored: any change to an observed answer recomputes all of
			// the dependent visibility and enabled states.
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				atualizarEscolhas();
			}
		};
		// Only these three answers are observed, so changing any other field never reruns
		// atualizarEscolhas.
		contribuinte.getExterior().addObservador(escolhas);
		contribuinte.getConjuge().addObservador(escolhas);
		contribuinte.getDeclaracaoRetificadora().addObservador(escolhas);
		// Applies the answers already stored in the loaded declaration before any change event
		// fires; without this call, both address grids and both dependent fields would keep their
		// default states.
		atualizarEscolhas();
	}

	/** Mostra o endereço do Brasil ou do exterior e habilita o CPF do cônjuge e o recibo anterior. */
	final void atualizarEscolhas() {
		// Example: if the exterior answer is SIM, the Brazil grid is hidden and the foreign grid
		// shown; any other value, including an empty one, shows the Brazil grid.
		boolean exterior = Logico.SIM.equals(contribuinte.getExterior().naoFormatado());
		enderecoBrasil.setVisible(!exterior);
		enderecoExterior.setVisible(exterior);
		campoCpfConjuge.setEnabled(Logico.SIM.equals(contribuinte.getConjuge().naoFormatado()));
		// Unlike the spouse CPF, which is compared with Logico.SIM, the receipt field is compared
		// with Contribuinte.RETIFICADORA.
		campoReciboAnterior.setEnabled(Contribuinte.RETIFICADORA.equals(contribuinte.getDeclaracaoRetificadora().naoFormatado()));
		// Revalidation lays the panel out again after the visibility changes, so the shown grid
		// takes the space left by the hidden one.
		revalidate();
		repaint();
	}

	/** Se o quadro de endereço no exterior é o exibido. */
	public boolean isEnderecoExteriorExibido() {
		// Reflects the last run of atualizarEscolhas, since that method is the only code in this
		// class that sets this grid's visibility.
		return enderecoExterior.isVisible();
	}
}
